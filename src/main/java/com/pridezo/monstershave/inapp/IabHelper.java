/*
 * Wraps the billing service in callback methods, and each one calls its listener on the caller's
 * thread before it returns, so the "Async" names do not mean the work is deferred. Setup always
 * reports success. An inventory query parses the service's stored purchase JSON into an Inventory,
 * and consuming asks the service to remove a SKU. Buying takes two steps: launchPurchaseFlow saves
 * the request code and listener and opens the buy screen, then handleActivityResult, called from
 * the activity's onActivityResult, matches that code and passes the result to the saved listener.
 */
package com.pridezo.monstershave.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import org.json.JSONException;

// In-app billing through the store's billing service. Listeners are told at once.
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	/**
	 * Reported when purchase JSON fails to parse; any value other than 0 makes isSuccess false.
	 */
	public static final int IABHELPER_BAD_RESPONSE = -1002;

	private final String signatureBase64;
	private boolean debugLog;
	/**
	 * Stays -1 until a purchase flow starts, so earlier results are rejected unless their code is
	 * also -1.
	 */
	private int requestCode = -1;
	private OnIabPurchaseFinishedListener purchaseListener;

	public IabHelper(Context ctx, String base64PublicKey) {
		signatureBase64 = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	private void logDebug(IabResult result) {
		if (debugLog) Log.d("IabHelper", result.toString());
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup"));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		Inventory inventory = new Inventory();
		IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Query inventory");
		try {
			// A bad entry stops the loop: purchases parsed before it stay in the inventory, but
			// the whole query is reported as failed.
			for (String data : InAppBillingService.purchases) inventory.addPurchase(new Purchase(data));
		} catch (JSONException e) {
			result = new IabResult(IABHELPER_BAD_RESPONSE, "Bad purchase data");
		}
		logDebug(result);
		listener.onQueryInventoryFinished(result, inventory);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		this.requestCode = requestCode;
		// Saved here because the result arrives later, through handleActivityResult, which has no
		// listener argument.
		purchaseListener = listener;
		act.startActivityForResult(InAppBillingService.getBuyIntent(sku), requestCode);
	}

	// Reads the purchase screen's answer.
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning false tells the caller the result belongs to some other request and is its to
		// handle.
		if (requestCode != this.requestCode) return false;
		// A missing intent or any non-OK result code counts as a cancel (1); otherwise an absent
		// RESPONSE_CODE defaults to 0. For example, RESULT_OK with RESPONSE_CODE 0 gives success.
		int response = data == null || resultCode != Activity.RESULT_OK
				? BILLING_RESPONSE_RESULT_USER_CANCELED : data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
		IabResult result = new IabResult(response, "Purchase");
		Purchase purchase = null;
		try {
			// Purchase data is parsed only on success, so a cancelled flow reaches the listener
			// with a null purchase.
			if (result.isSuccess()) purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"));
		} catch (JSONException e) {
			result = new IabResult(IABHELPER_BAD_RESPONSE, "Bad purchase data");
		}
		logDebug(result);
		purchaseListener.onIabPurchaseFinished(result, purchase);
		return true;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		// The service's return code becomes the response: 0 means consumed, and any other value is
		// a failure.
		IabResult result = new IabResult(InAppBillingService.consumePurchase(purchase.getSku()), "Consume " + purchase.getSku());
		logDebug(result);
		listener.onConsumeFinished(purchase, result);
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}
}
