/* Stand-in for the Flurry analytics SDK: records nothing. */
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void setUseHttps(boolean useHttps) {
	}

	public static void onPageView() {
	}
}
