/*
 * Runs on a broadcast to post a word-of-the-day notification. When at least
 * Constants.notificationTime has passed since the saved last time and a network is available, it
 * fetches the word after the newest stored id, parses and stores it, then fills and posts the
 * notification. onReceive sets notificationManager, and callWordNotification builds notification
 * and contentView into fields before the fetch, because the asynchronous success handler reads
 * them later. getWordOfTheday sets database before insertWordOfTheDay uses it.
 */
package com.dalsatia.utilities;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.a.dalsatia.sscantonyms.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalsatia.beans.WordOfTheDayBean;
import com.dalsatia.database.DataBaseHandler;
import com.dalsatia.ssc_antonyms.DetailsOfWord;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyNotification extends BroadcastReceiver {
          DataBaseHandler database;
	RemoteViews contentView;
	NotificationManager notificationManager;
	Notification notification;
	static	int i = 0;
	/**
	 * The same id is reused, so each new post replaces the earlier word notification.
	 */
	private  int TEMP_APP_ID = 10001;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		callWordNotification(context);

		
	}

	public void callWordNotification(Context context) {
		String tickerText = "Word Of The Day";
		int icon = R.drawable.ic_launcher; // icon from resources
		long when = System.currentTimeMillis();

		notification = new Notification(icon, tickerText, when);
		
		
		Intent notificationIntent = new Intent(context, DetailsOfWord.class);
		// Tells DetailsOfWord that it was opened from this notification.
		notificationIntent.putExtra("comefromNotification", true);
		contentView = new RemoteViews(context.getPackageName(),
				R.layout.wordoftheday_notification);

		notification.contentView = contentView;
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		notification.contentIntent = contentIntent;
		// The notification is removed when the user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		long lasttime = Utilities.getLastTime(context);

		// Example: with the one-day interval of 86,400,000 ms, a last time saved 23 hours ago
		// gives a difference of 82,800,000, so nothing is fetched.
		if (System.currentTimeMillis() - lasttime >= Constants.notificationTime) {
			if (Utilities.isNetworkAvailable(context)) {
				getWordOfTheday(context);
			}

		}

	}
	public void getWordOfTheday( final Context context){
		database = new DataBaseHandler(context);
		String lastId = database.getLastWordId();
		AsyncHttpClient client = new AsyncHttpClient();
		// A request slower than 3000 ms ends in onFailure instead of onSuccess.
		client.setTimeout(3000);
		client.get(Constants.mainURL+Constants.wordOfTheDayUrl+lastId, null, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String response = new String(responseBody);
				// This must run before the reads below, since it replaces Constants.listofBeans.
				// If parsing fails, the list keeps its earlier value, so nothing is posted and the
				// next broadcast tries again.
				List<WordOfTheDayBean> earlier = Constants.listofBeans;
				insertWordOfTheDay(response,"wordoftheday");
				if (Constants.listofBeans == earlier)
					return;
				// The list set by insertWordOfTheDay holds exactly one bean.
				String word = Constants.listofBeans.get(0).getWord();
				String antonyms = Constants.listofBeans.get(0).getAntonyms();
				
				contentView.setTextViewText(R.id.word_value,word);
				contentView.setTextViewText(R.id.antonymsnoitify_value,antonyms);
				// The time is saved only after a word has been parsed, so a failed or unparsable
				// fetch keeps the old time and the next broadcast fetches again.
				Utilities.saveLastTime(context,System.currentTimeMillis());
				notificationManager.notify(TEMP_APP_ID,
						notification);

				
			}
			
			// Nothing is saved here, so the one-day check still passes on the next broadcast.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				
			}
			
		});

	  }
	public void insertWordOfTheDay(String response,
			String tableName) {
		String date = Utilities.getCurrentDate();
		try {
			JSONObject mainObj = new JSONObject(response);
			String dailyWord = mainObj.getString("dailyWord");
			String lastId = mainObj.getString("LastId");
			// dailyWord arrives as a JSON string inside the outer object, so it is parsed a second
			// time. Any missing key throws, which skips both the list update and the insert.
			JSONObject jsonObj = new JSONObject(dailyWord);

			String word = jsonObj.getString("Word");
			String antonyms = jsonObj.getString("Antonyms");
			String synonyms = jsonObj.getString("Synonyms");
			String meaning = jsonObj.getString("Meaning");
			String hindi = jsonObj.getString("Hindi");
			String usage = jsonObj.getString("Usage");

			WordOfTheDayBean bean = new WordOfTheDayBean();
			bean.setWord(word);
			bean.setAntonyms(antonyms);
			bean.setSynonyms(synonyms);
			bean.setMeaning(meaning);
			bean.setHindi(hindi);

			bean.setUsage(usage);
			bean.setDate(date);
			bean.setLastwordId(lastId);
			// A new list object, rather than an edit of the old one, is what lets the success
			// handler detect a parse by comparing references.
			List<WordOfTheDayBean> listofbeans = new ArrayList<WordOfTheDayBean>();
			listofbeans.add(bean);
			Constants.listofBeans = listofbeans;

			database.insertWordOfTheDay_Antonyms_Favorites(bean, tableName);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	
}
