/*
 * Checks the list of speed tests: thirty rows with only test 1 stored, which rows open, and the
 * once-a-day download of the next test from the content server. start stores test 1 from the asset
 * through DataAPI on an activity that is never set up, then builds the real list. downloaded reads
 * a row bean's flag, and tapDownload also checks that the download icon shows exactly when that
 * flag is 0.
 */
package com.dalsatia.ssc_antonyms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.a.dalsatia.sscantonyms.R;
import com.dalsatia.TestSupport;
import com.dalsatia.adapter.SpeedTestListAdapter;
import com.dalsatia.beans.ImageSettingBean;
import com.dalsatia.utilities.Constants;
import com.dalsatia.utilities.DataAPI;
import com.dalsatia.utilities.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The list of speed tests and the download of the next one. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestListTest {
    Context context = RuntimeEnvironment.getApplication();
    SpeedTestList activity;
    ListView list;

    @Before
    public void start() throws Exception {
        TestSupport.useServers();
        // as after the first start: test 1 stored from the asset
        SpeedTestList host = Robolectric.buildActivity(SpeedTestList.class).get();
        // Storing test 1 before the real activity is built makes its list show row 0 as
        // downloaded.
        new DataAPI(host).insertJson(Utilities.loadJSONFromAsset(context));
        activity = Robolectric.buildActivity(SpeedTestList.class).setup().get();
        list = (ListView) activity.findViewById(R.id.speedtest_list);
    }

    private int downloaded(int position) {
        return ((ImageSettingBean) list.getAdapter().getItem(position)).getDownloaded_or_not();
    }

    private void tapDownload(int position) {
        View row = list.getAdapter().getView(position, null, list);
        // The icon must be visible only for rows not yet downloaded; this is checked before every
        // tap.
        assertEquals(downloaded(position) == 0, row.findViewById(R.id.download).getVisibility() == View.VISIBLE);
        row.findViewById(R.id.secondview_speedtestItem).performClick();
    }

    @Test
    public void listsThirtyTestsAndOpensOnlyDownloadedOnes() {
        assertEquals(30, list.getAdapter().getCount());
        assertEquals(1, downloaded(0));
        for (int i = 1; i < 30; i++)
            assertEquals(0, downloaded(i));

        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpeedTestQuestions.class.getName(), open.getComponent().getClassName());
        // The test number is passed as a string extra: "1" for row 0.
        assertEquals("1", open.getStringExtra(Constants.TestNo));
        list.performItemClick(null, 1, 1);
        assertEquals(activity.getString(R.string.not_downloaded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextTestDownloadsOnceADayInOrder() throws Exception {
        // Putting the last download one second past the waiting time makes a download allowed now.
        Utilities.saveLastTimeforTestDownload(context, System.currentTimeMillis() - Constants.notificationTime - 1000);
        tapDownload(1);
        // The download finishes later, so waitFor idles the looper until row 1 reads as
        // downloaded.
        TestSupport.waitFor(() -> downloaded(1) == 1);
        assertEquals(2, new DataAPI(activity).getListCount());
        // ACQUIT is expected in the JSON the content server gives for test 2.
        assertTrue(new DataAPI(activity).getJsonData("2").contains("ACQUIT"));
        list.performItemClick(null, 1, 1);
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra(Constants.TestNo));

        tapDownload(2);
        // Row 2 is tapped right after a download, so the wait left is a full day less a few
        // seconds, which reads as 23 : 59 : and then the seconds.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You can Download After 23 : 59 : "));
        tapDownload(0);
        // Row 0 holds test 1, which is already stored.
        assertEquals(activity.getString(R.string.allready_downloaded), ShadowToast.getTextOfLatestToast());
        tapDownload(3);
        // Row 3 follows row 2, which is not downloaded yet, so the order blocks it.
        assertEquals(activity.getString(R.string.download_previous), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineDownloadSaysCheckTheConnection() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        tapDownload(1);
        assertEquals("Check Your Network Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeLeftIsShownAsHoursMinutesSeconds() {
        // 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s, each padded to two digits.
        assertEquals("01 : 02 : 05", SpeedTestListAdapter.getCurrentTime(3725000));
        // A second less than the waiting time reads 23 : 59 : 59, so notificationTime is expected
        // to be one day.
        assertEquals("23 : 59 : 59", SpeedTestListAdapter.getCurrentTime(Constants.notificationTime - 1000));
    }
}
