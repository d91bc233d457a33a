/*
 * Robolectric tests of how a stage ends: reaching the gate with three keys opens the win dialog,
 * stepping on a trap with one life opens the lost dialog, and their buttons replay, advance, save
 * the score, open a wait dialog or go back to the menu. Each test starts a game with Play.start,
 * moves the player by setting its sprite position through walkOnto, waits for a dialog with
 * play.shows, and checks canvas fields and the doremon_score preferences. Tests stop the game
 * before they end.
 */
package com.vn.brironor.treasureisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brisaza.vn.game.util.PostData;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

/** Jobs 15 to 17: the win and lost dialogs, save score, and the stage a map stage continues at. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land", shadows = BitmapSurfaceViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameEndTest {

	/** Puts the player, holding the three keys, on the stage's gate (or on a trap of the given kind). */
	private static void walkOnto(ChoppCanvas c, Class<?> type, int kind) {
		// Takes the first item of the given class and kind; the player's sprite is centred on it
		// horizontally with the bottoms aligned, e.g. a 40-wide item at x 200 and a 30-wide player
		// put the player at x 200 + 20 - 15 = 205.
		for (int i = 0; i < c.itemVector.size(); i++) {
			Item item = (Item) c.itemVector.elementAt(i);
			if (type.isInstance(item) && item.kind == kind) {
				c.mainSprite.key = 3;
				c.mainSprite.sprite.setPosition(item.sprite.getX() + item.sprite.getWidth() / 2 - c.mainSprite.sprite.getWidth() / 2,
						item.sprite.getY() + item.sprite.getHeight() - c.mainSprite.sprite.getHeight());
				return;
			}
		}
		// Fails at once rather than leave the player where it was when the stage has no such item.
		throw new AssertionError("no " + type.getSimpleName() + " " + kind + " on stage " + c.curStage);
	}

	private static int saved(String key) {
		// Reads an int from the game's preferences, where -1 means the key was never written.
		return RuntimeEnvironment.getApplication().getSharedPreferences("doremon_score", 0).getInt(key, -1);
	}

	@Test
	public void winDialogReplaysGoesToTheNextStageAndMenuRecordsItAsReached() throws Exception {
		Play play = Play.start(1, 100, 2, 3, 6, 0, 22);
		try {
			ChoppCanvas c = play.canvas;
			walkOnto(c, SpecialItem.class, 5);
			// The win dialog is dialog2, and the loop is no longer running while it shows.
			assertTrue(play.shows(() -> c.dialog2));
			assertFalse(CanvasManager.isRunning);
			assertEquals("You Score: " + c.mainSprite.score, ((TextView) c.dialog2.findViewById(R.id.text_score)).getText().toString());

			// Replay keeps curStage at 1 and clears the keys, so the player is placed again after
			// two frames have run.
			Play.click(c.dialog2, R.id.btnReplay);
			assertFalse(c.dialog2.isShowing());
			assertEquals(1, c.curStage);
			assertEquals(0, c.mainSprite.key);
			play.frames(2);
			walkOnto(c, SpecialItem.class, 5);
			assertTrue(play.shows(() -> c.dialog2));

			// Next moves from stage 1 to 2 and records 2 under status0; Menu from stage 2 records
			// 3 and finishes the activity.
			Play.click(c.dialog2, R.id.btnNext);
			assertEquals(2, c.curStage);
			assertEquals(2, saved("status0"));
			play.frames(2);
			walkOnto(c, SpecialItem.class, 5);
			assertTrue(play.shows(() -> c.dialog2));
			Play.click(c.dialog2, R.id.btnMenu);
			assertTrue(play.game.isFinishing());
			assertEquals(3, saved("status0"));
		} finally {
			play.stop();
		}
	}

	@Test
	public void nextIsLockedAfterTheLastStage() throws Exception {
		// Starts on stage 16, where Next on the win dialog leaves curStage at 16.
		Play play = Play.start(8, 0, 16, 3, 6, 0, 22);
		try {
			ChoppCanvas c = play.canvas;
			walkOnto(c, SpecialItem.class, 5);
			assertTrue(play.shows(() -> c.dialog2));
			Play.click(c.dialog2, R.id.btnNext);
			assertEquals(16, c.curStage);
			play.frames(2);
			c.mainSprite.nextStage = 2; // as the beaten boss sets it
			assertTrue(play.shows(() -> c.dialog2));
			// performClick returns false when no click listener runs, so Next does nothing here
			// and the dialog stays open.
			assertFalse(c.dialog2.findViewById(R.id.btnNext).performClick());
			assertTrue(c.dialog2.isShowing());
			assertEquals(16, c.curStage);
		} finally {
			play.stop();
		}
	}

	@Test
	public void losingTheLastLifeOffersReplayWhoseWaitDialogCountsTheLivesBack() throws Exception {
		// Timer threads alive before the game starts; what is new afterwards is the thread the
		// game's life clock started.
		Set<Thread> timers = Host.timers();
		Play play = Play.start(1, 0, 2, 1, 1, 0, 22);
		Set<Thread> lifeClock = Host.timers();
		lifeClock.removeAll(timers);
		try {
			ChoppCanvas c = play.canvas;
			// A trap with one life opens dialog1, the lost dialog, and saves 0 under status1.
			walkOnto(c, TrapItem.class, 1);
			assertTrue(play.shows(() -> c.dialog1));
			assertFalse(CanvasManager.isRunning);
			assertEquals(0, saved("status1"));

			Play.click(c.dialog1, R.id.btnReplay);
			assertTrue(play.shows(() -> c.dialogWait));
			TextView time = c.dialogWait.findViewById(R.id.txtTime);
			TextView lives = c.dialogWait.findViewById(R.id.txtLife);
			// The wait dialog counts down to the next life as m:ss, starting just under five
			// minutes.
			assertTrue(Host.await(() -> time.getText().toString().matches("4:[0-5][0-9]")));
			assertEquals("0", lives.getText().toString());
			// one life per five minutes: twelve minutes give two and keep the two spare minutes
			CanvasManager.time = System.currentTimeMillis() - 12 * 60000;
			assertTrue(Host.await(() -> lives.getText().toString().equals("2")));
			// Two lives use ten of the twelve minutes, so the clock moves to two minutes ago,
			// allowing 1.5 seconds of drift.
			assertEquals(2 * 60000, System.currentTimeMillis() - CanvasManager.time, 1500);
			// at most five, and a full count stops the clock
			CanvasManager.time = System.currentTimeMillis() - 60 * 60000;
			assertTrue(Host.await(() -> lives.getText().toString().equals("5")));
			// A time of 0 marks the clock as stopped.
			assertEquals(0, CanvasManager.time);

			Play.click(c.dialogWait, R.id.btnClose);
			assertTrue(play.game.isFinishing());
			assertEquals(5, saved("status1"));
			// the life clock ends with the screen
			assertEquals(1, lifeClock.size());
			assertTrue(Host.end(lifeClock));
		} finally {
			play.stop();
		}
	}

	private static String scores() throws Exception {
		// Builds the list address from the score-posting address by swapping its last path
		// segment, and reads the whole body: the \A delimiter makes next() return everything.
		try (InputStream in = new URL(PostData.URL_UP_SCORE.replace("score.jsp", "GetDC?page=1")).openStream()) {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	private static boolean posted(String entry) throws InterruptedException {
		// Polls because the post happens in the background; a network error only counts as not yet
		// posted.
		return Host.await(() -> {
			try {
				return scores().contains(entry);
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void saveScorePostsTheCleanedNameOrPlayerAndSaysSoWhenOffline() throws Exception {
		// startServer returns null when a server already runs, so only a server started here is
		// stopped at the end.
		GameServer server = Host.startServer();
		Play play = Play.start(1, 777, 2, 1, 1, 0, 22);
		try {
			ChoppCanvas c = play.canvas;
			walkOnto(c, TrapItem.class, 1);
			assertTrue(play.shows(() -> c.dialog1));
			EditText name = c.dialog1.findViewById(R.id.edt_Name);
			// The expected entry Ann 1 shows the surrounding spaces, the parentheses and the
			// question mark being dropped.
			name.setText("  Ann (1)? ");
			Play.click(c.dialog1, R.id.btnSaveScore);
			assertTrue(posted("<name>Ann 1</name><score>777</score>"));
			// An empty name is posted as Player.
			name.setText("");
			Play.click(c.dialog1, R.id.btnSaveScore);
			assertTrue(posted("<name>Player</name><score>777</score>"));

			ConnectivityManager network = (ConnectivityManager) play.game.getSystemService(Context.CONNECTIVITY_SERVICE);
			// With no active network the save shows the toast and posts nothing; the sleep and
			// idle give any stray post time to arrive before the list is checked.
			shadowOf(network).setActiveNetworkInfo(null);
			name.setText("Bob");
			Play.click(c.dialog1, R.id.btnSaveScore);
			assertEquals("No network connection, please check and try again!", ShadowToast.getTextOfLatestToast());
			Thread.sleep(300);
			ShadowLooper.idleMainLooper();
			assertFalse(scores().contains("Bob"));

			Play.click(c.dialog1, R.id.btnMenu);
			assertTrue(play.game.isFinishing());
		} finally {
			play.stop();
			if (server != null) {
				server.stop();
			}
		}
	}

	@Test
	public void eachMapStageContinuesAtItsFirstStage() throws Exception {
		// Map level n opens at stage 2n - 1, e.g. level 3 at stage 5, on both the canvas and the
		// player; the game is stopped first because only fields are read.
		for (int level = 1; level <= 8; level++) {
			Play play = Play.start(level, 0, 16, 3, 6, 0, 22);
			play.stop();
			assertEquals(2 * level - 1, play.canvas.curStage);
			assertEquals(2 * level - 1, play.canvas.mainSprite.curStage);
		}
	}
}
