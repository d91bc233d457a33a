/*
 * Drives MainMenu under Robolectric in an 800 by 480 landscape configuration and checks what each
 * button does. It reads the intent the menu would start, the dialogs it shows, the static fields
 * of CanvasManager and the "doremon_score" preferences. Each test calls Host.prepare first, and
 * most build the menu through returningMenu so the first-run shortcut question is skipped. When a
 * button leads to the map, the started intent is built into a MapActivity, because that step
 * decides which progress ends up in CanvasManager.score.
 */
package com.vn.brironor.treasureisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.brisaza.vn.game.util.ExitAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2, 3, 4, 5 and 8: the main menu's Start, Continue, Setting, Quit and Share, and Continue's disabled state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MainMenuTest {

	/** Presses and releases the button as a finger does; the menu acts on the release. */
	private static void tap(Activity menu, int id) {
		// Dispatching real down and up events reaches any touch listener on the button as well as
		// the click the view derives from them. The point (5,5) lies inside the button's bounds,
		// and the up comes 10 ms after the down.
		View button = menu.findViewById(id);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/** A returning player: the shortcut question was answered on an earlier run. */
	private static MainMenu returningMenu() {
		// commit writes synchronously, so the flag is stored before setup runs the menu's
		// onCreate. The first-run test below builds the menu without this flag.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isAsked", true).commit();
		return Robolectric.buildActivity(MainMenu.class).setup().get();
	}

	/**
	 * The preferences file the game keeps its progress in, under the keys "status0" and "score",
	 * which the tests both seed and read back.
	 */
	private static SharedPreferences progress() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("doremon_score", Context.MODE_PRIVATE);
	}

	/**
	 * Returns the resource id the view's background was loaded from, so images can be compared
	 * with R.drawable ids instead of pixels.
	 */
	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void startOpensTheMapWithANewGameAtLevelOne() {
		Host.prepare();
		// Saved progress that Start must not carry over: status0 of 7 and 4200 points.
		progress().edit().putInt("status0", 7).putLong("score", 4200).commit();
		MainMenu menu = returningMenu();
		// Leftovers from a continued game at level 5, which Start is expected to override: after
		// the tap currentLevel is 1.
		CanvasManager.isConti = true;
		CanvasManager.currentLevel = 5;
		tap(menu, R.id.btnStart);

		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(menu.isFinishing());
		assertEquals(1, CanvasManager.currentLevel);
		assertFalse(CanvasManager.isFirstRun);

		// Building the map from the started intent is what loads the progress; status[0] of 1 and
		// score 0 replace the saved 7 and 4200.
		Robolectric.buildActivity(MapActivity.class, next).setup();
		assertEquals(1, CanvasManager.score.status[0]);
		assertEquals(0, CanvasManager.score.score);
	}

	@Test
	public void continueReopensTheMapWithTheSavedProgress() {
		Host.prepare();
		progress().edit().putInt("status0", 7).putLong("score", 4200).commit();
		MainMenu menu = returningMenu();
		// A returning player sees the active btn_continue image; the first-run test expects
		// btn_continue2 instead.
		assertEquals(R.drawable.btn_continue, background(menu.findViewById(R.id.btnContinue)));
		tap(menu, R.id.btnContinue);

		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(menu.isFinishing());
		Robolectric.buildActivity(MapActivity.class, next).setup();
		// With the same seeds, Continue keeps them: 7 and 4200 reach CanvasManager.score once the
		// map is built.
		assertEquals(7, CanvasManager.score.status[0]);
		assertEquals(4200, CanvasManager.score.score);
	}

	/** On the first run isFirstRun is set until Start: Continue looks disabled, stays so when pressed, and opens nothing. */
	@Test
	public void continueIsDisabledAndDoesNothingWhileIsFIsSet() {
		Host.prepare();
		// No isAsked flag is stored here, so this is the menu of a first run.
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		assertTrue(CanvasManager.isFirstRun);
		View cont = menu.findViewById(R.id.btnContinue);
		assertEquals(R.drawable.btn_continue2, background(cont));
		tap(menu, R.id.btnContinue);
		// No started intent, the menu still open and isConti still false together show the tap was
		// consumed without any effect.
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(menu.isFinishing());
		assertFalse(CanvasManager.isConti);
		assertEquals(R.drawable.btn_continue2, background(cont));
	}

	@Test
	public void settingFlipsMusicAndSoundEachShowingItsState() {
		Host.prepare();
		MainMenu menu = returningMenu();
		// Effects start on, so the sound button opens showing btn_vlm.
		CanvasManager.soundFx = true;
		tap(menu, R.id.btnSetting);
		Dialog setting = ShadowDialog.getLatestDialog();
		assertTrue(setting.isShowing());
		View music = setting.findViewById(R.id.btnMusic);
		View sound = setting.findViewById(R.id.btnSound);
		assertEquals(R.drawable.btn_sound, background(music));
		assertEquals(R.drawable.btn_vlm, background(sound));

		// Each click flips one flag and swaps one image: music is btn_sound when on and btn_sound1
		// when off, effects btn_vlm and btn_vlm1.
		music.performClick();
		assertFalse(CanvasManager.sound);
		assertEquals(R.drawable.btn_sound1, background(music));
		sound.performClick();
		assertFalse(CanvasManager.soundFx);
		assertEquals(R.drawable.btn_vlm1, background(sound));

		// A second click of each button restores both flags and both images, so the buttons toggle
		// rather than only switching off.
		music.performClick();
		sound.performClick();
		assertTrue(CanvasManager.sound);
		assertTrue(CanvasManager.soundFx);
		assertEquals(R.drawable.btn_sound, background(music));
		assertEquals(R.drawable.btn_vlm, background(sound));

		setting.findViewById(R.id.btnClose).performClick();
		assertFalse(setting.isShowing());
	}

	/** Quit by button: OK saves the progress, opens ExitAds (not as More) while online, and finishes. */
	@Test
	public void quitButtonSavesOpensExitAdsAndFinishes() {
		Host.prepare();
		MainMenu menu = returningMenu();
		tap(menu, R.id.btnQuit);
		Dialog quit = ShadowDialog.getLatestDialog();
		assertTrue(quit.isShowing());
		// Cancel only dismisses the dialog; the menu stays open.
		quit.findViewById(R.id.btnCancel).performClick();
		assertFalse(quit.isShowing());
		assertFalse(menu.isFinishing());

		tap(menu, R.id.btnQuit);
		// The second Quit shows the very same Dialog object again rather than building a new one.
		assertSame(quit, ShadowDialog.getLatestDialog());
		assertTrue(quit.isShowing());
		// These values are changed in memory just before OK, so finding them in the preferences
		// afterwards proves that OK wrote them.
		CanvasManager.score.status[0] = 9;
		CanvasManager.score.score = 3100;
		quit.findViewById(R.id.btnOk).performClick();

		assertFalse(quit.isShowing());
		assertEquals(9, progress().getInt("status0", 0));
		assertEquals(3100, progress().getLong("score", 0));
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(ExitAds.class.getName(), next.getComponent().getClassName());
		// The default passed here is true, so the assertion holds only if the MORE extra is
		// present and false.
		assertFalse(next.getBooleanExtra("MORE", true));
		assertTrue(menu.isFinishing());
	}

	/** Quit by Back, offline: the same dialog, OK still saves and finishes but opens no ExitAds. */
	@Test
	public void backOpensTheQuitDialogAndOfflineQuitOpensNoExitAds() {
		Host.prepare();
		MainMenu menu = returningMenu();
		// onKeyDown returning true means the menu consumed Back; it shows the quit dialog instead
		// of finishing.
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog quit = ShadowDialog.getLatestDialog();
		assertTrue(quit.isShowing());
		assertFalse(menu.isFinishing());

		ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline before OK is pressed.
		shadowOf(cm).setActiveNetworkInfo(null);
		CanvasManager.score.status[0] = 4;
		quit.findViewById(R.id.btnOk).performClick();
		assertEquals(4, progress().getInt("status0", 0));
		// Offline, nothing is started, yet the save and the finish still happen.
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void shareOpensThePolicyPage() {
		Host.prepare();
		MainMenu menu = returningMenu();
		tap(menu, R.id.btnShare);
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		// Share opens a fixed policy page through ACTION_VIEW.
		assertEquals("http://games.example/policy.html", next.getDataString());
	}
}
