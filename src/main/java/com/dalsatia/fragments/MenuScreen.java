/*
 * Main menu fragment: four image buttons open the speed test list, word of the day, antonyms and
 * favorites screens, and an ad banner from the application object sits below them. On view
 * creation it checks a persisted first-run flag. When the network is up and the flag is unset, it
 * shows a blocking progress dialog and asks DataAPI for all antonyms, with this fragment as the
 * listener. DataRecived stores the download plus a bundled asset JSON and sets the flag, so later
 * launches skip the download; DataError clears it so the next launch retries. Each view creation
 * also clears notifications and re-arms a repeating daily-notification alarm.
 */
package com.dalsatia.fragments;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.a.dalsatia.sscantonyms.R;
import com.google.android.gms.ads.AdView;
import com.dalsatia.ads.App;
import com.dalsatia.server.ControllerInterface;
import com.dalsatia.ssc_antonyms.Antonyms;
import com.dalsatia.ssc_antonyms.Favorites;
import com.dalsatia.ssc_antonyms.SpeedTestList;
import com.dalsatia.ssc_antonyms.WordOfTheDay;
import com.dalsatia.utilities.Constants;
import com.dalsatia.utilities.DailyNotification;
import com.dalsatia.utilities.DataAPI;
import com.dalsatia.utilities.Utilities;

public class MenuScreen extends Fragment implements OnClickListener,ControllerInterface {
	ImageView speed_test_ImageView,word_of_the_day_ImageView,antonyms_ImageView,favorites_ImageView;
	AppCompatActivity actionBarActivity;
	SharedPreferences sharedPreferences;
	DataAPI dataAPI;
	ProgressDialog dialog;
	/**
	 * Mirrors the persisted Constants.isAppFirst flag; true means a download was stored and the
	 * flag committed by DataRecived.
	 */
	boolean isAppFirst;

	SharedPreferences.Editor editor;
	AlarmManager am;
	public static final String ARG_ITEM_NUMBER = "item_number";


	private static final String ARG_PARAM1 = "param1";
	private String mParam1;

	
	/**
	 * Factory that sets an argument bundle holding an empty param1 string, which onCreate copies
	 * into mParam1.
	 */
	public static MenuScreen newInstance() {
		MenuScreen fragment = new MenuScreen();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, "");
		fragment.setArguments(args);
		return fragment;
	}

	// Required empty public constructor
	public MenuScreen() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
		}


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.menuscreen, container, false);

		speed_test_ImageView = (ImageView) rootView.findViewById(R.id.speedtest);
		word_of_the_day_ImageView = (ImageView) rootView.findViewById(R.id.word_of_theday);
		antonyms_ImageView = (ImageView) rootView.findViewById(R.id.antonym);
		favorites_ImageView = (ImageView) rootView.findViewById(R.id.favorite);

		// Mode 0 is MODE_PRIVATE. The editor is kept in a field because the download callbacks
		// write the first-run flag through it.
		sharedPreferences=getActivity().getSharedPreferences(Constants.SharedPreferences, 0);
		editor=sharedPreferences.edit();

		
		// DataAPI receives this fragment as its ControllerInterface, so the download started below
		// is expected to report back through DataRecived or DataError.
		dataAPI = new DataAPI(getActivity(), this);
		
		speed_test_ImageView.setOnClickListener(this);
		word_of_the_day_ImageView.setOnClickListener(this);
		antonyms_ImageView.setOnClickListener(this);
		favorites_ImageView.setOnClickListener(this);

		LinearLayout adLinearLayout = (LinearLayout)rootView.findViewById(R.id.menuScreenAds);
		App app = (App) getActivity().getApplication();
		AdView adView = app.loadAd();
		adLinearLayout.addView(adView);




		// Defaults to false, so a fresh install triggers the download. When offline, only a toast
		// appears and the flag is left as it was, so the download is tried again on the next view
		// creation with a connection.
		isAppFirst=sharedPreferences.getBoolean(Constants.isAppFirst,false);
		if(Utilities.isNetworkAvailable(getActivity())){
			if(!isAppFirst){
				dialog = ProgressDialog.show(getActivity(), null, "Wait! Word is Updating ...");
				// The dialog must exist before this call because both callbacks dismiss it. "0" is
				// passed as the starting id.
				dataAPI.getAllAntonyms(String.valueOf(0));
			}
		}else{
			Toast.makeText(getActivity(),"check your network connection", Toast.LENGTH_LONG).show();
		}
			
		// Clears every notification posted by this app whenever the menu view is built, before the
		// alarm is armed again.
		NotificationManager notifManager= (NotificationManager) getActivity().getSystemService(getActivity().NOTIFICATION_SERVICE);
		notifManager.cancelAll();

		am = (AlarmManager)getActivity().getSystemService(getActivity().ALARM_SERVICE);
		setRepeatingAlarm();
		return rootView;
	}
	/**
	 * Builds a broadcast to DailyNotification that carries the notification id.
	 * FLAG_CANCEL_CURRENT with request code 0 replaces any earlier PendingIntent for this intent,
	 * and the new alarm takes the place of the old one. The first trigger is the current time, so
	 * it fires at once and then every Constants.notificationTime milliseconds, waking the device.
	 */
	public void setRepeatingAlarm(){
		Intent i=new Intent(getActivity(),DailyNotification.class);
		i.putExtra("NotifID", Constants.NotifID);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),Constants.notificationTime, pendingIntent);
	}

	@Override
	public void onResume() {
		super.onResume();
		NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(getActivity().NOTIFICATION_SERVICE);
		// On resume, only the daily notification's id is cleared, unlike onCreateView, which
		// clears them all.
		notificationManager.cancel(Constants.NotifID);
	}


	@Override
	public void onClick(View v) {
		// Ids other than the four buttons fall to default and do nothing.
		int id=v.getId();
		switch(id){
		case R.id.speedtest:
			Intent i=new Intent(getActivity(),SpeedTestList.class);
			startActivity(i);
			break;
		case R.id.word_of_theday:
			Intent i1=new Intent(getActivity(),WordOfTheDay.class);
			startActivity(i1);
			break;
		case R.id.antonym:
			Intent i2=new Intent(getActivity(),Antonyms.class);
			startActivity(i2);
			break;
		case R.id.favorite:
			Intent i3=new Intent(getActivity(),Favorites.class);
			startActivity(i3);
			break;
		default:
			break;
		}
	}

	/**
	 * Order matters. The downloaded JSON goes into the antonyms table, then the bundled asset JSON
	 * is inserted, and only after both does the flag get committed and the download time saved. An
	 * exception from either insert leaves the flag unset, so the next launch downloads again.
	 */
	@Override
	public void DataRecived(String json) {
		dataAPI.insertAntonyms(json, "antonyms");
		String jsonStringFromAsset=Utilities.loadJSONFromAsset(getActivity());
		dataAPI.insertJson(jsonStringFromAsset);
		isAppFirst=true;
		editor.putBoolean(Constants.isAppFirst, isAppFirst);
		editor.commit();
		Utilities.saveLastTimeforTestDownload(getActivity(),System.currentTimeMillis());
		dialog.dismiss();
	}

	/**
	 * Resets the flag so the next view creation with a connection retries the full download. The
	 * status value is not inspected.
	 */
	@Override
	public void DataError(int status) {
		dialog.dismiss();
		 isAppFirst=false;
		editor.putBoolean(Constants.isAppFirst, isAppFirst);
		editor.commit();
		// The screen may have been left while the download ran.
		if (getActivity() != null)
			Toast.makeText(getActivity(),"Network Error", Toast.LENGTH_LONG).show();
	}

}
