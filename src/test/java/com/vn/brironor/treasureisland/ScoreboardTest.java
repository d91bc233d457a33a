/*
 * Opens HighScore and ExitAds from the main menu, both talking to a GameServer that Host starts,
 * and checks the rows their lists show. Scores are first posted through PostData.updiem, and each
 * post waits for its saving dialog to close, so the server holds them all before any list is read.
 * The threads running for a screen class are captured before and after it opens, and the one the
 * screen added is handed to Host.end once the screen finishes. The server is stopped in a finally
 * block, so a failed assertion does not leave it running.
 */
package com.vn.brironor.treasureisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brisaza.vn.game.util.ExitAds;
import com.brisaza.vn.game.util.PostData;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.GameServer;

/** Jobs 6 and 7: High score and Guide open their lists read from the server stand-in, and leave again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ScoreboardTest {

	/**
	 * Stores isAsked before the menu is built, so the first-run shortcut question does not appear
	 * over it.
	 */
	private static MainMenu menu() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isAsked", true).commit();
		return Robolectric.buildActivity(MainMenu.class).setup().get();
	}

	/** Taps the menu button and opens the activity it starts. */
	private static <T extends Activity> T open(MainMenu menu, int id, Class<T> type) {
		// The same press and release as a finger; the activity is then built from the very intent
		// the menu started, extras included.
		View button = menu.findViewById(id);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Saves a score as the win and lost dialogs do, and waits until the post is done. */
	private static void saveScore(Activity activity, long score, String name) throws InterruptedException {
		// The same name fills both name arguments.
		new PostData(activity).updiem(String.valueOf(score), name, name, PostData.PARTNER);
		Dialog saving = ShadowDialog.getLatestDialog();
		// The dialog is captured before waiting, so the condition watches this post's dialog and
		// not a later one.
		assertTrue(Host.await(() -> !saving.isShowing()));
	}

	@Test
	public void highScoreListsTheRankedScoresAndItsQuitAndBackLeave() throws Exception {
		Host.prepare();
		GameServer server = Host.startServer();
		try {
			MainMenu menu = menu();
			saveScore(menu, 800, "Bo");
			saveScore(menu, 1500, "Ann");
			// twelve in all: the server sends ten a page
			for (int i = 0; i < 10; i++) {
				// Scores 100 down to 91 all rank below 800, so they take places 3 to 12 in this
				// order, with P9 last.
				saveScore(menu, 100 - i, "P" + i);
			}

			// Threads already running for HighScore, so the ones the new screen starts can be told
			// apart later.
			Set<Thread> loops = Host.running(HighScore.class);
			HighScore scores = open(menu, R.id.btnHighScore, HighScore.class);
			ListView list = (ListView) scores.findViewById(R.id.list_easy);
			// At least ten rows, because the first page holds ten; the list fills in the
			// background, hence the wait.
			assertTrue(Host.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 10));
			View first = list.getAdapter().getView(0, null, list);
			assertEquals("1", text(first, R.id.score_pos));
			assertEquals("Ann", text(first, R.id.score_name));
			assertEquals("1500", text(first, R.id.score_value));
			View second = list.getAdapter().getView(1, null, list);
			assertEquals("2", text(second, R.id.score_pos));
			assertEquals("Bo", text(second, R.id.score_name));
			assertEquals("800", text(second, R.id.score_value));
			// at the bottom of the list the next page follows
			list.setSelection(list.getAdapter().getCount() - 1);
			assertTrue(Host.await(() -> list.getAdapter().getCount() == 12));
			// Row 11 holds the lowest score, 91, posted as P9.
			assertEquals("P9", text(list.getAdapter().getView(11, null, list), R.id.score_name));

			// the ad rotation ends with the screen
			Set<Thread> rotation = Host.running(HighScore.class);
			// removeAll leaves only the threads started since the screen opened; exactly one is
			// expected, and it must end after Quit.
			rotation.removeAll(loops);
			scores.findViewById(R.id.btQuit).performClick();
			assertTrue(scores.isFinishing());
			assertEquals(1, rotation.size());
			assertTrue(Host.end(rotation));

			// A second screen checks the Back path, which both finishes it and starts MainMenu
			// explicitly.
			HighScore again = open(menu, R.id.btnHighScore, HighScore.class);
			again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertTrue(again.isFinishing());
			assertEquals(MainMenu.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		} finally {
			if (server != null) {
				server.stop();
			}
		}
	}

	@Test
	public void guideListsTheServersGamesAndItsExitButtonClosesIt() throws Exception {
		Host.prepare();
		GameServer server = Host.startServer();
		try {
			MainMenu menu = menu();
			ExitAds guide = open(menu, R.id.btnGuide, ExitAds.class);
			ListView list = (ListView) guide.findViewById(R.id.list_game);
			// The server lists exactly three games; the count is awaited because the list loads in
			// the background.
			assertTrue(Host.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
			View row = list.getAdapter().getView(0, null, list);
			assertEquals("Jungle Run", text(row, R.id.exit_name));
			ImageView image = (ImageView) row.findViewById(R.id.exit_image);
			// Row images load separately from the rows, so they need their own wait.
			assertTrue(Host.await(() -> image.getDrawable() != null));
			// A row click opens that game's link with ACTION_VIEW.
			row.performClick();
			Intent link = shadowOf(guide).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertEquals("http://games.example/jungle-run", link.getDataString());

			guide.findViewById(R.id.btnExit).performClick();
			assertTrue(guide.isFinishing());
		} finally {
			if (server != null) {
				server.stop();
			}
		}
	}
}
