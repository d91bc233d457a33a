// Stand-in for the vendor's ad library start-up: there is nothing to set up.
package com.ppwiclib.atools;

import android.content.Context;

public class RunLib {
	public static void setup(Context context, String appId, String appName, String store, String source) {
	}
}
