package com.pridezo.scootywash;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.lang.reflect.Method;

// Bridge to the game's native code: {"method": NAME, "params": {...}} both ways.
public class AndroidNDKHelper {
	/**
	 * Must be set before the game sends anything: with null, getClass throws and every call is
	 * logged as a bad message.
	 */
	private static Object reciever;

	public static void SetNDKReciever(Object reciever) {
		AndroidNDKHelper.reciever = reciever;
	}

	// Called by the game: runs the receiver's method NAME with the params on the UI thread.
	public static void CallFromCpp(final String json) {
		try {
			JSONObject message = new JSONObject(json);
			// Only public methods taking a single JSONObject can be found, so the receiver's
			// handlers must keep that signature.
			final Method method = reciever.getClass().getMethod(message.getString("method"), JSONObject.class);
			// A message without params passes null to the method.
			final JSONObject params = message.optJSONObject("params");
			// Parse and lookup errors are logged at once on the caller's thread; errors thrown by
			// the method are logged later on the main thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					try {
						method.invoke(reciever, params);
					} catch (Exception e) {
						Log.e("AndroidNDKHelper", "Failed: " + json, e);
					}
				}
			});
		} catch (Exception e) {
			Log.e("AndroidNDKHelper", "Bad message: " + json, e);
		}
	}

	public static void SendMessageWithParameters(String method, JSONObject params) {
		// The name is quoted; params is written as given, so null params become the JSON literal
		// null.
		SendToCpp("{\"method\":" + JSONObject.quote(method) + ",\"params\":" + params + "}");
	}

	private static native void SendToCpp(String json);
}
