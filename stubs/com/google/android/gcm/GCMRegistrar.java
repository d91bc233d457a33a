// Stand-in for GCM registration: makes and keeps a local registration id and hands it to the app's GCMIntentService.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
	private static final String PREFS = "gcm_stand_in";
	private static final String KEY_REG_ID = "regId";

	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString(KEY_REG_ID, "");
	}

	/**
	 * Ignores senderIds and makes a random id itself, where the GCM library asks Google's servers
	 * for one.
	 */
	public static void register(Context context, String... senderIds) {
		String regId = "reg-" + UUID.randomUUID().toString();
		prefs(context).edit().putString(KEY_REG_ID, regId).commit();
		Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
		intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
		intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, regId);
		context.startService(intent);
	}

	public static void onDestroy(Context context) {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
