package com.brisaza.vn.game.util;

public class GlobalConst {
	public static final int TIME = 1000 * 60 * 5;
	public static final int QC_IDTV = 5;
	public static final String KEY_ADMOB = "YOUR_ADMOB_AD_UNIT_ID";
	public static final String VSERV_ZONE_ID = "YOUR_VSERV_ZONE_ID";
	// Host of the game server in MainMenu.URL, MapActivity.URL and ExitAds.URL.
	public static final String SERVER_HOST = System.getProperty("treasureisland.server.host", "203.0.113.10");

}
