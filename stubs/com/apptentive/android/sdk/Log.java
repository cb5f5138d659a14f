/* Stand-in for Apptentive's logger: writes to the Android log. */
package com.apptentive.android.sdk;

public class Log {

	public static void d(String tag, String message) {
		android.util.Log.d(tag, message);
	}

	public static void e(String tag, String message) {
		android.util.Log.e(tag, message);
	}
}
