package com.vn.brironor.treasureisland;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.GameServer;

/**
 * The host's part that a device gives the app and Robolectric does not (shared/NOTES.md): media
 * info for the sound assets, the manifest's permissions, a canvas for the game surface, and the
 * game-server stand-in on this machine.
 */
final class Host {

	static void prepare() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.INTERNET,
				permission.ACCESS_NETWORK_STATE, permission.READ_PHONE_STATE, permission.GET_ACCOUNTS,
				permission.VIBRATE, permission.WAKE_LOCK);
	}

	/** Starts the server stand-in; null when one already runs on its ports (the README's own). */
	static GameServer startServer() {
		try {
			return GameServer.start(new File("stubs/server"), 8088, 8089);
		} catch (IOException alreadyRunning) {
			return null;
		}
	}

	/** Gives the game surface a canvas over a bitmap and creates it, as a device's surface would. */
	static BitmapSurfaceViewShadow.BitmapHolder startSurface(SurfaceClass view) {
		BitmapSurfaceViewShadow shadow = Shadow.extract(view);
		BitmapSurfaceViewShadow.BitmapHolder holder = shadow.getBitmapHolder();
		holder.bitmap = Bitmap.createBitmap(CanvasManager.mW, CanvasManager.mH, Bitmap.Config.ARGB_8888);
		view.surfaceCreated(holder);
		return holder;
	}

	/** Waits until the game loop has posted n more frames, running what it posts to the UI thread. */
	static void frames(BitmapSurfaceViewShadow.BitmapHolder holder, int n) throws InterruptedException {
		int target = holder.posted + n;
		for (int i = 0; i < 400 && holder.posted < target; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		ShadowLooper.idleMainLooper();
	}

	/** Runs the main looper until the condition holds or about five seconds pass (network work). */
	static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return condition.getAsBoolean();
	}

	/** The live threads of java.util.Timer, which names them "Timer-n". */
	static Set<Thread> timers() {
		Set<Thread> found = new HashSet<Thread>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().startsWith("Timer-")) {
				found.add(t);
			}
		}
		return found;
	}

	/** The live threads of the Thread subclasses that owner declares inside it (its loops). */
	static Set<Thread> running(Class<?> owner) {
		Set<Thread> found = new HashSet<Thread>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().startsWith(owner.getName() + "$")) {
				found.add(t);
			}
		}
		return found;
	}

	/** Whether the threads end within about three seconds; each wait they sleep in is cut short. */
	static boolean end(Set<Thread> threads) throws InterruptedException {
		for (Thread t : threads) {
			for (int i = 0; i < 15 && t.isAlive(); i++) {
				t.interrupt();
				t.join(200);
			}
		}
		return threads.stream().noneMatch(Thread::isAlive);
	}

	static void screenshot(Activity activity, File file) throws IOException {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private Host() {
	}
}
