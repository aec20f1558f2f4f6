/*
 * Hosts the app's home screen. It asks the parent activity for phone-state and storage
 * permissions, styles the action bar with a custom title view and puts a home fragment into the
 * content frame. A left drawer list is built from paired title and icon resource arrays. Its rows
 * switch between the home and about fragments or hand share, feedback, rate and more-apps actions
 * to Utilities. The drawer toggle is created in onCreate, and onPostCreate, onConfigurationChanged
 * and onOptionsItemSelected rely on it. Back closes an open drawer first; otherwise two presses
 * within three seconds finish the activity.
 */
package com.dalsatia.ssc_antonyms;

import android.Manifest;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.a.dalsatia.sscantonyms.R;
import com.dalsatia.adapter.NavigationAdapter;
import com.dalsatia.ads.AdsManager;
import com.dalsatia.beans.NavigationItem;
import com.dalsatia.fragments.AboutProduct;
import com.dalsatia.fragments.MenuScreen;
import com.dalsatia.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class MainScreen extends RuntimePermissionsActivity implements AdapterView.OnItemClickListener {
    /**
     * Home fragment, created once and reused by showMenuScreen so that repeated drawer taps do not
     * build new instances.
     */
    Fragment fragment = null;
    private DrawerLayout drawerLayout = null;
    private ActionBarDrawerToggle toggle = null;
    String[] menutitles;
    TypedArray menuIcons;
    private List<NavigationItem> navigationItems;
    private NavigationAdapter adapter;
    private CharSequence mTitle;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 means
     * the first press can only show the toast, since the current clock value is far larger than
     * 3000.
     */
    private long lastBackPressTime = 0;
    private static final int REQUEST_PERMISSIONS = 20;
    public static boolean value = false;
    ListView drawer;
    Fragment aboutFragment = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainscreen);

        /**
         * Runtime permissions
         */
        super.requestAppPermissions(new String[] {
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                R.string.runtime_permissions_txt
                , REQUEST_PERMISSIONS);

        ActionBar actionBar = getSupportActionBar();
        actionBar.show();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
        BitmapDrawable background = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.top_bar));
        actionBar.setBackgroundDrawable(background);
        actionBar.setTitle(getResources().getString(R.string.app_name));
        actionBar.setCustomView(R.layout.customforactionbar);
        View view = actionBar.getCustomView();
        TextView title = (TextView) view.findViewById(R.id.myTitle);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
        title.setText(getResources().getString(R.string.app_name));

        //Fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Installs the home fragment only when the frame is empty; after the activity is recreated
        // from saved state, the fragment manager has already restored the previous fragment, and
        // replacing it would discard the screen the user was on.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            showMenuScreen();
        }

        // For Side bar
        drawer = (ListView) findViewById(R.id.left_drawer);
        navigationItems = new ArrayList<NavigationItem>();
        // Populate the Navigtion Drawer with options
        menutitles = getResources().getStringArray(R.array.titles);
        // Read as a TypedArray so each entry's drawable resource id can be taken by index; entry i
        // is paired with menutitles[i], so both arrays must list items in the same order, and an
        // entry with no resource gives -1.
        menuIcons = getResources().obtainTypedArray(R.array.icons);
        for (int i = 0; i < menutitles.length; i++) {
            NavigationItem items = new NavigationItem(menutitles[i], menuIcons.getResourceId(i, -1));
            navigationItems.add(items);
        }
        // Frees the TypedArray once every icon id has been copied into the items; menuIcons must
        // not be read after this.
        menuIcons.recycle();
        NavigationAdapter adapter = new NavigationAdapter(this, navigationItems);
        drawer.setAdapter(adapter);
        drawer.setOnItemClickListener(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Ties the drawer to the action bar's home button; registering it as the drawer listener
        // lets it track open and close state for syncState and the home-button clicks.
        toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(toggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //Display Ads
        AdsManager.loadAddFullAdd(this);

    }

    @Override
    public void onPermissionsGranted(int requestCode) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate( R.menu.speed_test_list , menu);
        return true;
    }
    /**
     * Action Bar onclick Listeners
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Share is handled here; other items go to the toggle so the home button opens or closes
        // the drawer, and if the toggle consumed the click, true is returned without reaching
        // super.
        if (item.getItemId() == R.id.share) {

            Utilities.shareApp(MainScreen.this);
        } else if (toggle.onOptionsItemSelected(item)) {

            return  true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the home indicator after state restore so it matches whether the drawer came back
        // open or closed.
        toggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        toggle.onConfigurationChanged(newConfig);
    }

    /**
     * Positions follow the order of R.array.titles, so reordering that array means changing these
     * branches; a position above 5 does nothing here, but the drawer still closes.
     */
    @Override
    public void onItemClick(AdapterView<?> listView, View row, int position, long id) {
        if (position == 0) {
            showMenuScreen();
        } else if (position == 1) {
            showAboutScreen();
        } else if (position == 2) {
            Utilities.feedBack(MainScreen.this);
        } else if (position == 3) {
            Utilities.callRate(MainScreen.this);
        } else if (position == 4) {
            Utilities.moreApps(MainScreen.this);
        } else if (position == 5) {
            Utilities.shareApp(MainScreen.this);
        }
        drawerLayout.closeDrawers();
    }

    /**
     * Show Home Screen
     */
    private void showMenuScreen() {

        if (fragment == null) {
            fragment = MenuScreen.newInstance();
        }

        // Skips the transaction when this fragment is already on screen, so a repeated tap does
        // not replace it with itself; commit only schedules the change.
        if(!fragment.isVisible()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
        }
    }

    /**
     * Show About Screen
     */
    private void showAboutScreen() {
        if (aboutFragment == null) {
            aboutFragment = new AboutProduct();
        }
        // Same reuse and visibility check as showMenuScreen, for the about fragment.
        if(!aboutFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, aboutFragment)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {

        // An open drawer takes the back press, and the exit timer is left untouched.
        if (drawerLayout.isDrawerOpen(drawer)) {
            drawerLayout.closeDrawer(drawer);
        }else {

            long currentTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the toast and stores 10000; a press at 12500 is
            // 2500 apart, under 3000, so the activity finishes; a press at 14000 instead would
            // store 14000 and show the toast again.
            if (currentTime - lastBackPressTime < 3000) {
                finish();
            } else {
                lastBackPressTime = currentTime;
                Toast.makeText(this, getResources().getString(R.string.press_again), Toast.LENGTH_SHORT).show();
            }

        }
    }
}
