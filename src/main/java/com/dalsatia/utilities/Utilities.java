/*
 * Stateless static helpers. The two times are stored as longs in one private SharedPreferences
 * file named by Constants, and an unsaved key reads as 0. Test JSON arrives as a string, from the
 * bundled asset or elsewhere, and parseJson turns it into one map per question keyed by TEST_KEYS.
 * The rate and share helpers build the store link from the package name at run time, so each build
 * links to its own listing.
 */
package com.dalsatia.utilities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.a.dalsatia.sscantonyms.R;
import com.dalsatia.beans.WordOfTheDayBean;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers shared by the screens: saved times, network state, dates, test JSON and the share,
 * feedback, rate and more-apps intents.
 */
public class Utilities {

	/** The bundled first test, stored on the first launch. */
	private static final String TEST_ASSET = "test1.json";
	/** The developer's store page; like the ad ids in Constants, the id is left to the publisher. */
	private static final String MORE_APPS_URL = "http://play.google.com/store/apps/developer?id=YOUR_DEVELOPER_ID";
	/**
	 * Every question object needs all six keys; parseJson reads exactly these and no others.
	 */
	private static final String[] TEST_KEYS = { "Question", "Option1", "Option2", "Option3", "Option4", "Answer" };

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(Constants.SharedPreferences, Context.MODE_PRIVATE);
	}

	/**
	 * Gives 0 before the first save, so a caller comparing this value with the current time sees a
	 * very large gap on first run.
	 */
	public static long getLastTime(Context context) {
		return preferences(context).getLong(Constants.LastTime, 0);
	}

	public static void saveLastTime(Context context, long time) {
		// commit writes before it returns, so a read right after sees the new value.
		preferences(context).edit().putLong(Constants.LastTime, time).commit();
	}

	public static long getLastTimeforTestDownload(Context context) {
		return preferences(context).getLong(Constants.LastTimeforTestDownload, 0);
	}

	public static void saveLastTimeforTestDownload(Context context, long time) {
		preferences(context).edit().putLong(Constants.LastTimeforTestDownload, time).commit();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A null NetworkInfo means no active network and counts as offline; isConnected requires a
		// usable connection, not just one being set up.
		return info != null && info.isConnected();
	}

	public static String getCurrentDate() {
		// Two-digit day and month, then the four-digit year, in the device's time zone; Locale.US
		// keeps ASCII digits whatever the user's language.
		return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
	}

	/**
	 * A test is a JSON array of questions; each becomes a map with the keys Question, Option1 to
	 * Option4 and Answer. Unparsable JSON gives the questions read so far.
	 */
	public static List<HashMap<String, String>> parseJson(String json) {
		List<HashMap<String, String>> questions = new ArrayList<HashMap<String, String>>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				HashMap<String, String> question = new HashMap<String, String>();
				for (String key : TEST_KEYS) {
					// getString throws on a missing key, which stops parsing at this question, so
					// it and every later one are dropped. A numeric value such as an Answer of 2
					// comes back as the text "2".
					question.put(key, obj.getString(key));
				}
				questions.add(question);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return questions;
	}

	public static String loadJSONFromAsset(Context context) {
		try {
			InputStream is = context.getAssets().open(TEST_ASSET);
			// The whole asset is read into memory and decoded as UTF-8. An IOException, such as a
			// missing asset, gives null, so callers must handle null.
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			return new String(buffer, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String storeUrl(Context context) {
		// For example, a package named a.b gives the details page with id=a.b.
		return "http://play.google.com/store/apps/details?id=" + context.getPackageName();
	}

	public static void shareApp(Context context) {
		share(context, context.getString(R.string.app_name) + "\n" + storeUrl(context));
	}

	public static void shareWord(Context context, WordOfTheDayBean bean) {
		// The text is the word, a dash and its antonyms, then the store link on the next line; a
		// null antonyms field appears as the text null.
		share(context, bean.getWord() + " - " + bean.getAntonyms() + "\n" + storeUrl(context));
	}

	private static void share(Context context, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, "Share via"));
	}

	public static void feedBack(Context context) {
		// ACTION_SENDTO with a bare mailto: URI limits the choice to email apps, and the recipient
		// comes from EXTRA_EMAIL.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { Constants.Email_Address });
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " Feedback");
		context.startActivity(Intent.createChooser(intent, "Send feedback"));
	}

	public static void callRate(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl(context))));
	}

	public static void moreApps(Context context) {
		// With no app able to view the link, startActivity throws ActivityNotFoundException, as it
		// does in callRate.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_APPS_URL)));
	}
}
