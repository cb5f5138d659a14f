/* Stand-in for the Chartboost ad SDK: no ad network, and so no interstitial on screen. */
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
	private static final Chartboost shared = new Chartboost();

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void cacheInterstitial() {
	}

	// True when it closed an interstitial on screen.
	public boolean onBackPressed() {
		return false;
	}
}
