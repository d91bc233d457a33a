// Stand-in for the vendor's ad-config settings: its config server can't be had, so these defaults stay.
package com.example.atools;

public class MyConstant {
	// Banner network: 1 Melvetro, 2 AdMob, 5 the game's own IDTV ads, 8 Smaato, 3 none.
	public static int mAdStatus = 5;
	// Full-screen network on the map, high-score and win screens: 2 AdMob, 4 AdBuddiz, 7 Vserv, 8 Smaato.
	public static int mAdFull = 2;
	// Full-screen network on the exit screens, same values as mAdFull.
	public static int mAdExit = 2;
	// 1 opens the games list (ExitAds) on quit and lets the external link open.
	public static int mExitStatus = 1;
	public static String mExtLink = "http://games.example";
	// First alarm to MyScheRcv (empty starts now, "+N" in N seconds, "h:m:s" at that time) and its repeat in seconds.
	public static String mFreqStart = "";
	public static int mFreqSec = 86400;
}
