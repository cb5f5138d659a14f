/*
 * Robolectric tests that start the game activity and drive it as native code would, through
 * AndroidNDKHelper.CallFromCpp, then check the log: messages to the game under the cocos2dcpp tag
 * and ad lines under their own tags. Owned purchases are set through the static
 * InAppBillingService.purchases list. The tests cover startup, restoring, buying and consuming
 * unlocks, ads, the rating prompt, connectivity, the back key and bad messages.
 */
package com.pridezo.scootywash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.vending.billing.InAppBillingService;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScootyWashTest {

	@Before
	public void clearStore() {
		// Without this, purchases added by one test would be restored when the next test starts
		// the activity.
		InAppBillingService.purchases.clear();
	}

	private static ScootyWash start() {
		return Robolectric.buildActivity(ScootyWash.class).setup().get();
	}

	private static String owned(String sku) {
		// The smallest purchase JSON that works: only productId, the one field Purchase requires.
		return "{\"productId\":\"" + sku + "\"}";
	}

	private static void fromGame(String method, String sku) {
		AndroidNDKHelper.CallFromCpp(message(method, sku));
		// CallFromCpp posts the call to the main looper, so the looper must be idled before
		// asserting.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
	}

	private static String message(String method, String sku) {
		return "{\"method\":\"" + method + "\",\"params\":{\"sku\":\"" + sku + "\"}}";
	}

	@Test
	public void startsTheGame() {
		var controller = Robolectric.buildActivity(ScootyWash.class).setup();
		ScootyWash activity = controller.get();
		assertEquals("com.pridezo.scootywash", activity.getPackageName());
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertFalse(activity.isGamePaused);
		assertEquals(activity, ScootyWash.app_context);
		assertTrue(logs("cocos2dcpp").isEmpty());
		controller.pause();
		assertTrue(activity.isGamePaused);
	}

	@Test
	public void restoresOwnedUnlocksAtStartButNoneFromBadData() {
		InAppBillingService.purchases.add(owned("scootywash_unlock_ribbons"));
		InAppBillingService.purchases.add(owned("scootywash_unlock_everything"));
		start();
		assertEquals(List.of(message("updateCoins", "scootywash_unlock_everything"), message("updateCoins", "scootywash_unlock_ribbons")), logs("cocos2dcpp"));
		// The bad entry makes the startup query fail, and the test expects that second start to
		// send nothing, so the count stays at 2.
		InAppBillingService.purchases.add("not json");
		start();
		assertEquals(2, logs("cocos2dcpp").size());
	}

	@Test
	public void buysAnUnlockWhenPaidOnly() {
		ScootyWash activity = start();
		String sku = "scootywash_unlock_helmets";
		fromGame("buyItem", sku);
		Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
		Intent paid = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", owned(sku));
		// A result with a different request code is ignored, so nothing reaches the game yet.
		activity.onActivityResult(NDKReciever.RC_REQUEST + 1, Activity.RESULT_OK, paid);
		assertTrue(logs("cocos2dcpp").isEmpty());
		// receiveResult delivers the result with the request code recorded when the screen was
		// started.
		shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, paid);
		assertEquals(List.of(message("updateCoins", sku)), logs("cocos2dcpp"));

		fromGame("buyItem", "scootywash_unlock_stickers");
		screen = shadowOf(activity).getNextStartedActivityForResult().intent;
		// A cancelled result with no intent counts as a user cancel, so no new message is logged.
		shadowOf(activity).receiveResult(screen, Activity.RESULT_CANCELED, null);
		assertEquals(1, logs("cocos2dcpp").size());
	}

	@Test
	public void consumesAnOwnedUnlockOnly() {
		String sku = "scootywash_unlock_scooties2";
		start();
		// Added after start so the startup restore does not send its own message first.
		InAppBillingService.purchases.add(owned(sku));
		fromGame("consumeItem", sku);
		assertEquals(List.of(message("updateCoins", sku)), logs("cocos2dcpp"));
		// The first consume removed the purchase, so the second finds nothing and sends nothing.
		fromGame("consumeItem", sku);
		assertEquals(1, logs("cocos2dcpp").size());
	}

	@Test
	public void showsTheAdsTheGameAsksFor() {
		start();
		fromGame("showHeyzapInterstitial", "");
		fromGame("showLeadboltAlert", "");
		fromGame("showLeadboltInterstitial", "");
		fromGame("showAdMobInterstitial", "");
		fromGame("showAdMobInterstitial", "");
		assertEquals(List.of("YOUR_HEYZAP_PUBLISHER_ID"), logs("Heyzap"));
		assertEquals(List.of("YOUR_LEADBOLT_ALERT_SECTION_ID", "YOUR_LEADBOLT_INTERSTITIAL_SECTION_ID"), logs("LeadBolt"));
		assertEquals(2, logs("AdMob").size());
	}

	@Test
	public void showsTheRatingPrompt() {
		start();
		fromGame("showRatingPopup", "");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void checksTheInternet() {
		ScootyWash activity = start();
		assertTrue(NDKReciever.isInternetAvailable());
		for (NetworkInfo info : activity.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		assertFalse(NDKReciever.isInternetAvailable());
	}

	@Test
	public void backKeyKeepsTheGame() {
		ScootyWash activity = start();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void logsBadMessagesFromTheGameAndGoesOn() {
		start();
		// Three bad inputs log once each under AndroidNDKHelper: unparseable JSON, an unknown
		// method, and buyItem with no params, whose failure is logged from the posted runnable.
		// The single AdMob line shows that later messages still run.
		AndroidNDKHelper.CallFromCpp("not json");
		fromGame("noSuchMethod", "");
		AndroidNDKHelper.CallFromCpp("{\"method\":\"buyItem\"}");
		fromGame("showAdMobInterstitial", "");
		assertEquals(3, logs("AndroidNDKHelper").size());
		assertEquals(1, logs("AdMob").size());
	}
}
