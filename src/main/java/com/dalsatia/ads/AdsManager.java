/*
 * Holds one interstitial in a static field shared by all callers; it stays null until
 * loadAddFullAdd runs.
 */
package com.dalsatia.ads;

import android.app.Activity;

import com.dalsatia.utilities.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The full-page ad: prepared once by MainScreen and shown on every third display request.
 */
public class AdsManager {
	private static InterstitialAd interstitialAd;

	public static void loadAddFullAdd(Activity activity) {
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(Constants.fullAd_Id);
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public static void displayInterstitial() {
		Constants.adsCounter++;
		// The counter rises before the check, so calls 3, 6 and 9 show a loaded ad. Any other
		// call, or a call with no loaded ad, only advances the counter.
		if (interstitialAd != null && interstitialAd.isLoaded() && Constants.adsCounter % 3 == 0) {
			interstitialAd.show();
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}
}
