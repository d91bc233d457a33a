/*
 * Builds the game's exit confirmation dialog. The positive button always finishes the calling
 * activity. If the network is available and MyConstant.mExitStatus is 1, it first opens ExitAds
 * with MORE set to false, so an empty game list there exits the process. onOpenLink opens
 * MyConstant.mExtLink in a browser under the same status check and ignores any failure to start
 * it.
 */
package com.brisaza.vn.game.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.example.atools.MyConstant;
import ixmelor.common.Tools;

import java.util.ArrayList;
import java.util.HashMap;

public class GameDialogExit extends AlertDialog.Builder {

	View dialoglayout;
	public ArrayList<HashMap<String, String>> gamesList = new ArrayList<HashMap<String, String>>();
	Activity activity;
	@SuppressWarnings("unused")
	public static boolean isDownGameYes = false;
	ExitAdapter adapter;
	ListView list;

	public GameDialogExit(final Context context) {
		super(context);
		// The context must be an Activity, because the cast fails otherwise and the positive
		// button uses it to start ExitAds and to finish itself.
		activity = (Activity) context;
		setTitle("Tho\u00c3\u00a1t \u00e1\u00bb\u00a9ng d\u00e1\u00bb\u00a5ng?");
		setView(dialoglayout);
		setCancelable(true);
		setPositiveButton("\u00c4?\u00e1\u00bb\u201cng \u00c3\u00bd", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if (Tools.isNetworkAvailable(activity) && MyConstant.mExitStatus == 1) {
					Intent intent = new Intent(activity, ExitAds.class);
					intent.putExtra("MORE", false);
					activity.startActivity(intent);
					System.gc();
				} else {
					dialog.dismiss();
				}
				activity.finish();
			}
		});
		setNegativeButton("H\u00e1\u00bb\u00a7y", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
	}

	public static void onOpenLink(Activity act) {
		if (MyConstant.mExitStatus == 1) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setData(Uri.parse(MyConstant.mExtLink));
				act.startActivity(intent);
			} catch (Exception e) {
			}
		}
	}
}
