/*
 * Runs once at launch: copies the display's pixel size into GlbConfig's static fields, which later
 * screens read, and hands off to MainMenu.
 */
package com.vn.brironor.treasureisland;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.brisaza.vn.game.util.GlbConfig;

/**
 * The launcher: records the screen size and opens MainMenu.
 */
public class Splash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		GlbConfig.SCREENWIDTH = metrics.widthPixels;
		GlbConfig.SCREENHEIGHT = metrics.heightPixels;
		startActivity(new Intent(this, MainMenu.class));
		// Removes this activity from the back stack.
		finish();
	}
}
