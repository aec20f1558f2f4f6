/*
 * Shows the all-time leaderboard tab. When the tab becomes visible and no rows are cached, it
 * stores period "1" in shared state and starts a background fetch. The JSON reply is parsed into
 * the static Constants.dataList_all, and showData binds that list and the user's totals, position,
 * name and score to the view. The rows live in static state, so they outlast the view, and
 * onCreateView redraws them when the view is rebuilt. Clickable views open a name dialog, and the
 * share icon sends a JPEG screenshot with a download message.
 */
package com.as.leaderboard_lib.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.as.leaderboard_lib.core_utility.Constants;
import com.as.leaderboard_lib.core_utility.LeaderBoard;
import com.as.leaderboard_lib.core_utility.Sm_utility;
import com.as.leaderboard_lib.server.HandleRequestedUrls;
import com.as.leaderboard_lib.server.SaveUserProfile;

import info.androidhive.tabsswipe.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AllTimeFragment extends Fragment {

	/**
	 * Inflated only once and kept, so later onCreateView calls return the same view tree with
	 * whatever was bound to it before.
	 */
	View rootView;
	/**
	 * Host activity saved in onAttach; showData and shareImageWhatsApp use it for the adapter,
	 * resources and toasts.
	 */
	protected Activity mActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;

	}

	/**
	 * Called by the pager as tabs change. An empty list means nothing has been fetched yet, so a
	 * fetch starts; otherwise cached rows are redrawn, but only once a view exists, because
	 * showData reads from rootView.
	 */
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (Constants.dataList_all.size() == 0) {
				// The period code is written to shared state before the request starts; the today
				// tab writes "3" to the same field.
				Constants.Value_TimePeriod = "1";
				new RequestHandler().execute(Constants.main_level);
			} else if (rootView != null) {
				System.out.println("click on page number-1");
				showData();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("click on page number-1 view");

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_alltime, container,
					false);
		}
		// The menu view belongs to the host activity, not to this fragment, so the listener set by
		// whichever tab built its view last is the one that stays.
		getActivity().findViewById(R.id.menu).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						updateName();

					}
				});
		rootView.findViewById(R.id.me_click).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						updateName();
					}
				});
		rootView.findViewById(R.id.name).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						updateName();
					}
				});
		// Rows fetched before this view existed are shown now.
		if (Constants.dataList_all.size() > 0)
			showData();
		return rootView;
	}

	/**
	 * The text box hints the saved name, which is null before any save. OK with a non-empty entry
	 * hands the name to SaveUserProfile and stores it under "name" in the "LB" preferences; CANCEL
	 * does nothing.
	 */
	private void updateName() {

		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		String name = getActivity().getSharedPreferences("LB", 0).getString(
				"name", null);
		final EditText edittext = new EditText(getActivity());
		edittext.setHint(name);
		alert.setMessage("Update Your Name");
		alert.setTitle("LEABERBOARD");

		alert.setView(edittext);

		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				if (!edittext.getText().toString().equalsIgnoreCase("")
						&& edittext.getText().toString() != null) {
					new SaveUserProfile().execute(edittext.getText().toString());
					SharedPreferences.Editor editor = getActivity().getSharedPreferences("LB", 0)
							.edit();
					editor.putString("name", edittext.getText().toString());
					// commit writes synchronously, so the new name is stored before the handler
					// returns.
					editor.commit();
				}

			}
		});

		alert.setNegativeButton("CANCEL",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});

		alert.show();
	}

	/**
	 * Runs the request off the main thread and applies the reply on it; args[0] is the level
	 * passed from setUserVisibleHint.
	 */
	private class RequestHandler extends AsyncTask<String, String, String> {

		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {
			// The raw reply is returned unparsed; parsing waits for onPostExecute on the main
			// thread.
			return HandleRequestedUrls.postData(args[0]);
		}

		@Override
		protected void onPostExecute(String json) {
			// The reply replaces the rows, so a second fetch started before the first returned
			// does not list them twice.
			Constants.dataList_all.clear();
			Constants.dataList_all.addAll(LeaderBoard.JsonParser(json, "all"));
			showData();
		}
	}

	/**
	 * Builds a fresh adapter over the shared list on each call and refills the header texts. For
	 * example, totalUsers_all of 250 and yourPosition_all of 12 show "TotalUsers-250" and "Me
	 * At-12".
	 */
	public void showData() {
		ListView list = (ListView) rootView.findViewById(R.id.listView1);
		ListViewAdapter adapter = new ListViewAdapter(mActivity,
				Constants.dataList_all);
		list.setAdapter(adapter);

		TextView totaluser = (TextView) rootView.findViewById(R.id.totalUser);
		totaluser.setText("TotalUsers-" + Constants.totalUsers_all);

		TextView userPosition = (TextView) rootView
				.findViewById(R.id.userposition);
		userPosition.setText("Me At-" + Constants.yourPosition_all);

		((TextView) rootView.findViewById(R.id.name))
				.setText(Constants.User_name_all);
		((TextView) rootView.findViewById(R.id.score))
				.setText(Constants.User_score_all);

		((ImageView) rootView.findViewById(R.id.share))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						shareImageWhatsApp();

					}
				});
	}

	/**
	 * Captures the whole window behind the pager as a bitmap and writes it as a quality-100 JPEG
	 * to a fixed file on external storage. It then offers the file and a download message through
	 * a chooser, limited to the package set on the intent.
	 */
	public void shareImageWhatsApp() {
		String currentText = "Download and Enjoy... \n"
				+ mActivity.getResources().getString(R.string.app_name)
				+ "\n http://play.google.com/store/apps/details?id="
				+ mActivity.getPackageName() + "&rdid="
				+ mActivity.getPackageName();

		View view = getActivity().findViewById(R.id.pager);
		view = view.getRootView();
		Bitmap adv = Sm_utility.getViewBitmap(view, getActivity());
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setPackage("com.whatsapp");
		share.putExtra(android.content.Intent.EXTRA_TEXT, currentText);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		adv.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		// Every share reuses this file name; createNewFile does nothing if the file exists, and
		// the stream then replaces its contents.
		File f = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "temporary_file.jpg");
		try {
			f.createNewFile();
			FileOutputStream fo = new FileOutputStream(f);
			fo.write(bytes.toByteArray());
			fo.close();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(mActivity, "The score image could not be saved.",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The file is exposed through the provider whose authority is the package name plus
		// ".fileprovider"; getUriForFile throws if the file lies outside that provider's
		// configured paths.
		share.putExtra(
				Intent.EXTRA_STREAM,
				FileProvider.getUriForFile(mActivity, mActivity.getPackageName()
						+ ".fileprovider", f));

		// A wildcard type lets the target take both the text and the image stream.
		share.setType("*/*");
		try {
			// ActivityNotFoundException means no activity could take the intent; the user sees a
			// toast instead.
			startActivity(Intent.createChooser(share, "My Score"));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(mActivity, "Whatsapp have not been installed.",
					Toast.LENGTH_SHORT).show();
		}
	}
}
