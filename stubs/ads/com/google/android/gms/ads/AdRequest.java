/*
 * Stand-in for the ad SDK's ad request. The ad service is not served here: a request carries
 * nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
