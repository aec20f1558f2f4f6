package com.as.leaderboard_lib.core_utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;

public class Sm_utility {

	/** The id the score server keeps this device's scores and name under. */
	public static String getDeviceID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The whole text of the reader, its lines joined without breaks. */
	public static String ReadBigStringIn(BufferedReader reader) throws IOException {
		StringBuilder text = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null)
			text.append(line);
		reader.close();
		return text.toString();
	}

	/** A picture of the view as it is drawn now. */
	public static Bitmap getViewBitmap(View view, Context context) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
