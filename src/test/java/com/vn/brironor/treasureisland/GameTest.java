/*
 * Robolectric tests that play stage 1 on an 800x480 landscape screen: touches go to the centre of
 * each TouchArrowKey sprite, frames are counted through the bitmap holder, and the player's
 * position and the canvas status array are checked. Beyond movement and fire they cover key state
 * with several fingers, the HUD pixels against the drawable sheets, the stage note that holds
 * input until tapped, the pause and back-key dialogs, and the shop's prices. Each test stops its
 * Play before it ends.
 */
package com.vn.brironor.treasureisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 10 to 14: playing a stage with the touch keys, the HUD, the stage note, the pause dialog and the shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land", shadows = BitmapSurfaceViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

	/**
	 * Sends one touch at the key's centre, e.g. a 40x40 key at (730, 5) is touched at (750, 25).
	 */
	private static void press(Play play, int action, TouchArrowKey key) {
		play.touch(action, key.sprite.getX() + key.sprite.getWidth() / 2, key.sprite.getY() + key.sprite.getHeight() / 2);
	}

	@Test
	public void mapStageOneIsPlayedWithTheTouchKeys() throws Exception {
		// This test starts from the map screen, so it prepares the host and clears isConti itself
		// before clicking the stage 1 button.
		Host.prepare();
		CanvasManager.isConti = false;
		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		map.findViewById(R.id.btnStage1).performClick();
		// The intent MapActivity started builds the ChopperActivity that Play wraps.
		Play play = new Play(Robolectric.buildActivity(ChopperActivity.class, shadowOf(map).getNextStartedActivity()).setup().get());
		try {
			ChoppCanvas c = play.canvas;
			assertEquals(1, c.curStage);
			DialogForm note = c.dialogForm;
			// Tapping the note's centre closes it so that key presses reach the player.
			play.tap(note.getX() + note.getW() / 2, note.getY() + note.getH() / 2);
			play.frames(3);

			int x = c.mainSprite.sprite.getX();
			press(play, MotionEvent.ACTION_DOWN, TouchArrowKey.rightBtn);
			play.frames(6);
			// Six frames holding right must move the player more than 30 pixels; after release and
			// two settling frames, x stays fixed.
			assertTrue(c.mainSprite.sprite.getX() > x + 30);
			press(play, MotionEvent.ACTION_UP, TouchArrowKey.rightBtn);
			play.frames(2);
			x = c.mainSprite.sprite.getX();
			play.frames(3);
			assertEquals(x, c.mainSprite.sprite.getX());

			int y = c.mainSprite.sprite.getY();
			press(play, MotionEvent.ACTION_DOWN, TouchArrowKey.upBtn);
			play.frames(4);
			assertTrue(c.mainSprite.sprite.getY() < y - 30);
			press(play, MotionEvent.ACTION_UP, TouchArrowKey.upBtn);
			play.frames(20);

			press(play, MotionEvent.ACTION_DOWN, TouchArrowKey.centerBtn);
			play.frames(1);
			// Pressing the centre key sets isFire and adds a shot to skillVector within one frame.
			assertTrue(c.mainSprite.isFire);
			assertFalse(c.mainSprite.skillVector.isEmpty());
			press(play, MotionEvent.ACTION_UP, TouchArrowKey.centerBtn);
			// the first item key arms item 1, whose shots spend the shop's first counter
			play.frames(6);
			// The counter is read before key7 arms the item, so exactly one shot must lower it by
			// one.
			int items = c.status[6];
			press(play, MotionEvent.ACTION_DOWN, TouchArrowKey.key7Btn);
			press(play, MotionEvent.ACTION_UP, TouchArrowKey.key7Btn);
			press(play, MotionEvent.ACTION_DOWN, TouchArrowKey.centerBtn);
			play.frames(2);
			assertEquals(items - 1, c.status[6]);
		} finally {
			play.stop();
		}
	}

	/** A finger {pointer id, x, y} on the middle of the key. */
	private static int[] finger(int id, TouchArrowKey key) {
		return new int[] { id, key.sprite.getX() + key.sprite.getWidth() / 2, key.sprite.getY() + key.sprite.getHeight() / 2 };
	}

	/** A touch event as the screen delivers it for several fingers; index is the finger the action is about. */
	private static void fingers(Play play, int action, int index, int[]... fingers) {
		// Builds the event by hand because a multi-finger event needs an id and coordinates for
		// each finger; the finger index goes into the action's pointer-index bits, e.g.
		// POINTER_DOWN for index 2 is 5 | 2 << 8 = 517.
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers.length];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[fingers.length];
		for (int i = 0; i < fingers.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = fingers[i][0];
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = fingers[i][1];
			at[i].y = fingers[i][2];
		}
		MotionEvent event = MotionEvent.obtain(0, 0, action | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				fingers.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
		// Goes straight to the surface view's onTouchEvent, then the event is handed back to the
		// pool obtain takes it from.
		play.game.surView.onTouchEvent(event);
		event.recycle();
	}

	@Test
	public void eachFingerHoldsItsOwnKey() throws Exception {
		Play play = Play.start(1, 0, 2, 3, 6, 0, 22);
		try {
			// With the loop stopped and joined, no frame runs between steps, so the press flags
			// are read exactly as each touch left them.
			Thread loop = play.canvas.gameThread;
			play.canvas.stop();
			loop.join(2000);
			Chopper p = play.canvas.mainSprite;
			int[] left = finger(0, TouchArrowKey.leftBtn);
			int[] fire = finger(1, TouchArrowKey.centerBtn);
			int[] right = finger(2, TouchArrowKey.rightBtn);
			fingers(play, MotionEvent.ACTION_DOWN, 0, left);
			fingers(play, MotionEvent.ACTION_POINTER_DOWN, 1, left, fire);
			fingers(play, MotionEvent.ACTION_POINTER_DOWN, 2, left, fire, right);
			// Moving the fire finger two pixels checks that a MOVE keeps all three keys held.
			fire[1] += 2;
			fingers(play, MotionEvent.ACTION_MOVE, 0, left, fire, right);
			assertTrue(p.leftPress && p.firePress && p.rightPress);
			// the left finger lifts, then the fire finger, now first of the two left
			fingers(play, MotionEvent.ACTION_POINTER_UP, 0, left, fire, right);
			assertTrue(!p.leftPress && p.firePress && p.rightPress);
			fingers(play, MotionEvent.ACTION_POINTER_UP, 0, fire, right);
			assertTrue(!p.leftPress && !p.firePress && p.rightPress);
		} finally {
			play.stop();
		}
	}

	/** Whether frame f of a sheet of n frames is drawn at (x, y): each of its opaque pixels on the screen. */
	private static boolean drawn(Bitmap screen, int art, int n, int f, int x, int y) {
		// Takes frame f as the f-th slice of width / n and compares only fully opaque pixels, so
		// transparent parts may show anything; only columns are clipped to the screen. E.g.
		// number.png's 12 frames of 11 pixels put frame 5 at x 55.
		Bitmap sheet = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), art);
		int w = sheet.getWidth() / n;
		for (int i = 0; i < w && x + i < screen.getWidth(); i++) {
			for (int j = 0; j < sheet.getHeight(); j++) {
				int p = sheet.getPixel(f * w + i, j);
				if (Color.alpha(p) == 255 && screen.getPixel(x + i, y + j) != p) {
					return false;
				}
			}
		}
		return true;
	}

	@Test
	public void hudDrawsScoreOneFacePerLifeLevelAndShopCounters() throws Exception {
		Play play = Play.start(1, 305, 2, 3, 6, 0, 2, 0, 4, 7);
		try {
			play.frames(2);
			// the loop draws each frame into this bitmap while it holds the holder's lock
			synchronized (play.holder) {
				Bitmap screen = play.holder.bitmap;
				// number.png holds 12 glyphs of 11x16 (x, /, 0-9), after the 80x40 pause icon (frame 1 of btn_play)
				assertTrue(drawn(screen, R.drawable.btn_play, 2, 1, 5, 15));
				// Digit d is frame d + 2 because frames 0 and 1 are x and /; 3, 0 and 5 at x 90,
				// 101 and 112 spell 305 one glyph width apart.
				assertTrue(drawn(screen, R.drawable.number, 12, 3 + 2, 90, 5));
				assertTrue(drawn(screen, R.drawable.number, 12, 0 + 2, 101, 5));
				assertTrue(drawn(screen, R.drawable.number, 12, 5 + 2, 112, 5));
				// Three hearts at 29-pixel steps from x 90, and none in the fourth place.
				for (int i = 0; i < 4; i++) {
					assertEquals(i < 3, drawn(screen, R.drawable.item_heart, 1, 0, 90 + 29 * i, 26));
				}
				// right of the 40x40 key at (730, 5): the level, then "x" and each shop counter
				assertTrue(drawn(screen, R.drawable.number, 12, 1 + 2, 765, 17));
				// Frame 0 is the x glyph, then the counter's digit, e.g. x4 at y 77 and x7 at y
				// 147.
				assertTrue(drawn(screen, R.drawable.number, 12, 0, 765, 77));
				assertTrue(drawn(screen, R.drawable.number, 12, 4 + 2, 776, 77));
				assertTrue(drawn(screen, R.drawable.number, 12, 0, 765, 147));
				assertTrue(drawn(screen, R.drawable.number, 12, 7 + 2, 776, 147));
			}

			// Lowering status[1] to 2 must remove the third heart within two frames, so the hearts
			// follow the status array as it changes.
			play.canvas.status[1] = 2;
			play.frames(2);
			synchronized (play.holder) {
				assertFalse(drawn(play.holder.bitmap, R.drawable.item_heart, 1, 0, 90 + 29 * 2, 26));
			}
		} finally {
			play.stop();
		}
	}

	@Test
	public void stageNoteShowsOnceHoldsTheGameAndATapOnCloseEndsIt() throws Exception {
		// The note is up with status[4] at 2 and holds the game: four frames with right held leave
		// x unchanged.
		Play play = Play.start(1, 0, 1, 3, 6, 0, 1);
		try {
			ChoppCanvas c = play.canvas;
			assertTrue(c.dialogForm.isDialog);
			assertEquals(2, c.status[4]);
			int x = c.mainSprite.sprite.getX();
			press(play, MotionEvent.ACTION_DOWN, TouchArrowKey.rightBtn);
			play.frames(4);
			assertEquals(x, c.mainSprite.sprite.getX());
			press(play, MotionEvent.ACTION_UP, TouchArrowKey.rightBtn);

			DialogForm note = c.dialogForm;
			play.tap(note.getX() + note.getW() / 2, note.getY() + note.getH() / 2);
			// One tap closes the note, and the frames after it do not reopen it.
			assertFalse(note.isDialog);
			press(play, MotionEvent.ACTION_DOWN, TouchArrowKey.rightBtn);
			play.frames(4);
			assertTrue(c.mainSprite.sprite.getX() > x);
			assertFalse(note.isDialog);
		} finally {
			play.stop();
		}
	}

	private static void pauseArea(Play play) throws InterruptedException {
		ChoppCanvas c = play.canvas;
		// The pause area is the top-left rectangle whose size format reports; a tap on its centre
		// opens c.dialog.
		play.tap(c.format.getPauseWidth() / 2, c.format.getPauseHeight() / 2);
		assertTrue(play.shows(() -> c.dialog));
	}

	@Test
	public void pauseDialogStopsTheGameTogglesSoundResumesAndMenuSavesAndLeaves() throws Exception {
		Play play = Play.start(1, 1234, 2, 3, 6, 0, 2);
		try {
			ChoppCanvas c = play.canvas;
			CanvasManager.sound = true;
			CanvasManager.soundFx = true;
			pauseArea(play);
			assertFalse(CanvasManager.isRunning);
			// While paused no frames are posted: the count is the same after 300 ms.
			int posted = play.holder.posted;
			Thread.sleep(300);
			assertEquals(posted, play.holder.posted);

			// Music flips sound on each click; Sound clears soundFx.
			Play.click(c.dialog, R.id.btnMusic);
			assertFalse(CanvasManager.sound);
			Play.click(c.dialog, R.id.btnMusic);
			assertTrue(CanvasManager.sound);
			Play.click(c.dialog, R.id.btnSound);
			assertFalse(CanvasManager.soundFx);

			Play.click(c.dialog, R.id.btnResume);
			assertFalse(c.dialog.isShowing());
			assertTrue(CanvasManager.isRunning);
			play.frames(3);
			// Resume restarts the loop, so the three awaited frames raise the count by more than
			// two.
			assertTrue(play.holder.posted > posted + 2);

			c.mainSprite.score = 4321;
			// Back is consumed and opens the activity's own dialog, separate from c.dialog, which
			// also pauses the game.
			assertTrue(play.game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertTrue(play.game.dialog.isShowing());
			assertFalse(CanvasManager.isRunning);
			Play.click(play.game.dialog, R.id.btnMenu);
			assertTrue(play.game.isFinishing());
			// Menu stores the score as a long under score, so the 4321 set on the player is read
			// back.
			assertEquals(4321, RuntimeEnvironment.getApplication().getSharedPreferences("doremon_score", 0).getLong("score", 0));
		} finally {
			play.stop();
		}
	}

	@Test
	public void shopSellsItemOneAbove2000AndItemTwoAbove3000() throws Exception {
		Play play = Play.start(1, 2000, 2, 3, 6, 0, 2, 0, 4, 7);
		try {
			ChoppCanvas c = play.canvas;
			// Path 0 reaches the shop from the pause area and path 1 from the back-key dialog; the
			// same prices must hold on both.
			for (int path = 0; path < 2; path++) {
				if (path == 0) {
					pauseArea(play);
					Play.click(c.dialog, R.id.btnShop);
				} else {
					play.game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					Play.click(play.game.dialog, R.id.btnShop);
				}
				Dialog shop = ShadowDialog.getLatestDialog();
				TextView said = shop.findViewById(R.id.txtThongBao);
				int[] items = { c.status[6], c.status[7] };
				// Item 1 needs more than 2000: 2000 is refused and 2001 buys it, leaving 1. Item 2
				// needs more than 3000 the same way, and 3001 also leaves 1.
				c.mainSprite.score = 2000;
				Play.click(shop, R.id.btnBuy1);
				assertEquals("You not enough money!", said.getText().toString());
				c.mainSprite.score = 2001;
				Play.click(shop, R.id.btnBuy1);
				assertEquals("Buy success!", said.getText().toString());
				assertEquals("You have: 1$", ((TextView) shop.findViewById(R.id.textScore)).getText().toString());
				c.mainSprite.score = 3000;
				Play.click(shop, R.id.btnBuy2);
				assertEquals("You not enough money!", said.getText().toString());
				c.mainSprite.score = 3001;
				Play.click(shop, R.id.btnBuy2);
				assertEquals("Buy success!", said.getText().toString());
				assertEquals(1, c.mainSprite.score);
				// Each purchase adds one to its counter: status[6] for item 1 and status[7] for
				// item 2.
				assertEquals(items[0] + 1, c.status[6]);
				assertEquals(items[1] + 1, c.status[7]);
				Play.click(shop, R.id.btnCancel);
				// Cancel closes only the shop; Resume on the dialog that opened it restarts play
				// before the next path.
				Play.click(path == 0 ? c.dialog : play.game.dialog, R.id.btnResume);
				play.frames(2);
			}
		} finally {
			play.stop();
		}
	}
}
