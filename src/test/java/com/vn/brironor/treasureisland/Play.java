package com.vn.brironor.treasureisland;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A stage opened the way MapActivity opens it (currentLevel set, CONTI true, the saved progress
 * in the "doremon_score" preferences) and played through ChopperActivity's real game loop.
 */
final class Play {
	final ChopperActivity game;
	final BitmapSurfaceViewShadow.BitmapHolder holder;
	final ChoppCanvas canvas;

	/** Saves score and status as the game keeps them, then opens map stage level. */
	static Play start(int level, long score, int... status) throws InterruptedException {
		Host.prepare();
		SharedPreferences.Editor saved = RuntimeEnvironment.getApplication()
				.getSharedPreferences("doremon_score", 0).edit().putLong("score", score);
		for (int i = 0; i < status.length; i++) {
			saved.putInt("status" + i, status[i]);
		}
		saved.commit();
		// MainMenu leaves the screen size (longer side first); MapActivity the level.
		CanvasManager.mW = 800;
		CanvasManager.mH = 480;
		CanvasManager.currentLevel = level;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChopperActivity.class);
		return new Play(Robolectric.buildActivity(ChopperActivity.class, intent.putExtra("CONTI", true)).setup().get());
	}

	Play(ChopperActivity game) throws InterruptedException {
		this.game = game;
		holder = Host.startSurface(game.surView);
		canvas = game.surView.doreCanvas0;
		frames(2);
	}

	void frames(int n) throws InterruptedException {
		Host.frames(holder, n);
	}

	/** One finger event on the game surface, as the screen delivers it. */
	void touch(int action, int x, int y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		game.surView.onTouchEvent(event);
		event.recycle();
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * Waits until the dialog the game keeps in the given field shows, and then past the stopped
	 * loop's last frame, as a player's tap comes later still.
	 */
	boolean shows(java.util.function.Supplier<Dialog> dialog) throws InterruptedException {
		boolean shown = Host.await(() -> dialog.get() != null && dialog.get().isShowing());
		Thread.sleep(4 * canvas.delay);
		return shown;
	}

	static View click(Dialog dialog, int id) {
		View button = dialog.findViewById(id);
		button.performClick();
		return button;
	}

	void stop() {
		CanvasManager.isRunning = false;
		if (game.surView.doreCanvas0 != null) {
			game.surView.doreCanvas0.stop();
		}
	}
}
