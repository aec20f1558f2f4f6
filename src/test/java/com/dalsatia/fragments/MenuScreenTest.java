/*
 * Checks how the start screen downloads its words on a first start. Each test gets fresh servers
 * from TestSupport.useServers, builds MainScreen, then idles the main looper with waitFor or
 * waitForToast until the dialog closes or a toast shows. After that it reads the first-start flag,
 * the word table and the downloaded-test count. The fields use the same application context the
 * activity writes to.
 */
package com.dalsatia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.dalsatia.TestSupport;
import com.dalsatia.database.DataBaseHandler;
import com.dalsatia.ssc_antonyms.MainScreen;
import com.dalsatia.utilities.Constants;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The word download of the first start. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences preferences = context.getSharedPreferences(Constants.SharedPreferences, 0);
    DataBaseHandler db = new DataBaseHandler(context);

    @Before
    public void servers() throws Exception {
        TestSupport.useServers();
    }

    @Test
    public void firstStartDownloadsEveryWordAndTestOneOnce() throws Exception {
        // setup() runs create, start and resume, so the dialog the start opens is already the
        // latest one when the next line reads it.
        Robolectric.buildActivity(MainScreen.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        TestSupport.waitFor(() -> !dialog.isShowing());
        assertTrue(preferences.getBoolean(Constants.isAppFirst, false));
        // Eight words and one test are what the content server is expected to give; Abandon coming
        // first shows the table keeps the served order.
        assertEquals(8, db.getAllWordOfTheDay_Antonyms_Favorites("antonyms").size());
        assertEquals("Abandon", db.getAllWordOfTheDay_Antonyms_Favorites("antonyms").get(0).getWord());
        assertEquals(1, db.getDownloaedTestListSize());

        // The flag is now true, so this second start must open no dialog: the latest dialog is
        // still the first one, and no word is stored twice.
        Robolectric.buildActivity(MainScreen.class).setup();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(8, db.getAllWordOfTheDay_Antonyms_Favorites("antonyms").size());
    }

    @Test
    public void serverErrorSaysNetworkErrorAndLeavesTheNextStartToTry() throws Exception {
        Constants.mainURL = Constants.mainURL.replace("/SscMain", "/NoSuchServer");
        Robolectric.buildActivity(MainScreen.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSupport.waitForToast("Network Error");
        assertFalse(dialog.isShowing());
        // With a default of true, this passes only if the flag was stored as false, which leaves
        // the next start to try again.
        assertFalse(preferences.getBoolean(Constants.isAppFirst, true));

        // the error of a screen left meanwhile ends its download quietly
        CountDownLatch left = new CountDownLatch(1);
        // The latch holds the 404 back until the activity below is destroyed, so the error reaches
        // a screen that is already gone.
        HttpServer server = TestSupport.answering(404, "", left);
        Constants.mainURL = "http://localhost:" + server.getAddress().getPort();
        Robolectric.buildActivity(MainScreen.class).setup().pause().stop().destroy();
        Dialog next = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, next);
        left.countDown();
        // The held response is released after destroy; its dialog must still close, and no toast
        // is checked.
        TestSupport.waitFor(() -> !next.isShowing());
        server.stop(0);
    }

    @Test
    public void offlineSaysCheckTheConnection() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline: the start is expected to toast and build no
        // dialog at all.
        shadowOf(manager).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainScreen.class).setup();
        assertEquals("check your network connection", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
