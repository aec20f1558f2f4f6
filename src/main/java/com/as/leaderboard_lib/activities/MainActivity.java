package com.as.leaderboard_lib.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.as.leaderboard_lib.core_utility.Constants;

import info.androidhive.tabsswipe.R;

/**
 * The leaderboard of one level (extra "level"): an all-time tab and a today tab.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaderboard_main);
		Constants.main_level = getIntent().getStringExtra("level");
		// The tabs fetch only while their lists are empty, so rows of an earlier level go first,
		// and so does the user's own row, which a reply sets only when the user has a score.
		Constants.dataList_all.clear();
		Constants.dataList_today.clear();
		Constants.User_name_all = Constants.User_score_all = null;
		Constants.User_name_today = Constants.User_score_today = null;

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return position == 0 ? new AllTimeFragment() : new TodayFragment();
			}

			@Override
			public int getCount() {
				return 2;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return position == 0 ? "All Time" : "Today";
			}
		});
	}
}
