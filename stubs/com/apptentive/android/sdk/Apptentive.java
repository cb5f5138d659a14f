/* Stand-in for the Apptentive SDK: its rating module asks the player to rate the app. */
package com.apptentive.android.sdk;

import android.app.Activity;
import android.app.AlertDialog;

public class Apptentive {

	public static void onStart(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static RatingModule getRatingModule() {
		return new RatingModule();
	}

	public static class RatingModule {
		public void run(Activity activity) {
			new AlertDialog.Builder(activity).setMessage("Rate this game?").setPositiveButton("Rate", null).show();
		}
	}
}
