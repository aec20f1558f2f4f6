package com.dalsatia.ads;

import android.app.Application;

import com.dalsatia.utilities.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The application; every screen takes its banner from here.
 */
public class App extends Application {

	public AdView loadAd() {
		AdView adView = new AdView(this);
		adView.setAdUnitId(Constants.bannerAd_Id);
		adView.loadAd(new AdRequest.Builder().build());
		return adView;
	}
}
