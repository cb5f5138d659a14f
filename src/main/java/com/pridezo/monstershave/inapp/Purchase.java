/*
 * Parses one purchase JSON string into its SKU and its developer payload.
 */
package com.pridezo.monstershave.inapp;

import org.json.JSONException;
import org.json.JSONObject;

// A purchase, read from the store's purchase JSON.
public class Purchase {
	private final String sku, developerPayload;

	public Purchase(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		// getString throws JSONException when productId is absent, so construction fails.
		sku = o.getString("productId");
		// optString does not throw when the field is missing.
		developerPayload = o.optString("developerPayload");
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
