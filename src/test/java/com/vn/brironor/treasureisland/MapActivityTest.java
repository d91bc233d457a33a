package com.vn.brironor.treasureisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.GameServer;

/** Job 9, the stage map, and the rules it rests on: unlocking by status[0], and the life refill with its cap. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MapActivityTest {

	private static final int[] STAGES = { R.id.btnStage1, R.id.btnStage2, R.id.btnStage3, R.id.btnStage4,
			R.id.btnStage5, R.id.btnStage6, R.id.btnStage7, R.id.btnStage8 };
	private static final int[] AVATARS = { R.id.avatar1, R.id.avatar2, R.id.avatar3, R.id.avatar4, R.id.avatar5,
			R.id.avatar6, R.id.avatar7, R.id.avatar8 };

	/** Opens the menu and taps its Start button as the user does; returns the map it opens. */
	private static ActivityController<MapActivity> startFromMenu() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		View start = menu.findViewById(R.id.btnStart);
		start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		start.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
		Intent map = shadowOf(menu).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		return Robolectric.buildActivity(MapActivity.class, map).setup();
	}

	private static TextView waitText(int id) {
		return (TextView) ShadowDialog.getLatestDialog().findViewById(id);
	}

	@Test
	public void startOpensTheMapWhoseStagePlaysOrWaitsForALifeAndBackReturnsToTheMenu() throws Exception {
		Host.prepare();
		GameServer server = Host.startServer();
		try {
			CanvasManager.time = 0;
			CanvasManager.gamesList = null;
			Set<Thread> timers = Host.timers();
			ActivityController<MapActivity> controller = startFromMenu();
			MapActivity map = controller.get();
			Set<Thread> lifeClock = Host.timers();
			lifeClock.removeAll(timers);
			assertTrue(Host.await(() -> CanvasManager.gamesList != null && CanvasManager.gamesList.size() > 0));

			// A new game: stage 1 is unlocked, with the avatar on it, and it opens the game.
			assertEquals(View.VISIBLE, map.findViewById(R.id.avatar1).getVisibility());
			assertTrue(map.findViewById(R.id.btnStage1).performClick());
			Intent game = shadowOf(map).getNextStartedActivity();
			assertEquals(ChopperActivity.class.getName(), game.getComponent().getClassName());
			assertTrue(game.getBooleanExtra("CONTI", false));
			assertEquals(1, CanvasManager.currentLevel);

			// With no lives left the stage shows the wait dialog with a promoted game instead.
			CanvasManager.score.status[1] = 0;
			map.findViewById(R.id.btnStage1).performClick();
			assertNull(shadowOf(map).getNextStartedActivity());
			Dialog wait = ShadowDialog.getLatestDialog();
			assertTrue(wait.isShowing());
			String name = waitText(R.id.txtAds).getText().toString();
			assertTrue(CanvasManager.gamesList.stream().anyMatch(g -> name.equals(g.get(MapActivity.KEY_NAME))));
			wait.findViewById(R.id.btnClose).performClick();
			assertFalse(wait.isShowing());

			long now = SystemClock.uptimeMillis();
			map.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
			map.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
			assertEquals(MainMenu.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
			assertTrue(map.isFinishing());
			// the screen's life clock ends when it is destroyed
			controller.pause().stop().destroy();
			assertEquals(1, lifeClock.size());
			assertTrue(Host.end(lifeClock));
		} finally {
			if (server != null) {
				server.stop();
			}
		}
	}

	@Test
	public void stagesUpToHalfOfStatus0RoundedUpAreUnlockedAndTheRestDoNothing() {
		Host.prepare();
		CanvasManager.time = 0;
		ActivityController<MapActivity> controller = startFromMenu();
		// Back from a game that reached stage 5 (two game stages a map stage): map stages 1 to 3 are open.
		controller.pause();
		CanvasManager.score.status[0] = 5;
		CanvasManager.score.updateData();
		MapActivity map = controller.resume().get();
		for (int i = 0; i < 8; i++) {
			assertEquals("avatar " + (i + 1), i == 2 ? View.VISIBLE : View.GONE,
					map.findViewById(AVATARS[i]).getVisibility());
		}
		CanvasManager.currentLevel = 0;
		for (int i = 3; i < 8; i++) {
			assertFalse(map.findViewById(STAGES[i]).performClick());
		}
		assertNull(shadowOf(map).getNextStartedActivity());
		assertEquals(0, CanvasManager.currentLevel);

		assertTrue(map.findViewById(STAGES[2]).performClick());
		assertEquals(ChopperActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
		assertEquals(3, CanvasManager.currentLevel);
	}

	@Test
	public void theWaitDialogCountsDownAndRefillsOneLifePerFiveMinutesUpToFive() throws Exception {
		Host.prepare();
		CanvasManager.time = 0;
		CanvasManager.gamesList = null;
		MapActivity map = startFromMenu().get();
		CanvasManager.score.status[1] = 0;
		CanvasManager.score.status[2] = 2;
		map.findViewById(R.id.btnStage1).performClick();
		TextView time = waitText(R.id.txtTime);
		TextView life = waitText(R.id.txtLife);

		// Five seconds short of a period: no life yet, the countdown shows m:ss with the zero.
		CanvasManager.time = System.currentTimeMillis() - 295000;
		assertTrue(Host.await(() -> time.getText().toString().matches("0:0[345]")));
		assertEquals(0, CanvasManager.score.status[1]);

		// Two whole periods and a minute: two lives and full blood; the minute already spent is kept.
		CanvasManager.time = System.currentTimeMillis() - 660000;
		assertTrue(Host.await(() -> "2".equals(life.getText().toString())));
		assertEquals(2, CanvasManager.score.status[1]);
		assertEquals(6, CanvasManager.score.status[2]);
		long kept = System.currentTimeMillis() - CanvasManager.time;
		assertTrue("kept " + kept, kept >= 60000 && kept < 65000);
		assertTrue(Host.await(() -> time.getText().toString().matches("[34]:[0-5][0-9]")));

		// Four periods from three lives would make seven: lives stop at five and the clock stops.
		CanvasManager.score.status[1] = 3;
		CanvasManager.time = System.currentTimeMillis() - 4 * 300000;
		assertTrue(Host.await(() -> CanvasManager.time == 0));
		assertEquals(5, CanvasManager.score.status[1]);
		CanvasManager.score.loadScores();
		assertEquals(5, CanvasManager.score.status[1]);
		assertEquals(0, CanvasManager.time);
		assertTrue(Host.await(() -> "5".equals(life.getText().toString())));
	}
}
