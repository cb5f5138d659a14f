/*
 * Keeps owned purchases keyed by SKU; looking up an unowned SKU returns null.
 */
package com.pridezo.monstershave.inapp;

import java.util.HashMap;
import java.util.Map;

// The owned purchases, by SKU.
public class Inventory {
	private final Map<String, Purchase> purchases = new HashMap<>();

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	void addPurchase(Purchase purchase) {
		// A purchase with the same SKU replaces the earlier entry.
		purchases.put(purchase.getSku(), purchase);
	}
}
