/* Stand-in for Heyzap's interstitial: showing it writes a log line. */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {

	public static void display(Activity activity) {
		Log.d("Heyzap", HeyzapAds.publisherId);
	}
}
