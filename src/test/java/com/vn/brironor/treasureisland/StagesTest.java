/*
 * Runs the game under Robolectric on an 800dp by 480dp landscape screen, with the surface view
 * shadowed by BitmapSurfaceViewShadow so that frames are drawn into a bitmap the test can read.
 * Each test first calls play, which sets controller, holder and canvas. Host then drives the game
 * thread frame by frame, and leave stops and destroys the activity. The tests read and change game
 * state inside synchronized (holder) blocks and use frames to check that the thread really posted
 * the frames asked for. The tests cover where objects are placed on all sixteen stages, drawing
 * and pickups, the stage-sixteen boss, how ground enemies and shooters act, and the tile classes
 * that hitWall returns.
 */
package com.vn.brironor.treasureisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs 10 (issues 6 and 7): the sixteen stages build on their maps and play through the real
 * ChoppCanvas loop; pickups, the boss; and hitWall's tile classes (issue 9).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land", shadows = BitmapSurfaceViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StagesTest {

	/**
	 * Set by play and cleared by leave. A null controller means there is nothing left to tear
	 * down.
	 */
	private ActivityController<ChopperActivity> controller;
	private BitmapSurfaceViewShadow.BitmapHolder holder;
	private ChoppCanvas canvas;

	/** Opens the stage as the stage map does (CanvasManager.currentLevel) after MainMenu has sized the screen. */
	private ChoppCanvas play(int stage) {
		Host.prepare();
		Display display = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class)
				.getDefaultDisplay();
		// The longer display side becomes the width and the shorter the height, so the sizes are
		// landscape whichever way the display reports them.
		CanvasManager.mW = Math.max(display.getWidth(), display.getHeight());
		CanvasManager.mH = Math.min(display.getWidth(), display.getHeight());
		// Set before the activity is built. The stage loop test checks that canvas.curStage comes
		// out equal to it.
		CanvasManager.currentLevel = stage;
		controller = Robolectric.buildActivity(ChopperActivity.class).setup();
		holder = Host.startSurface(controller.get().surView);
		canvas = controller.get().surView.doreCanvas0;
		return canvas;
	}

	@After
	public void leave() throws InterruptedException {
		// Calling leave a second time does nothing, because controller is set to null here. The
		// stage loop calls it itself, and @After runs it again afterwards.
		if (controller != null) {
			// The thread is read before pause, so the join below still has it.
			Thread game = canvas.gameThread;
			controller.pause();
			if (game != null) {
				game.join(2000);
			}
			controller.destroy();
			controller = null;
		}
	}

	/**
	 * Takes the posted count before asking for frames. For example, with 10 posted and n = 3, at
	 * least 13 must be posted afterwards, or the test fails instead of reading state the thread
	 * never updated.
	 */
	private void frames(int n) throws InterruptedException {
		int target = holder.posted + n;
		Host.frames(holder, n);
		assertTrue("the game thread stopped posting frames", holder.posted >= target);
	}

	@Test
	public void everyStageBuildsOnItsMapAndPlays() throws Exception {
		for (int n = 1; n <= 16; n++) {
			play(n);
			String at = "stage " + n;
			assertEquals(at, n, canvas.curStage);
			MyTiledLayer map = canvas.tiledLayer;
			List<MySprite> placed = new ArrayList<MySprite>();
			// Sprites are copied out under the lock and checked after it is released.
			synchronized (holder) {
				for (Object o : canvas.itemVector) {
					placed.add(((Item) o).sprite);
				}
				for (Object o : canvas.enemyVector) {
					placed.add(((Enemy) o).sprite);
				}
			}
			for (MySprite s : placed) {
				// Only the horizontal centre must lie on the map, so a sprite may hang partly past
				// an edge. For y, only the top is bounded, and only from above.
				int x = s.getX() + s.getWidth() / 2;
				assertTrue(at + " x " + x, x >= 0 && x < map.getWidth());
				assertTrue(at + " y " + s.getY(), s.getY() < map.getHeight());
			}
			for (Object o : canvas.backgroundVector) {
				int x = ((SceneCreate) o).dx;
				assertTrue(at + " scene x " + x, x >= 0 && x < map.getWidth());
			}
			Chopper player = canvas.mainSprite;
			int lives = canvas.status[1];
			frames(3);
			// Stages 3, 12 and 13 skip the on-ground check.
			if (n != 3 && n != 12 && n != 13) {
				// on ground from the start, or dropped onto it by the first frames
				for (int i = 0; i < 20 && (player.isFalling || !player.onGround); i++) {
					frames(2);
				}
				synchronized (holder) {
					assertTrue(at + " on ground", player.onGround && !player.isFalling);
					// hitWall at the player's foot point, below the ref-pixel column, must give a
					// non-zero tile class.
					assertNotEquals(at + " on ground", 0, player.hitWall(player.sprite.getRefPixelX(),
							player.sprite.getY() + player.sprite.getHeight()));
				}
			}
			// No life may be lost during the frames played.
			assertEquals(at, lives, canvas.status[1]);
			leave();
		}
	}

	@Test
	public void aFrameDrawsTheMapAndItemsAndPickupsPay() throws Exception {
		play(1);
		frames(2);
		Chopper player = canvas.mainSprite;
		MyTiledLayer map = canvas.tiledLayer;
		int w = map.getCellWidth();
		Item meat = null;
		Item balloon = null;
		long score;
		int counter;
		synchronized (holder) {
			for (Object o : canvas.itemVector) {
				Item item = (Item) o;
				// Items are matched by pixel position as multiples of the cell width: the meat at
				// cell (6, 2) and the balloon in column 35.
				if (item instanceof MeatItem && item.dx == 6 * w && item.dy == 2 * w) {
					meat = item;
				} else if (item instanceof BalloonItem && item.dx == 35 * w) {
					balloon = item;
				}
			}
			// a block top on row 5 from the map's tiles, and a meat drawn through the LayerManager
			int vx = player.viewPortX;
			int vy = player.viewPortY;
			// The cell value minus one indexes the tileset bitmap, which holds cols tiles per row.
			// For example, with cols = 8 and tile = 10, the sample is taken at the centre of
			// tileset column 2, row 1.
			int tile = map.getCell(10, 5) - 1;
			int cols = map.mBitmap.getWidth() / w;
			// The screen pixel at the centre of cell (10, 5), shifted by the viewport, must match
			// that tileset pixel.
			assertEquals(map.mBitmap.getPixel(tile % cols * w + w / 2, tile / cols * w + w / 2),
					holder.bitmap.getPixel(10 * w + w / 2 - vx, 5 * w + w / 2 - vy));
			MySprite s = meat.sprite;
			assertEquals(s.mBM.getPixel(s.getWidth() / 2, s.getHeight() / 2),
					holder.bitmap.getPixel(s.getRefPixelX() - vx, s.getRefPixelY() - vy));

			score = player.score;
			counter = canvas.status[3];
			// Moving the player onto the meat's ref pixel is what triggers the pickup in the next
			// frames.
			player.sprite.setRefPixelPosition(s.getRefPixelX(), s.getRefPixelY());
		}
		frames(3);
		// The meat pays 100 points and adds one to status[3].
		assertEquals(score + 100, player.score);
		assertEquals(counter + 1, canvas.status[3]);

		assertEquals(0, player.timeFly);
		synchronized (holder) {
			player.sprite.setRefPixelPosition(balloon.sprite.getRefPixelX(), balloon.sprite.getRefPixelY());
		}
		frames(3);
		// After landing on the balloon, timeFly becomes positive and the propeller sprite is
		// shown.
		assertTrue(player.timeFly > 0);
		assertTrue(player.propelSprite.isVisible());
	}

	private void touch(int action, TouchArrowKey key) {
		MySprite s = key.sprite;
		long now = SystemClock.uptimeMillis();
		controller.get().surView.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
				s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2, 0));
	}

	@Test
	public void shotsBeatTheBossAndWinStageSixteen() throws Exception {
		play(16);
		// The first enemy on stage 16 is the boss, and it starts with 10 hit points.
		Boss boss = (Boss) canvas.enemyVector.get(0);
		assertEquals(10, boss.hitPoint);
		int hits = 0;
		int last = boss.hitPoint;
		// Each round holds the centre button for 7 frames and then releases it. There are at most
		// 40 rounds, and they stop once the boss status leaves 0.
		for (int i = 0; i < 40 && boss.status == 0; i++) {
			touch(MotionEvent.ACTION_DOWN, TouchArrowKey.centerBtn);
			frames(7);
			touch(MotionEvent.ACTION_UP, TouchArrowKey.centerBtn);
			synchronized (holder) {
				// Only drops in hitPoint between rounds count. Math.max ignores any rise.
				hits += Math.max(0, last - boss.hitPoint);
				last = boss.hitPoint;
			}
		}
		// nine hits bring it to 1, the tenth beats it
		assertEquals(9, hits);
		// Waits for the win dialog, which sets the next stage to 2.
		assertTrue(Host.await(() -> canvas.dialog2 != null && canvas.dialog2.isShowing()));
		assertEquals(2, canvas.mainSprite.nextStage);
		assertTrue(boss.isDestroy);
	}

	@Test
	public void groundEnemiesTurnAtAWallAndAShooterFiresAgainAfterASleep() throws Exception {
		play(1);
		Thread loop = canvas.gameThread;
		// With the loop stopped and joined, action can be called directly without the game thread
		// also moving the enemies.
		canvas.stop();
		loop.join(2000);
		Chopper p = canvas.mainSprite;
		int w = p.mapWidth;
		int h = p.mapHeight;
		byte[][] map = p.mapMatrix;
		// far right of the player: a platform floor with a wall at body height in the next column
		int floor = map.length - 2;
		int c = map[0].length - 8;
		// Clears the three rows above the floor and makes the floor row tile 33, a platform top by
		// the table below, from column c - 1 to the map's right edge.
		for (int i = floor - 3; i <= floor; i++) {
			for (int j = c - 1; j < map[0].length; j++) {
				map[i][j] = (byte) (i == floor ? 33 : 0);
			}
		}
		// Tile 8, which is of the wall class, stands one row above the floor in column c + 1.
		map[floor - 1][c + 1] = 8;
		GroundEnemy[] walkers = { new NormalEnemy(p, c * w, floor * h), new RunEnemy(p, c * w, floor * h) };
		for (GroundEnemy e : walkers) {
			e.foward = true;
			for (int i = 0; i < 40; i++) {
				e.action(p);
				// The enemy's right edge must stay less than 16 px past the left edge of the wall
				// column through all 40 steps.
				assertTrue(e.getClass().getSimpleName() + " at " + e.sprite.getX(),
						e.sprite.getX() + e.sprite.getWidth() < (c + 1) * w + 16);
			}
		}

		// Places the shooter at the player's feet.
		WeaponEnemy shooter = new WeaponEnemy(p, p.sprite.getRefPixelX(), p.sprite.getY() + p.sprite.getHeight(), 0);
		shooter.action(p);
		// The first action fires exactly one shot.
		assertEquals(1, shooter.skillEnemyVector.size());
		// put to sleep while its shot flies: the shot goes, and once awake it shoots again
		shooter.status = 1;
		shooter.action(p);
		assertEquals(1, shooter.skillEnemyVector.size());
		// The shot left over from before the sleep is still visible.
		assertTrue(((WeaponEnemySkill) shooter.skillEnemyVector.get(0)).skillSprite.isVisible());
	}

	@Test
	public void hitWallSortsTheTilesOfARealMap() throws Exception {
		play(13);
		Chopper player = canvas.mainSprite;
		int w = player.mapWidth;
		int h = player.mapHeight;
		// tile value, class: low four bits 1-3 or 7 a platform top (2), 8-15 or a non-zero
		// multiple of 16 a wall (1), 0 and 4-6 empty; 49-51 block tops, 52-54 their bodies
		int[][] cases = { { 0, 0 }, { 33, 2 }, { 7, 2 }, { 36, 0 }, { 38, 0 }, { 8, 1 }, { 45, 1 }, { 48, 1 },
				{ 49, 2 }, { 51, 2 }, { 52, 0 }, { 54, 0 } };
		for (int[] c : cases) {
			int row = 0;
			int col = -1;
			// Takes the first cell in row order that holds the value. If a value is missing from
			// the map, the row index runs past the matrix and throws.
			for (int i = 0; col < 0; i++) {
				for (int j = 0; j < player.mapMatrix[i].length && col < 0; j++) {
					if (player.mapMatrix[i][j] == c[0]) {
						row = i;
						col = j;
					}
				}
			}
			// Each tile is probed at the centre of its cell.
			assertEquals("tile " + c[0], c[1], player.hitWall(col * w + w / 2, row * h + h / 2));
		}
		// a tile above 127 is kept as a negative byte: its low four bits decide too, and 4 to 6 give 4
		byte kept = player.mapMatrix[0][0];
		// Cast to byte, 0xF4 becomes -12, and its low four bits are 4. For 0xF9 they are 9, for
		// 0xF2 they are 2, and for 0xF0 they are 0, which makes 0xF0 a non-zero multiple of 16.
		int[][] high = { { 0xF4, 4 }, { 0xF9, 1 }, { 0xF2, 2 }, { 0xF0, 1 } };
		for (int[] c : high) {
			player.mapMatrix[0][0] = (byte) c[0];
			assertEquals("tile " + c[0], c[1], player.hitWall(w / 2, h / 2));
		}
		// Puts the original tile back so the map is left as it was.
		player.mapMatrix[0][0] = kept;
		// beside the map a wall, above it empty
		assertEquals(1, player.hitWall(-1, h));
		assertEquals(1, player.hitWall(canvas.tiledLayer.getWidth(), h));
		assertEquals(0, player.hitWall(w / 2, -1));
	}
}
