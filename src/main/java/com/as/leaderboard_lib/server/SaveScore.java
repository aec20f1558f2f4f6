package com.as.leaderboard_lib.server;

import android.os.AsyncTask;

/**
 * Posts a score off the main thread: execute(name, score, level).
 */
public class SaveScore extends AsyncTask<String, Void, Void> {

	@Override
	protected Void doInBackground(String... args) {
		HandleRequestedUrls.saveData(args[0], args[1], args[2]);
		return null;
	}
}
