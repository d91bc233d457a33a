/*
 * Makes an Activity full screen with no title bar and keeps its screen on; call it before
 * setContentView, which requestWindowFeature must precede.
 */
package com.brisaza.vn.game.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class UtilActivity {
	public static void requestWindowFeature(Activity ac){
		ac.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ac.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ac.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	
	}

}
