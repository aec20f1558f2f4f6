package com.as.leaderboard_lib.server;

import android.os.AsyncTask;

/**
 * Posts the user's new name off the main thread: execute(name).
 */
public class SaveUserProfile extends AsyncTask<String, Void, Void> {

	@Override
	protected Void doInBackground(String... args) {
		HandleRequestedUrls.saveName(args[0]);
		return null;
	}
}
