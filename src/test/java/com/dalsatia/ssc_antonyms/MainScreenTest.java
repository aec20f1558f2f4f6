/*
 * Checks the start screen with the first-start download skipped: the custom action-bar title, the
 * four menu tiles, the six drawer rows and what each does, the share item on the action bar, the
 * permission request, the ad slot, and how back handles the drawer and exiting. start marks the
 * words as present, builds the activity and keeps the drawer list for the tests. Intents the
 * activity starts are read from its shadow, and chosen unwraps the ones sent through a chooser.
 */
package com.dalsatia.ssc_antonyms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.a.dalsatia.sscantonyms.R;
import com.dalsatia.TestSupport;
import com.dalsatia.fragments.AboutProduct;
import com.dalsatia.fragments.MenuScreen;
import com.dalsatia.utilities.Constants;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start screen, its drawer and action bar. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    MainScreen activity;
    ListView drawer;

    @Before
    public void start() throws Exception {
        TestSupport.useServers();
        // the words are in already, so the start downloads nothing
        RuntimeEnvironment.getApplication().getSharedPreferences(Constants.SharedPreferences, 0)
                .edit().putBoolean(Constants.isAppFirst, true).commit();
        // commit() writes the flag synchronously, so it is stored before the activity reads it
        // during setup.
        activity = Robolectric.buildActivity(MainScreen.class).setup().get();
        drawer = (ListView) activity.findViewById(R.id.left_drawer);
    }

    @Test
    public void opensWithTitleMenuDrawerPermissionsAndAds() {
        TextView title = (TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.myTitle);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        // isShown also needs every parent to be visible, so a tile inside a hidden container fails
        // this check.
        for (int tile : new int[] { R.id.antonym, R.id.word_of_theday, R.id.speedtest, R.id.favorite })
            assertTrue(activity.findViewById(tile).isShown());
        String[] titles = { "Home", "About", "Feedback", "Rate", "More apps", "Share" };
        assertEquals(titles.length, drawer.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // A null convertView makes the adapter build a fresh row, so the titles can be read
            // without the list being laid out.
            View row = drawer.getAdapter().getView(i, null, drawer);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        // The write permission is expected second, at index 1, in the last permission request the
        // activity made.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        LinearLayout ads = (LinearLayout) activity.findViewById(R.id.menuScreenAds);
        // The ad view is expected as the first child placed in the slot.
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }

    private Intent clickDrawer(int position) {
        // The view passed is null, so only the position and the id reach the click handler; idling
        // then runs any fragment change before the checks.
        drawer.performItemClick(null, position, position);
        shadowOf(activity.getMainLooper()).idle();
        // This is null for rows that start nothing, such as the fragment rows 0 and 1.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the app's own intent as EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void drawerItemsDoWhatTheySay() {
        clickDrawer(1);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AboutProduct);
        clickDrawer(0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MenuScreen);

        Intent feedback = chosen(clickDrawer(2));
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        // Feedback is a mailto SENDTO sent through a chooser, while Rate below is a plain VIEW of
        // a page that ends with this package's id.
        assertEquals("mailto", feedback.getData().getScheme());
        Intent rate = clickDrawer(3);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("id=" + activity.getPackageName()));
        assertEquals(Intent.ACTION_VIEW, clickDrawer(4).getAction());
        assertEquals(Intent.ACTION_SEND, chosen(clickDrawer(5)).getAction());
    }

    @Test
    public void actionBarShareSharesTheApp() {
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent share = chosen(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
    }

    /** Runs the drawer's slide, which moves a step each frame that is drawn. */
    private static void slide(DrawerLayout layout) {
        // Fifty steps of 20 ms cover one second of clock time. computeScroll is called directly
        // because nothing is drawn here, so without it the slide would never move.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layout.computeScroll();
        }
    }

    @Test
    public void backClosesDrawerThenNeedsTwoPressesToExit() {
        DrawerLayout layout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        layout.openDrawer(drawer);
        slide(layout);
        assertTrue(layout.isDrawerOpen(drawer));
        // The first back with the drawer open only closes the drawer and keeps the activity.
        activity.onBackPressed();
        slide(layout);
        assertFalse(layout.isDrawerOpen(drawer));
        assertFalse(activity.isFinishing());

        // With the drawer closed, one back only warns and the next one finishes; the clock does
        // not move between the two presses.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
