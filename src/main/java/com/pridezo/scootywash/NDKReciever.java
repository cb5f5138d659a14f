/*
 * Carries out the native code's requests on the activity: showing ads or a rating prompt, starting
 * a purchase, or consuming an owned item. AndroidNDKHelper finds these methods by name through
 * reflection, and each must take one JSONObject, so renaming one breaks the game's calls to it.
 * Purchase and consume results reach the activity's listeners; they are not returned from these
 * methods.
 */
package com.pridezo.scootywash;

import com.pridezo.monstershave.inapp.IabHelper;
import com.pridezo.monstershave.inapp.IabResult;
import com.pridezo.monstershave.inapp.Inventory;
import com.pridezo.monstershave.inapp.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

// Runs the game's requests on the activity.
public class NDKReciever {
	/**
	 * Passed to launchPurchaseFlow; a result must carry this same code to be handled.
	 */
	static final int RC_REQUEST = 10001;
	private final ScootyWash activity;

	public NDKReciever(ScootyWash activity) {
		this.activity = activity;
	}

	public static void sendInAppMsgToCpp(String method, String sku) {
		AndroidNDKHelper.SendMessageWithParameters(method, new JSONObject(Collections.singletonMap("sku", sku)));
	}

	public void showHeyzapInterstitial(JSONObject params) {
		activity.startIntrestritial();
	}

	public void showLeadboltAlert(JSONObject params) {
		activity.loadLeadboltAlert();
	}

	public void showLeadboltInterstitial(JSONObject params) {
		activity.loadLeadboltInter();
	}

	public void showAdMobInterstitial(JSONObject params) {
		activity.AdMobInterstitial();
	}

	public void showRatingPopup(JSONObject params) {
		activity.loadApptentiveRatingModule();
	}

	public void buyItem(JSONObject params) throws JSONException {
		activity.mHelper.launchPurchaseFlow(activity, params.getString("sku"), RC_REQUEST, activity.mPurchaseFinishedListener);
	}

	public void consumeItem(JSONObject params) throws JSONException {
		final String sku = params.getString("sku");
		// Consumes only when a fresh inventory query lists the SKU; otherwise nothing happens and
		// no listener is told.
		activity.mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
			public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
				Purchase purchase = inventory.getPurchase(sku);
				if (purchase != null) activity.mHelper.consumeAsync(purchase, activity.mConsumeFinishedListener);
			}
		});
	}

	// Called by the game's native code.
	public static boolean isInternetAvailable() {
		return ((ScootyWash) ScootyWash.app_context).isConnectingToInternet(ScootyWash.app_context);
	}
}
