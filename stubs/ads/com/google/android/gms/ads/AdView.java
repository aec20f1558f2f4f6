/*
 * Stand-in for the ad SDK's banner view. The ad service is not served here and is not rebuilt:
 * this is a plain grey strip with the word "Ad", so the screens' ad slots show where a banner goes.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private String adUnitId;

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** No ad is fetched: the strip stays as it is. */
	public void loadAd(AdRequest request) {
	}
}
