// Stand-in for the vendor's scheduled config receiver: its config server can't be had, so the MyConstant defaults stay.
package com.example.atools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyScheRcv extends BroadcastReceiver {
	public static void loadConfig() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		loadConfig();
	}
}
