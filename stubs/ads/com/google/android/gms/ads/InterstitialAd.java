/*
 * Stand-in for the ad SDK's full-screen ad. The ad service is not served here and is not rebuilt:
 * a load makes it ready at once and showing it only logs and uses it up, as a real one is.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		Log.i("InterstitialAd", "interstitial " + adUnitId + " shown");
	}
}
