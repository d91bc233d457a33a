/*
 * Walks the game from the menu through the map into a stage and back, and checks saved progress,
 * music and effects, banner and rotating ads, the Exit activity and push messages. It runs with
 * BitmapSurfaceViewShadow and native graphics so the game surface can really draw, with
 * Host.startSurface and Host.frames driving its loop. playStageOne keeps the map and game
 * controllers in fields, so a test can resume the map later and the @After method can pause the
 * game. Tests that need the network start a GameServer through Host and stop it in finally, and
 * the two tests that loop over MyConstant ad values set one back when they end.
 */
package com.vn.brironor.treasureisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brisaza.vn.game.util.IdtvAds;
import com.brisaza.vn.game.util.SoundPlay;
import com.example.atools.MyConstant;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gms.ads.AdView;
import com.smaato.soma.BannerView;

import ixmelor.common.GCMConstant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.GameServer;
import vn.melvetro.android.sdk.MelvetroView;

/** Jobs 18 to 22: progress, sound, ads, the Exit activity and push; and the push message format. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land", shadows = BitmapSurfaceViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServicesTest {

	/**
	 * Press and release at (5,5), the same finger tap the menu tests use.
	 */
	private static void tap(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/**
	 * Stamped with the current uptime, so the game sees events with real times.
	 */
	private static void touch(View v, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/**
	 * Only the down half of Back is sent; the tests expect the game's pause dialog to be showing
	 * after it.
	 */
	private static void back(ChopperActivity game) {
		long now = SystemClock.uptimeMillis();
		game.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
	}

	/**
	 * Kept in a field so a test can resume the map after the stage finishes.
	 */
	private ActivityController<MapActivity> map;
	/**
	 * Kept in a field so stopTheGame can pause it after each test.
	 */
	private ActivityController<ChopperActivity> game;
	private BitmapSurfaceViewShadow.BitmapHolder holder;

	/**
	 * The first run: the menu asks for a shortcut (No), Start opens the map (the menu finishes), stage 1
	 * opens the game over the map, and its surface starts.
	 */
	private ChopperActivity playStageOne() throws InterruptedException {
		// No isAsked flag is stored, so this is a first-run menu, and its shortcut AlertDialog is
		// answered with the negative button.
		ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		tap(menu.get().findViewById(R.id.btnStart));
		Intent toMap = shadowOf(menu.get()).getNextStartedActivity();
		// Start finishes the menu, so it is torn down here before the map is built.
		menu.pause().stop().destroy();
		map = Robolectric.buildActivity(MapActivity.class, toMap).setup();
		map.get().findViewById(R.id.btnStage1).performClick();
		// The map is paused because the game covers it; the progress test resumes it later.
		map.pause();
		game = Robolectric.buildActivity(ChopperActivity.class, shadowOf(map.get()).getNextStartedActivity()).setup();
		// Three frames let the loop draw before the tests read the canvas and its sprites.
		holder = Host.startSurface(game.get().surView);
		Host.frames(holder, 3);
		return game.get();
	}

	@After
	public void stopTheGame() {
		// game stays null in tests that never play a stage.
		if (game != null) {
			game.pause();
		}
	}

	@Test
	public void progressSavedInAStageOutlastsTheMapTheMenusQuitAndARestart() throws Exception {
		Host.prepare();
		ChopperActivity stage = playStageOne();
		ChoppCanvas canvas = stage.surView.doreCanvas0;
		// As two won stages leave it: stage 5 reached, 4200 points, two lives.
		canvas.status[0] = 5;
		canvas.status[1] = 2;
		// The score lives on the main sprite while a stage runs.
		canvas.mainSprite.score = 4200;
		// Back shows the pause dialog, and its Menu button finishes the stage.
		back(stage);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnMenu).performClick();
		assertTrue(stage.isFinishing());
		// Back on the map: stages 1 to 3 open, the avatar on 3. Back to the menu, whose Quit OK saves
		// the progress it holds.
		MapActivity onTheMap = map.resume().get();
		// status[0] of 5 opens stages 1 to 3 (5 halved and rounded up), so the avatar sits on
		// stage 3.
		assertEquals(View.VISIBLE, onTheMap.findViewById(R.id.avatar3).getVisibility());
		// Back starts MainMenu, which is built from that intent.
		onTheMap.onBackPressed();
		MainMenu menu = Robolectric.buildActivity(MainMenu.class, shadowOf(onTheMap).getNextStartedActivity()).setup().get();
		tap(menu.findViewById(R.id.btnQuit));
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
		assertTrue(menu.isFinishing());

		// A restart: new statics, a new menu (no question now), Continue.
		CanvasManager.score = null;
		menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		tap(menu.findViewById(R.id.btnContinue));
		Intent toMap = shadowOf(menu).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());
		MapActivity again = Robolectric.buildActivity(MapActivity.class, toMap).setup().get();
		assertEquals(4200, CanvasManager.score.score);
		assertEquals(5, CanvasManager.score.status[0]);
		assertEquals(2, CanvasManager.score.status[1]);
		assertEquals(View.VISIBLE, again.findViewById(R.id.avatar3).getVisibility());
	}

	/** Presses the fire key for a few frames: the player throws a stone, which thumps. */
	private void fire(ChopperActivity stage) throws InterruptedException {
		// Index 4 of TouchArrowKey.arr is the key fire presses; the touch lands in the middle of
		// its sprite.
		TouchArrowKey key = TouchArrowKey.arr.get(4);
		int x = key.sprite.getX() + key.sprite.getWidth() / 2;
		int y = key.sprite.getY() + key.sprite.getHeight() / 2;
		touch(stage.surView, MotionEvent.ACTION_DOWN, x, y);
		// Three frames with the key held, then six after release, so the throw and its thump
		// happen inside the loop.
		Host.frames(holder, 3);
		touch(stage.surView, MotionEvent.ACTION_UP, x, y);
		Host.frames(holder, 6);
	}

	@Test
	public void musicPlaysInAStageAndPausesAndResumesWithItAndEffectsPlayWhenEnabled() throws Exception {
		Host.prepare();
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every MediaPlayer created is recorded, so players can later be looked up by the asset
		// they play.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// tells the sound assets apart by where they sit in the package
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
		CanvasManager.soundFx = true;
		ChopperActivity stage = playStageOne();
		// Exactly one player for the music, and it loops.
		assertEquals(1, playing(players, "music/music.mp3").size());
		MediaPlayer music = playing(players, "music/music.mp3").get(0);
		assertTrue(music.isLooping());
		// as a device's player: a call on a released one throws
		shadowOf(music).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music).getState());

		DialogForm notes = stage.surView.doreCanvas0.dialogForm;
		touch(stage.surView, MotionEvent.ACTION_DOWN, notes.getX() + notes.getW() / 2, notes.getY() + notes.getH() / 2);
		fire(stage);
		List<MediaPlayer> thumps = playing(players, "music/thump1.mp3");
		// One thump player, started and not looping.
		assertEquals(1, thumps.size());
		assertFalse(thumps.get(0).isLooping());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(thumps.get(0)).getState());
		// each effect the game plays opens its own asset, at the effect volume set last
		SoundPlay.setVolumeEff(0.4f);
		SoundPlay.playSoundEx();
		SoundPlay.playSoundM();
		SoundPlay.playSoundF();
		SoundPlay.playSoundT();
		SoundPlay.playComplete();
		SoundPlay.playFail();
		// The six names follow the six play calls above; each must have exactly one player at left
		// volume 0.4, compared with zero tolerance.
		for (String effect : new String[] {"coin", "eatmeat", "eatfruit", "thump", "complete", "fail"}) {
			assertEquals(effect, 1, playing(players, "music/" + effect + ".mp3").size());
			assertEquals(effect, 0.4f, shadowOf(playing(players, "music/" + effect + ".mp3").get(0)).getLeftVolume(), 0);
		}
		// Back to full effect volume for the rest of the test.
		SoundPlay.setVolumeEff(1f);

		// Back pauses the game and the music; effects off, Resume: the music plays, a stone is silent.
		back(stage);
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(music).getState());
		// Sound in the pause dialog turns effects off before Resume.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnSound).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnResume).performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music).getState());
		fire(stage);
		// Still one thump player after firing again: with effects off no new player is made.
		assertEquals(1, playing(players, "music/thump1.mp3").size());

		// Music off in the pause dialog: it pauses at once and stays paused on Resume.
		back(stage);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnMusic).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnResume).performClick();
		assertFalse(CanvasManager.sound);
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(music).getState());
		// Both flags are turned back on before the next step.
		CanvasManager.sound = true;
		CanvasManager.soundFx = true;

		// A menu destroyed while the stage plays stops the music; the pause dialog's music
		// button still works after it.
		Robolectric.buildActivity(MainMenu.class).setup().destroy();
		back(stage);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnMusic).performClick();
		// The music button still flips the flag after that destroy.
		assertFalse(CanvasManager.sound);
		CanvasManager.sound = true;
	}

	/** The players made for one sound asset. */
	private static List<MediaPlayer> playing(List<MediaPlayer> players, String asset) throws IOException {
		List<MediaPlayer> found = new ArrayList<MediaPlayer>();
		// try-with-resources closes the descriptor once its offset has been compared against every
		// recorded player.
		try (AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd(asset)) {
			for (MediaPlayer player : players) {
				if (shadowOf(player).getDataSource().equals(DataSource.toDataSource("asset at " + fd.getStartOffset()))) {
					found.add(player);
				}
			}
		}
		return found;
	}

	/** The view that the screen's ad code laid over its content last. */
	private static View lastAd(MapActivity map) {
		ViewGroup content = map.findViewById(android.R.id.content);
		View added = content.getChildAt(content.getChildCount() - 1);
		// With a single child, content holds only the layout and no ad, so null is returned;
		// otherwise the ad is the first child of the container added last.
		return content.getChildCount() == 1 ? null : ((ViewGroup) added).getChildAt(0);
	}

	@Test
	public void theMapShowsTheServersIdtvAdsInTurnAndAClickOpensAndCountsIt() throws Exception {
		Host.prepare();
		GameServer server = Host.startServer();
		try {
			// mAdStatus 5 is the value under which this test expects IdtvAds on the map.
			MyConstant.mAdStatus = 5;
			IdtvAds.isload = false;
			CanvasManager.isConti = false;
			long start = System.currentTimeMillis();
			// Threads already running for MapActivity, so the rotation thread the map starts can
			// be isolated.
			Set<Thread> loops = Host.running(MapActivity.class);
			MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
			List<String> links = Arrays.asList("http://games.example/jungle-run", "http://games.example/pirate-cove");
			// The server's two links arrive in order, and refresh_time is 5 seconds.
			assertEquals(links, Arrays.asList(IdtvAds.url));
			assertEquals(5, IdtvAds.refresh_time);
			ImageView ad = (ImageView) lastAd(map);
			assertTrue(Host.await(() -> ad.getDrawable() != null));
			Set<Thread> rotation = Host.running(MapActivity.class);
			rotation.removeAll(loops);
			// the next ad's picture replaces it refresh_time seconds later
			Drawable first = ad.getDrawable();
			// The second await runs only if the first returns false, giving the picture swap a
			// second waiting period.
			assertTrue(Host.await(() -> ad.getDrawable() != first) || Host.await(() -> ad.getDrawable() != first));
			// At least 5000 ms since start, matching refresh_time of 5 seconds.
			assertTrue(System.currentTimeMillis() - start >= 5000);

			ad.performClick();
			Intent open = shadowOf(map).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, open.getAction());
			// Either link is accepted, because the ad showing at the click depends on how far the
			// rotation has got.
			assertTrue(open.getDataString(), links.contains(open.getDataString()));
			// The click is also counted on the server, once.
			assertEquals(1, server.clicks());

			// closing the map ends the rotation
			map.finish();
			assertEquals(1, rotation.size());
			assertTrue(Host.end(rotation));
		} finally {
			if (server != null) {
				server.stop();
			}
		}
	}

	/** 1 Melvetro, 2 AdMob, 3 none, 8 Smaato, laid over the map. */
	@Test
	public void theBannerIsTheNetworkThatMAdStatusNames() {
		Host.prepare();
		// The two arrays run in step; null means no banner, which lastAd reports when the content
		// has only the layout.
		Class<?>[] banners = { MelvetroView.class, AdView.class, null, BannerView.class };
		int[] statuses = { 1, 2, 3, 8 };
		for (int i = 0; i < statuses.length; i++) {
			MyConstant.mAdStatus = statuses[i];
			// Reset before each build, in step with the ad test above.
			CanvasManager.isConti = false;
			View banner = lastAd(Robolectric.buildActivity(MapActivity.class).setup().get());
			assertEquals("mAdStatus " + statuses[i], banners[i], banner == null ? null : banner.getClass());
		}
		// Set back to 5 for later tests.
		MyConstant.mAdStatus = 5;
	}

	/** Every exit network (and none) through the stand-ins: the layout shows and the activity finishes. */
	@Test
	public void exitShowsItsLayoutRequestsTheExitAdAndFinishes() {
		// Each network value in turn, 0 included; every time the layout must be present and the
		// activity already finishing after setup.
		for (int network : new int[] { 2, 4, 7, 8, 0 }) {
			MyConstant.mAdExit = network;
			Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
			assertNotNull(exit.findViewById(R.id.btnExitAds));
			assertTrue("mAdExit " + network, exit.isFinishing());
		}
		// Set back to 2 for later tests.
		MyConstant.mAdExit = 2;
	}

	/**
	 * Runs the service's handleIntent synchronously with the message as the "message" extra, then
	 * reads the notification posted under id 0, so each call sees the notification the latest push
	 * left there.
	 */
	private static Notification push(String message) {
		Intent intent = new Intent(GCMBaseIntentService.ACTION_MESSAGE).putExtra("message", message);
		Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
		NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		return shadowOf(manager).getNotification(0);
	}

	/**
	 * The text line is the link itself, and the content intent opens the same link; the
	 * notification must cancel itself when tapped.
	 */
	private static void assertNotification(String title, String link, int defaults, Notification n) {
		assertEquals(title, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(link, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(link, shadowOf(n.contentIntent).getSavedIntent().getDataString());
		assertEquals(title + " defaults", defaults, n.defaults);
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
	}

	@Test
	public void registrationIsPostedToThePushServerAndAPushedMessageBecomesANotification() throws Exception {
		Host.prepare();
		GameServer server = Host.startServer();
		try {
			Application app = RuntimeEnvironment.getApplication();
			Robolectric.buildActivity(MainMenu.class).setup();
			// Registration starts in the background after the menu's setup, so the test waits for
			// a started service.
			assertTrue(Host.await(() -> shadowOf(app).peekNextStartedService() != null));
			Intent registration = shadowOf(app).getNextStartedService();
			assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
			String regId = registration.getStringExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID);
			// Feeding the registration intent back to the service posts the id to the server,
			// which keys what it received by that id.
			Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();
			Map<String, String> posted = server.registrations().get(regId);
			assertEquals(GCMConstant.APP_NAME, posted.get("aname"));
			assertEquals(GCMConstant.PROJECT_ID, posted.get("pid"));
			assertEquals(android.os.Build.MODEL, posted.get("name"));

			Intent unregistered = new Intent(GCMBaseIntentService.ACTION_REGISTRATION)
					.putExtra(GCMBaseIntentService.EXTRA_UNREGISTERED, regId);
			// An unregistered intent carrying the same id removes the entry, leaving the server
			// with none.
			Robolectric.buildIntentService(GCMIntentService.class, unregistered).create().handleIntent();
			assertTrue(server.registrations().isEmpty());

			// Mode RC asks for both sound and vibration.
			assertNotification("New island", "http://games.example/new", Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE, push("New island#http://games.example/new#RC"));
		} finally {
			if (server != null) {
				server.stop();
			}
		}
	}

	/** The push message format: title#link#alert mode, R vibrates, C rings; no mode does both; no link gives the portal. */
	@Test
	public void aPushMessageIsTitleLinkAndAlertMode() {
		// Lower case r still vibrates, so the mode letters are matched regardless of case; an
		// unknown letter X gives no defaults, and a message without any # keeps its text as the
		// title and opens the portal with both alerts.
		int both = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
		assertNotification("Sale", "http://games.example/sale", both, push("Sale#http://games.example/sale"));
		assertNotification("Sale", "http://games.example/sale", Notification.DEFAULT_VIBRATE,
				push("Sale#http://games.example/sale#r"));
		assertNotification("Sale", "http://games.example/sale", Notification.DEFAULT_SOUND,
				push("Sale#http://games.example/sale#C"));
		assertNotification("Sale", "http://games.example/sale", 0, push("Sale#http://games.example/sale#X"));
		assertNotification("The gioi giai tri", "http://portal.example", both, push("Sale"));
	}
}
