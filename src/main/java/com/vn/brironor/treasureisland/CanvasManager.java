/*
 * Holds static game-wide state: screen size, activity, sound flags, level, the score store and
 * three level backgrounds. init expects mAct, mW and mH to be set first. It opens the score store,
 * loads each background only once and scales it to cover the screen. It then sets the tl factors
 * that other classes use to shrink speeds and distances on small screens.
 */
package com.vn.brironor.treasureisland;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.HashMap;

public class CanvasManager {
	public static boolean isConti;
	public static boolean isHome;

	public static boolean sound = false;
	public static boolean soundFx = true;
	static boolean isDelivered;
	public static boolean isRunning;
	static int mW, mH;
	static Activity mAct;
	static int mCanvasIndex;
	static ChoppCanvas mDoreCanvas;

	public static boolean menuLanguage;

	static boolean isRunThread;
	static int currentLevel = 0;

	public static Bitmap backGround;
	public static Bitmap backGround1;
	public static Bitmap backGround2;
	public static Bitmap backGround3;
	/**
	 * tl scales movement ranges and speeds elsewhere; init sets all four factors.
	 */
	public static float tl = 1f,tl1=1f,tl2=1f,tl3=1f;
	public static boolean isFirstRun = true;

	static long time;
	public static ArrayList<HashMap<String, String>> gamesList;
	
	public static Score score;
	public static Typeface typeface;

	static void init() {
		isRunning = true;
		
		score = new Score();
		score.open();

		// Cover scaling: if matching the height gives a width of at least mW, scale to height mH;
		// otherwise scale to width mW. Either way both sides cover the screen and the aspect ratio
		// is kept. For example, a 1000x500 map on an 800x600 screen gives 1000*600/500 = 1200,
		// which is at least 800, so the map becomes 1200x600.
		if (backGround1 == null) {
			// scale so the background covers the screen
			backGround1 = BitmapFactory.decodeResource(mAct.getResources(), R.drawable.map1);
			if ((backGround1.getWidth() * mH / backGround1.getHeight()) >= mW) {
				backGround1 = Bitmap.createScaledBitmap(backGround1, backGround1.getWidth() * mH / backGround1.getHeight(), mH, false);
			} else {
				backGround1 = Bitmap.createScaledBitmap(backGround1, mW, backGround1.getHeight() * mW / backGround1.getWidth(), false);
			}
		}
		if (backGround2 == null) {
			backGround2 = BitmapFactory.decodeResource(mAct.getResources(), R.drawable.map2);
			if ((backGround2.getWidth() * mH / backGround2.getHeight()) >= mW) {
				backGround2 = Bitmap.createScaledBitmap(backGround2, backGround2.getWidth() * mH / backGround2.getHeight(), mH, false);
			} else {
				backGround2 = Bitmap.createScaledBitmap(backGround2, mW,backGround2.getHeight() * mW / backGround2.getWidth(), false);
			}
		}
		if (backGround3 == null) {
			backGround3 = BitmapFactory.decodeResource(mAct.getResources(), R.drawable.map3);
			if ((backGround3.getWidth() * mH / backGround3.getHeight()) >= mW) {
				backGround3 = Bitmap.createScaledBitmap(backGround3, backGround3.getWidth() * mH / backGround3.getHeight(), mH, false);
			} else {
				backGround3 = Bitmap.createScaledBitmap(backGround3, mW, backGround3.getHeight() * mW / backGround3.getWidth(), false);
			}
		}
		tl = 1f;
		tl1 = 1f;
		tl2 = 1f;
		tl3 = 1f;
		// Screens 480 px wide or narrower get tl 0.5, tl1 0.6, tl2 about 0.6 and tl3 about 0.7;
		// wider screens keep 1.
		if (mW <= 480) {
			tl = 0.5f;
			tl1 = 0.6f;
			tl2 = tl + 0.1f;
			tl3 = tl + 0.2f;
		}
	}
}
