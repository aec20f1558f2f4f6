/*
 * Robolectric tests of the daily word. MainScreen is built with isAppFirst set and schedules an
 * alarm whose PendingIntent targets DailyNotification. Sending that intent stores a fetched word
 * in the wordoftheday table and posts one notification. The first test reuses the same
 * PendingIntent: a second send within the day must add nothing, and moving the saved last time
 * back a day makes the next send fetch again. The steps share the database, the saved last time,
 * the notification list and static Constants fields, so their order matters. The second test aims
 * the receiver at a throwaway server that answers "{}".
 */
package com.dalsatia.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.a.dalsatia.sscantonyms.R;
import com.dalsatia.TestSupport;
import com.dalsatia.beans.WordOfTheDayBean;
import com.dalsatia.database.DataBaseHandler;
import com.dalsatia.ssc_antonyms.DetailsOfWord;
import com.dalsatia.ssc_antonyms.Favorites;
import com.dalsatia.ssc_antonyms.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The daily word, fetched by the alarm and shown as a notification. */
@RunWith(RobolectricTestRunner.class)
public class DailyNotificationTest {
    /**
     * Each test gets new fields; db reads the same database the receiver writes to.
     */
    Context context = RuntimeEnvironment.getApplication();
    NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    DataBaseHandler db = new DataBaseHandler(context);

    @Test
    public void alarmFetchesTheNextWordOnceADayAndItsNotificationOpensIt() throws Exception {
        TestSupport.useServers();
        // commit() writes at once, before MainScreen reads the preferences during setup.
        context.getSharedPreferences(Constants.SharedPreferences, 0).edit().putBoolean(Constants.isAppFirst, true).commit();
        Robolectric.buildActivity(MainScreen.class).setup();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The earliest scheduled alarm. Its PendingIntent is kept and sent again for every later
        // fetch in this test.
        PendingIntent alarm = shadowOf(alarms).getNextScheduledAlarm().operation;
        assertEquals(DailyNotification.class.getName(), shadowOf(alarm).getSavedIntent().getComponent().getClassName());

        alarm.send();
        TestSupport.waitFor(() -> shadowOf(notifications).size() == 1);
        List<WordOfTheDayBean> words = db.getAllWordOfTheDay_Antonyms_Favorites("wordoftheday");
        assertEquals("Benevolent", words.get(0).getWord());
        // Benevolent and a last id of "1" show that exactly one word was fetched.
        assertEquals("1", db.getLastWordId());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // apply inflates the notification's RemoteViews into real views so their texts can be
        // read.
        View shown = notification.contentView.apply(context, null);
        assertEquals("Benevolent", ((TextView) shown.findViewById(R.id.word_value)).getText().toString());
        assertEquals("Malevolent", ((TextView) shown.findViewById(R.id.antonymsnoitify_value)).getText().toString());

        // within the day nothing is fetched
        notifications.cancelAll();
        alarm.send();
        // No notification is expected, so there is nothing to wait on; the sleep gives a fetch
        // time to happen before the checks.
        Thread.sleep(500);
        TestSupport.waitFor(() -> true);
        assertEquals(0, shadowOf(notifications).size());
        // Still one row, so the second send stored no duplicate.
        assertEquals(1, db.getAllWordOfTheDay_Antonyms_Favorites("wordoftheday").size());

        // after a fetch a word opened from a list still pages, and back goes to the list
        TestSupport.storeWords(context, "favorites", "Humble", "Dense");
        Favorites favorites = Robolectric.buildActivity(Favorites.class).setup().get();
        ((ListView) favorites.findViewById(R.id.antonyms_listview)).performItemClick(null, 1, 0);
        DetailsOfWord details = Robolectric.buildActivity(DetailsOfWord.class, shadowOf(favorites).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, details.findViewById(R.id.next_detalsword).getVisibility());
        // Clears intents recorded earlier, so the null check below sees only what back starts.
        shadowOf(details).clearNextStartedActivities();
        details.onBackPressed();
        assertNull(shadowOf(details).getNextStartedActivity());

        // the notification opens the word it notified
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DetailsOfWord.class.getName(), open.getComponent().getClassName());
        details = Robolectric.buildActivity(DetailsOfWord.class, open).setup().get();
        assertEquals("Benevolent", ((TextView) details.findViewById(R.id.word_value)).getText().toString());
        // Opened from the notification, DetailsOfWord hides both paging buttons. Back then starts
        // MainScreen, while back from the favourites details started nothing.
        assertEquals(View.GONE, details.findViewById(R.id.next_detalsword).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.previous_detalsword).getVisibility());
        details.onBackPressed();
        assertEquals(MainScreen.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // a day later the word after the newest stored one comes
        Utilities.saveLastTime(context, System.currentTimeMillis() - Constants.notificationTime);
        alarm.send();
        TestSupport.waitFor(() -> shadowOf(notifications).size() == 1);
        // The new word sits at index 1, after Benevolent.
        assertEquals("Candid", db.getAllWordOfTheDay_Antonyms_Favorites("wordoftheday").get(1).getWord());
        // also when the app has ended since
        Constants.listofBeans = null;
        // The notifications were cancelled earlier, so index 0 is the one posted by this fetch.
        open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        details = Robolectric.buildActivity(DetailsOfWord.class, open).setup().get();
        assertEquals("Candid", ((TextView) details.findViewById(R.id.word_value)).getText().toString());
    }

    @Test
    public void aReplyWithoutAWordPostsNothingAndLeavesTheDayToTryAgain() throws Exception {
        TestSupport.useServers();
        HttpServer server = TestSupport.answering(200, "{}", new CountDownLatch(0));
        // Points the receiver at the root of this server, replacing whatever URL useServers left.
        Constants.mainURL = "http://localhost:" + server.getAddress().getPort();
        // The receiver is called directly with an empty Intent, so no alarm is needed.
        new DailyNotification().onReceive(context, new Intent());
        Thread.sleep(500);
        TestSupport.waitFor(() -> true);
        server.stop(0);
        assertEquals(0, shadowOf(notifications).size());
        // The last time is still 0 after a reply without a word, so the next alarm fetches again.
        assertEquals(0, Utilities.getLastTime(context));
    }
}
