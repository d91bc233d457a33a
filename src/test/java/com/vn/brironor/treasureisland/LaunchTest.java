/*
 * Runs the launch path under Robolectric with the local game server: Splash starts MainMenu and
 * finishes, MainMenu shows the shortcut question on first run and fills CanvasManager.gamesList in
 * the background, and a screenshot of the menu is written to a file.
 */
package com.vn.brironor.treasureisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import server.GameServer;

/** Job 1, and the README's start command: Splash opens MainMenu, which asks once for a shortcut and fetches the games list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

	@Test
	public void splashStartsMainMenuWhichFetchesTheGamesList() throws Exception {
		Host.prepare();
		GameServer server = Host.startServer();
		try {
			// Clearing the static list first means the wait below can only pass once this launch
			// has fetched it.
			CanvasManager.gamesList = null;
			Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
			Intent next = shadowOf(splash).getNextStartedActivity();
			assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
			assertTrue(splash.isFinishing());

			MainMenu menu = Robolectric.buildActivity(MainMenu.class, next).setup().get();
			AlertDialog shortcut = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(shortcut.isShowing());
			assertTrue(CanvasManager.isFirstRun);
			assertTrue(Host.await(() -> CanvasManager.gamesList != null && CanvasManager.gamesList.size() > 0));
			// Checks only that the first entry's link begins with http.
			assertEquals("http", CanvasManager.gamesList.get(0).get(MainMenu.KEY_LINK).substring(0, 4));

			// The path comes from the screenshot system property, else a file under
			// target/screenshots.
			Host.screenshot(menu, new File(System.getProperty("screenshot", "target/screenshots/launch.png")));
		} finally {
			if (server != null) {
				server.stop();
			}
		}
	}
}
