/*
 * Handles Google Cloud Messaging callbacks delivered through GCMBaseIntentService and turns each
 * incoming message into a status-bar notification. onRegistered posts the registration id to
 * GCMConstant.SERVER_URL as a form, together with device identifiers, the model name and app
 * constants. onUnregistered posts only the id with an unreg flag. Message payloads are
 * '#'-separated strings that generateNotification splits into a title, a target URI and an alert
 * mode.
 */
package com.vn.brironor.treasureisland;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import ixmelor.common.GCMConstant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

	@SuppressWarnings("hiding")
	private static final String TAG = "GCMIntentService";
	/**
	 * Read from GCMConstant when the class loads; passed to the base class as the sender id and
	 * also sent as the pid field of the registration post.
	 */
	public static  String PROJECT_ID =GCMConstant.PROJECT_ID;

	IntentFilter gcmFilter;

	private String broadcastMessage;

	public GCMIntentService() {
		super(PROJECT_ID);
		broadcastMessage = "Khong co thong bao moi";		
		Log.e(TAG, "GCMIntentService init");
	}

	@Override
	protected void onError(Context ctx, String sError) {
		Log.d(TAG, "Error: " + sError);
	}

	@Override
	protected void onMessage(Context ctx, Intent intent) {

		Log.d(TAG, "Message Received");		
		// The payload is the string extra "message", expected in the title#link#mode form that
		// generateNotification parses.
		String message = intent.getStringExtra("message");
		generateNotification(getApplicationContext(), message);

	}

	@Override
	protected void onRegistered(Context ctx, String sId) {
		Log.e(TAG, " chay vao ham dang ky"+GCMConstant.SERVER_URL);
		HttpClient httpclient;
		HttpPost httppost;		
		try {
			// Both identifiers are read before the client is built. Without the phone-state
			// permission getDeviceId throws, the catch below absorbs it, and no post is sent.
			String deviceid = Settings.Secure.getString(getApplicationContext().getContentResolver(),Settings.Secure.ANDROID_ID); 
			TelephonyManager tManager = (TelephonyManager)getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
			String uid = tManager.getDeviceId();
			Log.e("deviceid = ", deviceid);
			String name = android.os.Build.MODEL;	

			httpclient = new DefaultHttpClient();
			httppost = new HttpPost(GCMConstant.SERVER_URL);

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);                                          
			nameValuePairs.add(new BasicNameValuePair("regid", sId));
			nameValuePairs.add(new BasicNameValuePair("name", name));
			nameValuePairs.add(new BasicNameValuePair("pid", PROJECT_ID));
			nameValuePairs.add(new BasicNameValuePair("deviceid", deviceid));
			nameValuePairs.add(new BasicNameValuePair("imei", uid));
			nameValuePairs.add(new BasicNameValuePair("aname", GCMConstant.APP_NAME));
			nameValuePairs.add(new BasicNameValuePair("pubsource", GCMConstant.PUB_SOURCE));

			// The fields go out as an application/x-www-form-urlencoded body. execute blocks on
			// the service's worker thread, and its response is not read.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));                                                  
			httpclient.execute(httppost);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onUnregistered(Context ctx, String regId) {

		HttpClient httpclient;
		HttpPost httppost;
		try {
			httpclient = new DefaultHttpClient();
			httppost = new HttpPost(GCMConstant.SERVER_URL);

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			// unreg=1 marks this post as a removal request for regid rather than a new
			// registration.
			nameValuePairs.add(new BasicNameValuePair("unreg", "1"));
			nameValuePairs.add(new BasicNameValuePair("regid", regId));

			httppost
			.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			httpclient.execute(httppost);

		} catch (Exception e) {
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		gcmFilter = new IntentFilter();
		gcmFilter.addAction("GCM_RECEIVED_ACTION");

	}

	@Override
	public void onDestroy() {
		// Lets GCMRegistrar release what it holds for this context before the service itself is
		// torn down.
		GCMRegistrar.onDestroy(getApplicationContext());        
		super.onDestroy();
	}

	private static void generateNotification(Context context, String message) {
		/* push message format: title#link#alert mode (R/C/RC)
		 * */
		int icon =android.R.drawable.ic_dialog_email;
		// getIdentifier returns 0 when no drawable named GCMConstant.IC_GCM exists, and in that
		// case the stock email icon is kept.
		int smallIcon = context.getResources().getIdentifier(GCMConstant.IC_GCM, "drawable",
                context.getPackageName());
		if(smallIcon!=0)icon = smallIcon;
		long when = System.currentTimeMillis();
		// With fewer than two fields the whole array is replaced by a fixed title and link. That
		// keeps arr[1] readable, and because the default has length two it falls into the branch
		// that enables both sound and vibration.
		String[] arr = message.split("#");
		if(arr.length<2){
			arr =new String[]{"The gioi giai tri","http://portal.example"};
		}
		String title = arr[0];

		String content = arr[1];

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, title, when);

		// The second field serves both as the notification text and as the URI that ACTION_VIEW
		// opens when the notification is tapped.
		Intent notificationIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(arr[1]));
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		PendingIntent intent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);		

		notification.setLatestEventInfo(context, title, content, intent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// The third field picks the alerts, ignoring case: "C" gives sound, "R" vibration, "RC"
		// both, and any other value neither. For example, "Sale#page#r" only vibrates.
		if (arr.length >= 3) {
			if (arr[2].equalsIgnoreCase("C")|| arr[2].equalsIgnoreCase("RC")) {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}
			if (arr[2].equalsIgnoreCase("R") || arr[2].equalsIgnoreCase("RC")) {
				notification.defaults |= Notification.DEFAULT_VIBRATE;
			}
		} else {
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}

		// Using the fixed id 0 means each new message replaces the previous notification instead
		// of stacking beside it.
		notificationManager.notify(0, notification);

	}

	

}
