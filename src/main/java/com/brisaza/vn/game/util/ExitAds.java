/*
 * Shows an exit screen listing games that it fetches as XML from the game server. Depending on
 * MyConstant.mAdExit, it also triggers at most one full-screen ad network. onCreate picks the
 * request URL, relaxes the StrictMode thread policy, starts the FetchData task and then calls
 * AddAdsFullScreen. FetchData downloads and parses the list off the UI thread and binds the result
 * to the list view through ExitAdapter. An empty list ends the whole process through finishGame
 * unless the MORE extra was true. The Vserv controller field is shared by addVservAds, onStart and
 * onStop, which resume and stop its refresh.
 */
package com.brisaza.vn.game.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.example.atools.MyConstant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.smaato.soma.FullScreenBanner;
import com.vn.brironor.treasureisland.R;
import com.brisaza.vn.game.xml.XMLParser;

import ixmelor.common.GCMConstant;

import java.util.ArrayList;
import java.util.HashMap;

import mobi.vserv.android.ads.AdLoadCallback;
import mobi.vserv.android.ads.ViewNotEmptyException;
import mobi.vserv.android.ads.VservAd;
import mobi.vserv.android.ads.VservController;
import mobi.vserv.android.ads.VservManager;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ExitAds extends Activity implements AdBuddizDelegate {
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_exit);

		// Interstitial Ad admob
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
		String acc = "";
		// getExtras() must return non-null here, so the launching intent has to carry at least one
		// extra. If there is no "acc" extra, acc stays empty and the default URL is kept.
		if (getIntent().getExtras().getString("acc") != null) {
			acc = getIntent().getExtras().getString("acc");
		}
		if (acc != "" && acc.equalsIgnoreCase("acc")) {
			// URL is static and nothing resets it. Once the acc variant is chosen, it stays in
			// effect for later launches of this activity in the same process.
			URL = "http://" + GlobalConst.SERVER_HOST + ":8088/tvs/ads?w=480&h=800&prf=android&pid=" + GCMConstant.PROJECT_ID
					+ "&l=1&acc=games.example";
		}
		// Allow network access on the main thread
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// When true, an empty game list keeps this screen open instead of exiting the process.
		isMore = getIntent().getBooleanExtra("MORE", false);
		// The download runs in the background, and its result reaches onPostExecute only after
		// onCreate has returned.
		new FetchData().execute(this);
		ImageButton btnExit = (ImageButton) findViewById(R.id.btnExit);
		btnExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		AddAdsFullScreen();
	}

	/**
	 * Chooses at most one network from MyConstant.mAdExit: 8 loads a Smaato full-screen banner, 7
	 * shows a Vserv ad set to "end", 4 shows an AdBuddiz ad and 2 loads an AdMob interstitial. Any
	 * other value shows no full-screen ad.
	 */
	private void AddAdsFullScreen() {
		if (MyConstant.mAdExit == 8) {
			FullScreenBanner mBanner = new FullScreenBanner(ExitAds.this);
			// Step 0: Set your Smaato Publisher and Ad Space IDs
			mBanner.setPublisherId(0);
			mBanner.setAdSpaceId(0);

			// Step 1: Request Banner Ad
			mBanner.asyncLoadNewBanner();

		} else if (MyConstant.mAdExit == 7) {
			VservManager vservManager = VservManager.getInstance(this);
			vservManager.setShowAt("end");
			vservManager.displayAd(GlobalConst.VSERV_ZONE_ID);
		} else if (MyConstant.mAdExit == 4) {

			// The delegate is this activity, so AdBuddiz display failures are reported to
			// failToLoadAd, which ignores them.
			AdBuddiz adBuddiz = AdBuddiz.getInstance();
			adBuddiz.cacheAds(this);
			// Set delegate to receive AdBuddiz event (optionnal)
			adBuddiz.setDelegate(this);
			adBuddiz.onStart(this);
			adBuddiz.showAd();
		} else if (MyConstant.mAdExit == 2) {
			showFullAdmob();
		}
	}

	/**
	 * loadAd is called before the listener is attached. When the ad finishes loading, onAdLoaded
	 * calls displayInterstitial to show it straight away.
	 */
	private void showFullAdmob() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				displayInterstitial();
			}
		});
	}

	public void displayInterstitial() {
		// show() is only called once the ad has loaded, so calling this method early does nothing.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	@Override
	protected void onStart() {
		// controller is only assigned in addVservAds, so these lifecycle hooks do nothing until a
		// Vserv ad has been rendered.
		if (controller != null) {
			controller.resumeRefresh();
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		if (controller != null) {
			controller.stopRefresh();
		}

		super.onStop();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Shows a Vserv ad set to "end" and then ends the whole process with System.exit(0), not just
	 * this activity.
	 */
	private void finishGame() {
		// Game Ads V-serve
		VservManager vservManager = VservManager.getInstance(this);
		vservManager.setShowAt("end");
		vservManager.displayAd(GlobalConst.VSERV_ZONE_ID);
		System.exit(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Replaces any ad in the vServ frame. It stops and drops the old controller, asks Vserv for an
	 * ad that onLoadSuccess shows in the frame, then empties the frame again and renders a
	 * refreshing ad. The new controller is kept for onStart and onStop.
	 */
	private void addVservAds() {
		Log.i("developer", "onCreate Called");
		final FrameLayout adView = (FrameLayout) findViewById(R.id.vServ);
		if (adView != null) {
			// The frame is emptied before each use because both show and renderAd are declared to
			// throw ViewNotEmptyException.
			adView.removeAllViews();
		}
		if (controller != null) {
			controller.stopRefresh();
			controller = null;
		}
		VservManager vservManager = VservManager.getInstance(this);
		vservManager.getAd(GlobalConst.VSERV_ZONE_ID, new AdLoadCallback() {
			@Override
			public void onLoadSuccess(VservAd adObj) {
				vservAd = adObj;
				try {
					vservAd.show(ExitAds.this, adView);
				} catch (ViewNotEmptyException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onLoadFailure() {
			}

			@Override
			public void onNoFill() {
			}
		});
		if (adView != null) {
			adView.removeAllViews();
		}
		VservManager instance = VservManager.getInstance(this);
		try {
			controller = instance.renderAd(GlobalConst.VSERV_ZONE_ID, adView);
		} catch (ViewNotEmptyException e) {
		}
		controller.setRefresh(5);
		vservManager.setCacheNextAd(false);
	}

	public static final String KEY_PARENT = "Game";
	public static final String KEY_ROOT = "ListGame";
	public static final String KEY_NAME = "Name";
	public static final String KEY_IMAGE = "Image";
	public static final String KEY_LINK = "Link";
	/**
	 * Default list endpoint. onCreate may replace it with the acc variant, and FetchData always
	 * reads this static value.
	 */
	public static String URL = "http://" + GlobalConst.SERVER_HOST + ":8088/tvs/ads?w=480&h=800&prf=android&pid="
			+ GCMConstant.PROJECT_ID + "&l=1";
	ListView list;
	ExitAdapter adapter;
	boolean isMore = false;

	private InterstitialAd interstitialAd;

	private VservAd vservAd;
	private VservController controller;

	@Override
	public void failToLoadAd(String arg0, AdBuddizDelegate.AdBuddizFailToDisplayCause arg1) {

	}

	private class FetchData extends AsyncTask<Context, Boolean, ArrayList<HashMap<String, String>>> {
		/**
		 * Built with the activity when the task object is created, shown in onPreExecute and
		 * dismissed in onPostExecute.
		 */
		private ProgressDialog dialog = new ProgressDialog(ExitAds.this);

		@Override
		protected void onPreExecute() {
			dialog.setMessage(getResources().getString(R.string.loading_game));
			dialog.show();
		}

		@SuppressLint("ShowToast")
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			list = (ListView) findViewById(R.id.list_game);
			if (result != null) {
				// A download or parse error also produces an empty list here. Either way the game
				// exits unless isMore is true.
				if (result.size() > 0) {
					adapter = new ExitAdapter(ExitAds.this, result);
					list.setAdapter(adapter);
				} else {
					if (!isMore) {
						finishGame();
					}
				}
			} else {
				Toast.makeText(ExitAds.this, "Can't get list game from server!", Toast.LENGTH_SHORT);
			}

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				}
			});
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(Context... params) {
			// Each Game element under the first ListGame element becomes one map with Name, Image
			// and Link entries, in document order. Any exception, for example from a missing
			// ListGame element, stops the loop, and the entries collected so far are returned.
			ArrayList<HashMap<String, String>> gamesList = new ArrayList<HashMap<String, String>>();
			try {
				XMLParser xmlparser = new XMLParser();
				String xml = xmlparser.getXmlFromUrl(URL);
				NodeList nodes = ((Element) xmlparser.getDomElement(xml).getElementsByTagName(KEY_ROOT).item(0))
						.getElementsByTagName(KEY_PARENT);
				for (int i = 0; i < nodes.getLength(); i++) {
					Element e = (Element) nodes.item(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(KEY_NAME, xmlparser.getValue(e, KEY_NAME));
					map.put(KEY_IMAGE, xmlparser.getValue(e, KEY_IMAGE));
					map.put(KEY_LINK, xmlparser.getValue(e, KEY_LINK));
					gamesList.add(map);
				}
			} catch (Exception e) {
			}
			return gamesList;
		}
	}
}
