/* Stand-in for Google Play's billing service: the player owns nothing until a test adds a purchase. */
package com.android.vending.billing;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class InAppBillingService {
	// Google's purchase JSON of each owned item.
	public static final List<String> purchases = new ArrayList<String>();

	public static Intent getBuyIntent(String sku) {
		return new Intent("com.android.vending.billing.PURCHASE").putExtra("ITEM_ID", sku);
	}

	public static int consumePurchase(String sku) {
		for (String data : purchases) {
			try {
				if (new JSONObject(data).getString("productId").equals(sku)) {
					purchases.remove(data);
					return 0;
				}
			} catch (JSONException e) {
			}
		}
		return 8; // ITEM_NOT_OWNED
	}
}
