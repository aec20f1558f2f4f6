/*
 * Lists 30 numbered speed tests and opens SpeedTestQuestions for a tapped test that is downloaded.
 * The first N tests are marked downloaded, where N is the count DataAPI reports. callList saves
 * that count in shared preferences. The click listener reads it back to choose between opening the
 * test and showing a not-downloaded toast. As the ControllerInterface for its DataAPI, the
 * activity receives downloaded JSON in DataRecived, stores it, rebuilds the list and records the
 * download time; DataError only dismisses the progress dialog.
 */
package com.dalsatia.ssc_antonyms;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.a.dalsatia.sscantonyms.R;
import com.as.leaderboard_lib.core_utility.LeaderBoard;
import com.google.android.gms.ads.AdView;
import com.dalsatia.adapter.SpeedTestListAdapter;
import com.dalsatia.ads.AdsManager;
import com.dalsatia.ads.App;
import com.dalsatia.beans.ImageSettingBean;
import com.dalsatia.server.ControllerInterface;
import com.dalsatia.utilities.Constants;
import com.dalsatia.utilities.DataAPI;
import com.dalsatia.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class SpeedTestList extends ActionBarActivity implements ControllerInterface {

    ListView listView;

    SpeedTestListAdapter speedTestListAdapter;
    List<ImageSettingBean> testList;

    /**
     * Built with this activity as both context and callback, so its results come back through
     * DataRecived and DataError.
     */
    DataAPI dataAPI;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Row of the last opened test, used to scroll back to it after a download refreshes the list.
     */
    int onItemClickPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speedtestlist);

        sharedPreferences = getSharedPreferences(Constants.SharedPreferences, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        ActionBar actionBar = getSupportActionBar();
        actionBar.show();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
        BitmapDrawable background = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.top_bar));
        actionBar.setBackgroundDrawable(background);
        actionBar.setCustomView(R.layout.customforactionbar);
        View view = actionBar.getCustomView();
        TextView title = (TextView) view.findViewById(R.id.myTitle);
        title.setText(getResources().getString(R.string.title_activity_speed_test_list));

        //Full screen Display
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Leader Board Initialization
        LeaderBoard.Init(this);

        listView = (ListView) findViewById(R.id.speedtest_list);
        dataAPI = new DataAPI(this, this);
        // Must run before the adapter is built, because it is what assigns testList.
        callList();
        speedTestListAdapter = new SpeedTestListAdapter(this, testList, dataAPI);
        listView.setAdapter(speedTestListAdapter);

        //Display Ads
        LinearLayout adLinearLayout = (LinearLayout)findViewById(R.id.ads);
        App app = (App)getApplication();
        AdView adView = app.loadAd();
        adLinearLayout.addView(adView);

        AdsManager.displayInterstitial();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads the count saved by callList; the default of 0 makes every tap show the
                // not-downloaded toast.
                int downloadedCount = sharedPreferences.getInt(Constants.DownloadedTestSize, 0);
                if (position < downloadedCount) {
                    onItemClickPosition = position;
                    Intent intent = new Intent(SpeedTestList.this, SpeedTestQuestions.class);
                    // Test numbers are 1-based and passed as a String, so row 0 sends "1".
                    intent.putExtra(Constants.TestNo, String.valueOf(position + 1));
                    startActivity(intent);
                } else {
                    Toast.makeText(SpeedTestList.this, getResources().getString(R.string.not_downloaded), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds the list of 30 tests, marking the ones already downloaded
     */
    public void callList() {

        testList = new ArrayList<>();

        int downloaededCount = dataAPI.getListCount();

        // commit writes synchronously, so the click listener reads the fresh count.
        editor.putInt(Constants.DownloadedTestSize, downloaededCount);
        editor.commit();
        // Always builds exactly 30 rows whatever the count; with a count of 12, Test 1 to Test 12
        // get flag 1 and Test 13 to Test 30 get flag 0.
        for (int i = 0; i < 30; i++) {
            ImageSettingBean imageSettingBean;

            if (i < downloaededCount) {
                imageSettingBean = new ImageSettingBean();
                imageSettingBean.setDownloaded_or_not(1);
                imageSettingBean.setItem_name("Test " + (i + 1));

            } else {
                imageSettingBean = new ImageSettingBean();
                imageSettingBean.setDownloaded_or_not(0);
                imageSettingBean.setItem_name("Test " + (i + 1));

            }
            testList.add(imageSettingBean);
        }
    }


    /**
     * Option Menu
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.speed_test_list, menu);
        return true;
    }


    /**
     * Action Bar onclick Listeners
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.share) {

            Utilities.shareApp(SpeedTestList.this);
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void DataRecived(String json) {
        dataAPI.dismissDialog();
        dataAPI.insertJson(json);
        // callList makes a new testList object, so a new adapter is set below rather than the old
        // one being notified.
        callList();
        speedTestListAdapter = new SpeedTestListAdapter(SpeedTestList.this, testList, dataAPI);
        listView.setAdapter(new SpeedTestListAdapter(SpeedTestList.this, testList, dataAPI));
        // Scrolls back to the row the user last opened, so the refreshed list does not jump to the
        // top.
        listView.setSelection(onItemClickPosition);

        // Records the time of this successful download in milliseconds.
        Utilities.saveLastTimeforTestDownload(SpeedTestList.this, System.currentTimeMillis());
    }

    @Override
    public void DataError(int errorCode) {
        // Only the dialog is closed; the list and the saved count stay as they were.
        dataAPI.dismissDialog();

    }


}
