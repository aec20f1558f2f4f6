/*
 * Shows the today leaderboard tab. When the tab becomes visible and its list is empty, it stores
 * period "3" in shared state and starts a background fetch. The JSON reply is parsed into the
 * static Constants.dataList_today, and showData binds those rows and the user's total, position,
 * name and score to the view. Because the rows sit in static fields, they survive view rebuilds,
 * and onCreateView redraws them. Tapping the menu, the user row or the name opens a rename dialog,
 * and the share icon sends a screenshot plus a download message.
 */
package com.as.leaderboard_lib.activities;

import android.app.Activity;
import android.app.AlertDialog;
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

public class TodayFragment extends Fragment {

	/**
	 * Inflated on the first onCreateView and then reused, so bindings made earlier stay on the
	 * returned view.
	 */
	View rootView;
	/**
	 * Set in onAttach; shareImageWhatsApp reads resources, the package name and the toast context
	 * from it.
	 */
	protected Activity mActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;

	}

	/**
	 * The pager calls this on tab changes. With no cached rows a fetch starts; with rows present
	 * they are redrawn only when rootView exists, since showData dereferences it.
	 */
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (Constants.dataList_today.size() == 0) {
				System.out.println("res call twice 2");
				// Written before the fetch starts; the all-time tab stores "1" in this same shared
				// field.
				Constants.Value_TimePeriod = "3";
				new RequestHandler().execute(Constants.main_level);
			} else if (rootView != null) {
				System.out.println("click on page number-3");
				showData();
			}

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("click on page number-3 view");
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_today, container,
					false);

		}
		// This view lives in the host activity and is shared with the other tab, so each tab's
		// onCreateView replaces the previous listener.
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
		if (Constants.dataList_today.size() > 0)
			showData();
		return rootView;
	}

	/**
	 * The hint shows the stored name, or nothing if none was saved. OK with non-empty text passes
	 * it to SaveUserProfile and saves it under "name" in the "LB" preferences; CANCEL only closes
	 * the dialog.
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
					SharedPreferences.Editor editor = getActivity()
							.getSharedPreferences("LB", 0).edit();
					editor.putString("name", edittext.getText().toString());
					// commit is synchronous, so the preference is written before the click handler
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
	 * Fetches off the main thread and updates the UI on it; the single argument is the level
	 * passed by setUserVisibleHint.
	 */
	private class RequestHandler extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {
			// Only the raw reply is returned here; it is parsed later on the main thread.
			return HandleRequestedUrls.postData(args[0]);
		}

		@Override
		protected void onPostExecute(String json) {
			// The reply replaces the rows, so a second fetch started before the first returned
			// does not list them twice.
			Constants.dataList_today.clear();
			Constants.dataList_today.addAll(LeaderBoard.JsonParser(json,"today"));
			showData();
		}
	}

	/**
	 * Creates a new adapter over the shared today list on every call and refreshes the headers.
	 * For example, totalUsers_today of 40 and yourPosition_today of 3 show "TotalUsers-40" and "Me
	 * At-3".
	 */
	public void showData() {
		ListView list = (ListView) rootView.findViewById(R.id.listView3);
		ListViewAdapter adapter = new ListViewAdapter(getActivity(),
				Constants.dataList_today);
		list.setAdapter(adapter);

		TextView totaluser = (TextView) rootView.findViewById(R.id.totalUser);
		totaluser.setText("TotalUsers-" + Constants.totalUsers_today);

		TextView userPosition = (TextView) rootView
				.findViewById(R.id.userposition);
		userPosition.setText("Me At-" + Constants.yourPosition_today);

		((TextView) rootView.findViewById(R.id.name))
				.setText(Constants.User_name_today);
		((TextView) rootView.findViewById(R.id.score))
				.setText(Constants.User_score_today);

		((ImageView) rootView.findViewById(R.id.share))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						shareImageWhatsApp();

					}
				});
	}

	/**
	 * Renders the root view of the pager's window into a bitmap and saves it as a quality-100 JPEG
	 * in one fixed external-storage file. It then sends that file with a download message through
	 * a chooser restricted to the package set on the intent.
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
		// The same path is used for every share; if the file exists, createNewFile leaves it, and
		// the stream overwrites its bytes.
		File f = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "temporary_file.jpg");
		try {
			f.createNewFile();
			FileOutputStream fo = new FileOutputStream(f);
			fo.write(bytes.toByteArray());
			fo.close();
		} catch (IOException e) {
			// A write failure is shown and nothing is shared.
			e.printStackTrace();
			Toast.makeText(mActivity, "The score image could not be saved.",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The URI comes from the provider with authority package name plus ".fileprovider";
		// getUriForFile throws when the file is not under that provider's configured paths.
		share.putExtra(
				Intent.EXTRA_STREAM,
				FileProvider.getUriForFile(mActivity, mActivity.getPackageName()
						+ ".fileprovider", f));

		// The wildcard type lets the receiver accept the text extra together with the image
		// stream.
		share.setType("*/*");
		try {
			// If no activity can handle the intent, ActivityNotFoundException is caught and a
			// toast is shown.
			startActivity(Intent.createChooser(share, "My Score"));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(mActivity, "Whatsapp have not been installed.",
					Toast.LENGTH_SHORT).show();
		}
	}
}
