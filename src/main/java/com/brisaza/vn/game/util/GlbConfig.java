package com.brisaza.vn.game.util;

/**
 * Screen size in pixels, filled by Splash when the app starts; IdtvAds sends it with its requests.
 */
public class GlbConfig {
	public static int SCREENWIDTH;
	public static int SCREENHEIGHT;
}
