/*
 * Lists tests, each row showing a name and a downloaded or not-yet-downloaded icon, and turns a
 * row tap into a gated download request through DataAPI.getTest. Tests must be fetched in order:
 * on each tap the downloaded count is read from shared preferences, and only the next test in line
 * may be requested, and only once a set interval has passed since the last download. Otherwise
 * getCurrentTime formats the remaining wait for a toast.
 */
package com.dalsatia.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.dalsatia.sscantonyms.R;
import com.dalsatia.beans.ImageSettingBean;
import com.dalsatia.utilities.Constants;
import com.dalsatia.utilities.DataAPI;
import com.dalsatia.utilities.Utilities;

import java.util.List;

public class SpeedTestListAdapter extends BaseAdapter {
	private List<ImageSettingBean> speedTestList;
	private static LayoutInflater inflater = null;
	private Context mContext;
	DataAPI dataAPI;
	RelativeLayout relativeLayout;
	SharedPreferences sharedPreferences;
	
	public SpeedTestListAdapter(Context c, List<ImageSettingBean> speedTestList, DataAPI dataAPI) {
		this.mContext = c;
		this.speedTestList = speedTestList;
		this.dataAPI = dataAPI;
		this.sharedPreferences = c.getSharedPreferences(Constants.SharedPreferences, Context.MODE_PRIVATE);
	}

	public int getCount() {
		return speedTestList.size();
	}

	public Object getItem(int position) {
		return speedTestList.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = inflater.inflate(R.layout.speedtest_listitem, parent, false);
		ImageView download = (ImageView) row.findViewById(R.id.download);
		ImageView downloaded = (ImageView) row.findViewById(R.id.downloaded);
		TextView itemTextView = (TextView) row.findViewById(R.id.itemTextView);
		// The field is overwritten with each row's layout; the listener below is attached to this
		// row's layout before the next call replaces it.
		relativeLayout = (RelativeLayout) row.findViewById(R.id.secondview_speedtestItem);
		itemTextView.setText(speedTestList.get(position).getItem_name());
		
		// A value of 0 means not downloaded and shows the download icon; any other value shows the
		// downloaded icon.
		if (speedTestList.get(position).getDownloaded_or_not() == 0) {
			download.setVisibility(View.VISIBLE);
			downloaded.setVisibility(View.GONE);
		} else {
			download.setVisibility(View.GONE);
			downloaded.setVisibility(View.VISIBLE);
		}
		
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (Utilities.isNetworkAvailable(mContext)) {
					int downloadcount = sharedPreferences.getInt(Constants.DownloadedTestSize, 0);
					
					// Rows map to tests numbered position+1; with a stored count of 3, rows 0 to 2
					// report already downloaded, row 3 is the only one that can download, and rows
					// 4 and up ask for the previous test first.
					if(position+1 <= downloadcount){
						Toast.makeText(mContext, mContext.getResources().getString(R.string.allready_downloaded), Toast.LENGTH_LONG).show();					
					}else if(position+1 == (downloadcount+1)){
						long current_timestamp = System.currentTimeMillis();
						long last_timestamp = Utilities.getLastTimeforTestDownload(mContext);
						
						long timegap = current_timestamp - last_timestamp;
						
						// The request goes through only when more than Constants.notificationTime
						// has elapsed since the last recorded download time.
						if(timegap > Constants.notificationTime){
							dataAPI.getTest(position+1,mContext);
						}
						else{
							long lefttimestamp =  (Utilities.getLastTimeforTestDownload(mContext) + Constants.notificationTime) - System.currentTimeMillis();
							
							Toast.makeText(mContext, "You can Download After "+getCurrentTime(lefttimestamp), Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(mContext, mContext.getResources().getString(R.string.download_previous), Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(mContext, "Check Your Network Connection", Toast.LENGTH_SHORT).show();
				}
			}
		});
		return row;
	}
	
	/**
	 * Splits milliseconds into hours, minutes and seconds by integer division; 3,725,000 gives 1
	 * h, leaving 125,000 ms, then 2 min, leaving 5,000 ms, then 5 s, shown as "01 : 02 : 05".
	 */
	public static String getCurrentTime(long timeElapsed){
		String currentTimeStamp;
		int hours = (int) (timeElapsed / (1000 * 60 * 60));
		int minutes = (int) (timeElapsed - (hours*3600*1000)) / (60 * 1000);
		int sec = (int) (timeElapsed - ( hours*3600*1000) -( minutes*1000*60)) / 1000;

		String secString = String.valueOf(Math.abs(sec));
		String minString = String.valueOf(Math.abs(minutes));
		String hoursString = String.valueOf(Math.abs(hours));
		// Each part is printed as its absolute value and padded to two digits when below 10; hours
		// of 100 or more print all their digits.
		if(Math.abs(sec) < 10)
			secString = "0"+secString;
		if(Math.abs(minutes) < 10)
			minString = "0"+minString ;
		if(Math.abs(hours) < 10)
			hoursString = "0"+hoursString ;
		
		currentTimeStamp = hoursString + " : " +minString + " : " +secString;

		return currentTimeStamp;

	}

}
