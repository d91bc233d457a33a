/*
 * Tests library helpers under Robolectric: Tools answers about the network, device and screen,
 * posts a notification, sets and cancels a repeating alarm, parses ints, hashes the time and
 * downloads from the local server; ConfirmDialog and GameDialogExit are driven through their
 * buttons; and ActivityCommon's SMS result is checked as a toast. Device values are put in through
 * shadows first, so each answer can be compared with a fixed string.
 */
package com.vn.brironor.treasureisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brisaza.vn.game.util.ExitAds;
import com.brisaza.vn.game.util.GameDialogExit;
import com.example.atools.MyConstant;
import com.example.atools.MyScheRcv;

import ixmelor.common.ActivityCommon;
import ixmelor.common.Tools;

import java.security.MessageDigest;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;
import vn.melvetro.android.sdk.ConfirmDialog;

/** Jobs 23 to 26: the library calls that have no screen of their own, as the README shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LibraryTest {

	/**
	 * Lowercase hex MD5 of the text's UTF-8 bytes, the same form MD5.toHex writes, used to
	 * recognise a hash of the time.
	 */
	private static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	@Test
	public void toolsAnswerForTheNetworkTheDeviceTheAlarmAndTheServer() throws Exception {
		Host.prepare();
		GameServer server = Host.startServer();
		try {
			Application context = RuntimeEnvironment.getApplication();
			assertTrue(Tools.isNetworkAvailable(context));
			assertTrue(Tools.isConnectingToInternet(context));

			// The text before # becomes the notification title, and the part after it becomes the
			// data of its content intent.
			Tools.generateNotification(context, "New island#http://games.example/new");
			Notification n = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(0);
			assertEquals("New island", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
			assertEquals("http://games.example/new", shadowOf(n.contentIntent).getSavedIntent().getDataString());

			// The repeating alarm to MyScheRcv: from now, in N seconds, or at h:m:s; cancel removes it.
			ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
			long now = System.currentTimeMillis();
			// With no arguments the alarm fires within a second and repeats every mFreqSec
			// seconds.
			Tools.setAlarm(context);
			ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
			assertEquals(MyConstant.mFreqSec * 1000L, alarm.interval);
			assertTrue(alarm.triggerAtTime - now < 1000);
			Intent toReceiver = shadowOf(alarm.operation).getSavedIntent();
			assertEquals(MyScheRcv.class.getName(), toReceiver.getComponent().getClassName());
			// A plus sign means seconds from now: +60 fires 60 seconds ahead and repeats every 10;
			// it replaces the first alarm, so only one stays scheduled.
			Tools.setAlarm(context, "+60", 10);
			assertEquals(1, alarms.getScheduledAlarms().size());
			alarm = alarms.peekNextScheduledAlarm();
			assertEquals(10000, alarm.interval);
			assertTrue(Math.abs(alarm.triggerAtTime - now - 60000) < 1000);
			// Without a plus sign the string is a time of day in the local zone.
			Tools.setAlarm(context, "7:30:15", 10);
			Calendar at = Calendar.getInstance();
			at.setTimeInMillis(alarms.peekNextScheduledAlarm().triggerAtTime);
			assertEquals("7:30:15", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE) + ":" + at.get(Calendar.SECOND));
			Tools.cancelAlarm(context);
			assertTrue(alarms.getScheduledAlarms().isEmpty());

			// Device id: IMEI, Android id, then one digit a build field (its length mod 10).
			shadowOf(context.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
			Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
			ShadowBuild.setBrand("Acme");
			ShadowBuild.setModel("Tab 7");
			assertEquals("356938035643809-a1b2c3-1411151", Tools.getDeviceId(context));
			assertEquals("356938035643809", Tools.getImei(context));

			// 800x480 follows from the screen qualifiers; its 933-pixel diagonal over 160 dpi
			// gives 5.83 inches.
			assertEquals("800x480", Tools.getScreenResolution(context));
			assertEquals("5.83", Tools.getScreenSize_Inches(context));
			assertEquals("MobileSize", Tools.getDeviceSizeType(context));
			assertEquals("MobileType", Tools.getDevicePhoneType(context));
			// With no phone radio the device counts as a tablet.
			shadowOf(context.getSystemService(TelephonyManager.class)).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
			assertEquals("TabletType", Tools.getDevicePhoneType(context));

			// Surrounding spaces are trimmed; anything that does not parse, or null, gives the
			// default.
			assertEquals(42, Tools.convertInt(" 42 ", 7));
			assertEquals(7, Tools.convertInt("4x2", 7));
			assertEquals(7, Tools.convertInt(null, 7));

			// The id is the MD5 of some millisecond time, so every millisecond between the two
			// readings is tried.
			long before = System.currentTimeMillis();
			String id = Tools.getUniqueClientID();
			long after = System.currentTimeMillis();
			boolean hashOfTheTime = false;
			for (long t = before; t <= after; t++) {
				hashOfTheTime |= id.equals(md5(String.valueOf(t)));
			}
			assertTrue(id, hashOfTheTime);

			// The games list comes back as text; a path with nothing behind it gives null instead
			// of an exception.
			String games = Tools.downloadUrlToString("http://ads.example:8088/tvs/ads?l=1");
			assertTrue(games, games.contains("<Name>Jungle Run</Name>"));
			assertNull(Tools.downloadUrlToString("http://ads.example:8088/img/none.png"));

			// killApp(true) calls System.exit, which would end the test JVM: only the kill branch runs.
			Tools.killApp(false);
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));

			// With no networks and no active one, both checks turn false.
			shadowOf(context.getSystemService(ConnectivityManager.class)).clearAllNetworks();
			shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
			assertFalse(Tools.isNetworkAvailable(context));
			assertFalse(Tools.isConnectingToInternet(context));
		} finally {
			if (server != null) {
				server.stop();
			}
		}
	}

	/**
	 * Depth-first search for the first Button whose text equals the label, or null when none
	 * matches.
	 */
	private static Button button(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = button(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void confirmDialogOkAndCancelCallTheHandlerAndClose() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final int[] ok = { 0 };
		final int[] cancel = { 0 };
		// One-element arrays let the anonymous handler change the counters.
		ConfirmDialog dialog = new ConfirmDialog(activity, "Buy <b>5 lives</b>?", new ConfirmDialog.Handler() {
			public void clickOK() {
				ok[0]++;
			}

			public void clickCancel() {
				cancel[0]++;
			}
		});
		dialog.show();
		// The button with the first label calls clickOK and closes the dialog; the button with the
		// second label calls clickCancel.
		button(dialog.getWindow().getDecorView(), "\u0110\u1ed3ng \u00fd").performClick();
		assertEquals(1, ok[0]);
		assertFalse(dialog.isShowing());

		dialog.show();
		button(dialog.getWindow().getDecorView(), "B\u1ecf qua").performClick();
		// Idling the looper lets the posted callback and dismissal run before the checks.
		ShadowLooper.idleMainLooper();
		assertEquals(1, ok[0]);
		assertEquals(1, cancel[0]);
		assertFalse(dialog.isShowing());

		// Back declines too
		dialog.show();
		dialog.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertEquals(2, cancel[0]);
		assertFalse(dialog.isShowing());
	}

	/** Opens the exit question on a new activity and answers Yes. */
	private static Activity answerYes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Clicks the positive button of the exit question and idles so that the resulting activity
		// start and finish have happened.
		new GameDialogExit(activity).show().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	@Test
	public void gameDialogExitYesOpensExitAdsOnlyOnlineWithExitStatusOneAndFinishes() {
		Host.prepare();
		Activity activity = answerYes();
		Intent exitAds = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExitAds.class.getName(), exitAds.getComponent().getClassName());
		// ExitAds opens with MORE false.
		assertFalse(exitAds.getBooleanExtra("MORE", true));
		assertTrue(activity.isFinishing());

		// With mExitStatus 0 no ExitAds opens, yet the activity still finishes; the static field
		// is set back to 1 because later steps and tests share it.
		MyConstant.mExitStatus = 0;
		activity = answerYes();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
		MyConstant.mExitStatus = 1;

		// Offline, Yes finishes without opening ExitAds.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		activity = answerYes();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());

		AlertDialog question = new GameDialogExit(activity = Robolectric.buildActivity(Activity.class).setup().get()).show();
		// No closes the question and leaves the activity running.
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(question.isShowing());
		assertFalse(activity.isFinishing());

		// onOpenLink starts a VIEW intent for mExtLink.
		GameDialogExit.onOpenLink(activity);
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(MyConstant.mExtLink, link.getDataString());
	}

	@Test
	public void processResultFromSmsToastsTheResult() {
		ActivityCommon activity = Robolectric.buildActivity(ActivityCommon.class).setup().get();
		// true and false each show their own fixed toast text.
		activity.processResultFromSMS(true);
		assertEquals("\u00c4\ufffd\u00c3\u00a3 g\u00e1\u00bb\u00adi SMS x\u00e1\u00bb\u00ad l\u00c3\u00bd th\u00c3\u00a0nh c\u00c3\u00b4ng!",
				ShadowToast.getTextOfLatestToast());
		activity.processResultFromSMS(false);
		assertEquals("L\u00e1\u00bb\u2014i g\u00e1\u00bb\u00adi SMS", ShadowToast.getTextOfLatestToast());
	}
}
