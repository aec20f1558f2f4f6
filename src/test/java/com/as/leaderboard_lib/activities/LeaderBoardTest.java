/*
 * Robolectric tests of the leaderboard against the stub score server that TestSupport installs.
 * start() launches SpeedTestList, which sets the leaderboard up, and records this device's user
 * id. The helpers post scores as the device or as other users, open MainActivity for a level, and
 * read a tab's rows as "place.name=score" text. Posts and fetches run off the test thread, so the
 * checks wait on server counts or adapters through TestSupport.waitFor.
 */
package com.as.leaderboard_lib.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.as.leaderboard_lib.core_utility.Constants;
import com.as.leaderboard_lib.core_utility.LeaderBoard;
import com.as.leaderboard_lib.model.Score;
import com.as.leaderboard_lib.server.HandleRequestedUrls;
import com.dalsatia.TestSupport;
import com.dalsatia.ssc_antonyms.SpeedTestList;
import com.dalsatia.stubs.ScoreServer;

import info.androidhive.tabsswipe.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Scores sent to the score server and the leaderboard of a level. */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardTest {
    Context context = RuntimeEnvironment.getApplication();
    ScoreServer server;
    String me;

    @Before
    public void start() throws Exception {
        server = TestSupport.useServers();
        // the speed test list sets the leaderboard up, as in the app
        Robolectric.buildActivity(SpeedTestList.class).setup();
        // Kept so that postAs can switch to another user id and back.
        me = Constants.Value_UserId;
    }

    private void saveScore(String level, String score) throws Exception {
        // The check waits for exactly one more posted score, so the next step runs only after this
        // post has reached the server.
        int before = server.postedScores();
        LeaderBoard.SaveScore(level, score);
        TestSupport.waitFor(() -> server.postedScores() == before + 1);
    }

    private void postAs(String user, String name, String score, String level) {
        // The post is sent under whatever Value_UserId holds, so swapping it makes the score come
        // from another user. saveData is called directly on the test thread, so the id is restored
        // only after the post.
        Constants.Value_UserId = user;
        HandleRequestedUrls.saveData(name, score, level);
        Constants.Value_UserId = me;
    }

    private MainActivity open(String level) {
        Intent intent = new Intent(context, MainActivity.class).putExtra("level", level);
        // setup runs onCreate through onResume, so MainActivity has read the level extra and
        // cleared the shared lists before the test looks at the tabs.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String rows(ListView list) throws Exception {
        // The adapter appears only after a tab has data, so reading starts only once it exists.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        String rows = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Score score = (Score) list.getAdapter().getItem(i);
            // Builds text such as "1.Asha=9 2.null=5", where a missing name concatenates as null;
            // trim drops the last space.
            rows += score.getNo() + "." + score.getName() + "=" + score.getScore() + " ";
        }
        return rows.trim();
    }

    @Test
    public void scoreIsSentWhenFirstBetterOrADayLater() throws Exception {
        saveScore("4", "5");
        int sent = server.postedScores();
        // A lower score than the 5 already sent must not be posted. With no count to wait for, the
        // sleep and an immediate waitFor give any background post time to arrive before comparing.
        LeaderBoard.SaveScore("4", "3");
        Thread.sleep(500);
        TestSupport.waitFor(() -> true);
        assertEquals(sent, server.postedScores());
        // A higher score, 6, is posted again.
        saveScore("4", "6");
        // Moving "oldTime" in the "LB" preferences back 24*60*60*1000 = 86,400,000 ms makes even
        // the lower score 2 be posted.
        context.getSharedPreferences("LB", 0).edit()
                .putLong("oldTime", System.currentTimeMillis() - 24 * 60 * 60 * 1000).commit();
        saveScore("4", "2");
    }

    @Test
    public void aTabShownAgainBeforeItsReplyListsEachRowOnce() throws Exception {
        postAs("user-a", "Asha", "9", "1");
        List<Runnable> held = new ArrayList<Runnable>();
        // Each AsyncTask now queues its work in held instead of running, so both tabs' fetches can
        // be released together later.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        MainActivity board = open("1");
        ViewPager pager = (ViewPager) board.findViewById(R.id.pager);
        // Switching to Today and back while no reply has arrived lets a tab start another fetch
        // with its list still empty.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        // Running over a copy keeps tasks queued during these runs from disturbing the loop.
        for (Runnable fetch : new ArrayList<Runnable>(held))
            fetch.run();
        // Both queued fetches have answered, yet each tab lists Asha once.
        assertEquals("1.Asha=9", rows((ListView) board.findViewById(R.id.listView1)));
        assertEquals("1.Asha=9", rows((ListView) board.findViewById(R.id.listView3)));
    }

    @Test
    public void tabsListTheLevelsScoresAndTheNameCanBeChanged() throws Exception {
        // every pair of the configuration is read, the last one too
        assertEquals("0", Constants.Value_LastId);
        // Level 1 gets Asha's 9, Ravi's 3 and this device's 5; Ravi's 8 belongs to level 2 and
        // must not appear here.
        postAs("user-a", "Asha", "9", "1");
        postAs("user-b", "Ravi", "3", "1");
        postAs("user-b", "Ravi", "8", "2");
        saveScore("1", "5");

        MainActivity board = open("1");
        ListView all = (ListView) board.findViewById(R.id.listView1);
        // Sorted from high to low as 9, 5, 3. The device has no name yet, so its row's name is
        // null.
        assertEquals("1.Asha=9 2.null=5 3.Ravi=3", rows(all));
        android.view.View allTab = (android.view.View) all.getParent();
        // Three users are on level 1, and the device is second with a score of 5.
        assertEquals("TotalUsers-3", text(allTab, R.id.totalUser));
        assertEquals("Me At-2", text(allTab, R.id.userposition));
        assertEquals("5", text(allTab, R.id.score));

        ((ViewPager) board.findViewById(R.id.pager)).setCurrentItem(1);
        // The Today tab lists the same rows, since every score was posted during this run.
        ListView today = (ListView) board.findViewById(R.id.listView3);
        assertEquals("1.Asha=9 2.null=5 3.Ravi=3", rows(today));

        // a blank name is ignored, a new one is posted and kept
        allTab.findViewById(R.id.me_click).performClick();
        // The name dialog is confirmed without typing anything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, context.getSharedPreferences("LB", 0).getString("name", null));
        board.findViewById(R.id.menu).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Kiran");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Kiran", context.getSharedPreferences("LB", 0).getString("name", null));
        // The name is posted in the background, so the check polls level 1's server data until
        // Kiran appears.
        TestSupport.waitFor(() -> HandleRequestedUrls.postData("1").contains("Kiran"));

        // A fresh activity fetches again, now showing Kiran in place of null and as the header
        // name.
        board = open("1");
        all = (ListView) board.findViewById(R.id.listView1);
        assertEquals("1.Asha=9 2.Kiran=5 3.Ravi=3", rows(all));
        assertEquals("Kiran", text((android.view.View) all.getParent(), R.id.name));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((android.view.View) all.getParent()).findViewById(R.id.share).performClick();
        // With checkActivities on, starting an intent no installed app handles fails, and the
        // screen answers with this toast.
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        // the receiving app gets the score image through a content uri it can open
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        ((android.view.View) all.getParent()).findViewById(R.id.share).performClick();
        // The chooser carries the share intent in EXTRA_INTENT, and that intent's EXTRA_STREAM is
        // the image uri.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        Cursor file = context.getContentResolver().query(image, null, null, null, null);
        assertTrue(file.moveToFirst());
        // A positive SIZE shows that the picture was written, not just named.
        assertTrue(file.getLong(file.getColumnIndex(OpenableColumns.SIZE)) > 0);

        // another level shows its own scores, and no row of mine where I have none
        board = open("2");
        all = (ListView) board.findViewById(R.id.listView1);
        // Level 2 holds only Ravi's 8, and the device has no row there, so its name and score
        // fields are empty.
        assertEquals("1.Ravi=8", rows(all));
        assertEquals("", text((android.view.View) all.getParent(), R.id.name));
        assertEquals("", text((android.view.View) all.getParent(), R.id.score));
    }
}
