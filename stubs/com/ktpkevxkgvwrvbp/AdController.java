/* Stand-in for the LeadBolt ad SDK: showing an ad writes a log line. */
package com.ktpkevxkgvwrvbp;

import android.app.Activity;
import android.util.Log;

public class AdController {
	private final String sectionId;

	public AdController(Activity activity, String sectionId) {
		this.sectionId = sectionId;
	}

	public void loadAd() {
		Log.d("LeadBolt", sectionId);
	}
}
