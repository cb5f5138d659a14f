/* Stand-in for the Heyzap ad SDK: keeps the publisher id. */
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {
	static String publisherId;

	public static void start(String publisherId, Activity activity) {
		HeyzapAds.publisherId = publisherId;
	}
}
