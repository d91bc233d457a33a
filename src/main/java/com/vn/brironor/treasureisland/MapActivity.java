/*
 * Shows the eight-stage map, locks stages by progress, refills lives over time and puts banner and
 * full-screen ads over the screen. onCreate fills the shared CanvasManager state and loads scores,
 * then binds the views, and display() unlocks stages from CanvasManager.score.status[0]; onResume
 * reloads the scores and redraws. A one-second Timer posts Timer_Tick to the UI thread, which adds
 * a life for each elapsed GlobalConst.TIME period, caps lives at 5 and updates the wait dialog's
 * countdown. Tapping an unlocked stage sets CanvasManager.currentLevel, then starts
 * ChopperActivity or, with no lives left, opens that wait dialog, which also promotes a random
 * entry of CanvasManager.gamesList. MyConstant.mAdFull picks the full-screen ad network, and the
 * code passed to the GameAdsClass callback picks the banner network.
 */
package com.vn.brironor.treasureisland;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.atools.MyConstant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.smaato.soma.AdType;
import com.smaato.soma.BannerView;
import com.smaato.soma.FullScreenBanner;
import com.brisaza.vn.game.util.GameAdsClass;
import com.brisaza.vn.game.util.GlobalConst;
import com.brisaza.vn.game.util.IdtvAds;
import com.brisaza.vn.game.xml.AdsImageLoader;
import com.brisaza.vn.game.xml.XMLParser;

import ixmelor.common.GCMConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import mobi.vserv.android.ads.VservManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import vn.melvetro.android.sdk.MelvetroView;

/**
 * Implements AdBuddizDelegate so that AddAdsFullScreen can register this activity with
 * setDelegate; failToLoadAd is the only delegate method defined here.
 */
public class MapActivity extends Activity implements AdBuddizDelegate {
	//    ads
	public static String url_ads = "";
	/**
	 * This field and url_ads are written by the IDTV rotation thread and read by handlerAds when
	 * it handles a message, so they hold the last image and link pair that the thread wrote.
	 */
	public static String url_ads_image = "";
	/**
	 * Created only in addIDTVAds when the IDTV data has loaded; it stays null otherwise.
	 */
	public Handler handlerAds;

	/**
	 * These three keys serve both as the XML child tag names read by FetchData and as the keys of
	 * each game map.
	 */
	public static final String KEY_IMAGE = "Image";
	public static final String KEY_NAME = "Name";
	public static final String KEY_LINK = "Link";

	/**
	 * Must be created before AddAdsFullScreen runs, because showFullAdmob loads and shows through
	 * it.
	 */
	private InterstitialAd interstitialAd;

	/**
	 * Static, so it is built once when the class loads, from GlobalConst.SERVER_HOST and
	 * GCMConstant.PROJECT_ID.
	 */
	public static String URL = "http://" + GlobalConst.SERVER_HOST + ":8088/tvs/ads?w=480&h=800&prf=android&pid=" + GCMConstant.PROJECT_ID + "&l=1";

	/**
	 * FetchData reads only the first element with this tag, then every KEY_PARENT element under
	 * it.
	 */
	public static final String KEY_ROOT = "ListGame";
	public static final String KEY_PARENT = "Game";
	/**
	 * Filled by FetchData on its worker thread; the wait dialog reads CanvasManager.gamesList
	 * instead, which onPostExecute sets from the result.
	 */
	ArrayList<HashMap<String, String>> gamesList;
	LinearLayout layoutads1, layoutads2;
	TextView txtAds1;
	/**
	 * Started in onCreate and cancelled in onDestroy, so ticks stop once the activity is
	 * destroyed.
	 */
	private Timer myTimer;

	/**
	 * Index n of these views is stage n; display() sets their images and click handlers, and the
	 * avatar of the same index marks the current stage.
	 */
	ImageView btnStage1, btnStage2, btnStage3, btnStage4, btnStage5,
			btnStage6, btnStage7, btnStage8;
	ImageView ava1, ava2, ava3, ava4, ava5, ava6, ava7, ava8;
	/**
	 * Both stay null until createWaitDialog binds them to the dialog's text views, so Timer_Tick
	 * updates nothing before the dialog is first opened.
	 */
	TextView tvTime, tvLife;
	/**
	 * Number of whole refill periods found by the last tick; zero means none has passed yet.
	 */
	long time;

	/**
	 * The order matters: the score object must exist before loadScores, the views must be bound by
	 * init() before display() uses them, and the interstitial must exist before AddAdsFullScreen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_layout);

		// The screen size is kept in CanvasManager statics; createLayout2 later uses mW as the
		// banner width.
		Display display = getWindowManager().getDefaultDisplay();
		CanvasManager.mW = display.getWidth();
		CanvasManager.mH = display.getHeight();
		CanvasManager.mAct = this;

		// When isConti is false the shared state is rebuilt and the score reset; when true the
		// existing state is kept. In both cases the saved scores are loaded next.
		if (!CanvasManager.isConti) {
			CanvasManager.init();
			CanvasManager.score.reset();
		}
		CanvasManager.score.loadScores();
		init();
		display();
		// Any exception from ad setup is caught and ignored, so a failing ad SDK does not stop the
		// map or the timer from starting.
		try {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			addAds();
			AddAdsFullScreen();
		} catch (Exception e) {
		}
		// Fires at once and then every 1000 ms on the Timer's own thread, which is why TimerMethod
		// hands each tick to the UI thread.
		myTimer = new Timer();
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				TimerMethod();
			}
		}, 0, 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myTimer.cancel();
	}

	/**
	 * The base call finishes this activity; MainMenu is then started explicitly so back returns to
	 * the menu rather than to whatever screen lies below.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent i = new Intent(this, MainMenu.class);
		startActivity(i);
		finish();
		System.gc();
	}

	/**
	 * Timer callbacks run off the UI thread, and Timer_Tick touches views, so the work is posted
	 * with runOnUiThread.
	 */
	private void TimerMethod() {
		this.runOnUiThread(Timer_Tick);
	}

	private Runnable Timer_Tick = new Runnable() {
		@Override
		public void run() {
			// CanvasManager.time of 0 means no refill is pending, for example after lives reached
			// the cap, so the tick does nothing until it is set again.
			if (tvTime != null && CanvasManager.time != 0) {
				// Counts whole five-minute periods (GlobalConst.TIME) since CanvasManager.time, each
				// worth one life; e.g. 700000 ms elapsed gives 2.
				time = (System.currentTimeMillis() - CanvasManager.time) / GlobalConst.TIME;
				// Each whole period adds one life; with a 300000 ms period and 700000 ms elapsed,
				// 2 lives are added.
				if (time > 0) {
					CanvasManager.score.status[1] += time;

					// Lives are capped at 5. Reaching the cap clears CanvasManager.time, which
					// stops the countdown and any further refills.
					if (CanvasManager.score.status[1] > 5) {
						CanvasManager.score.status[1] = 5;
						CanvasManager.time = 0;
						CanvasManager.score.status[2] = 6;
					} else {
						CanvasManager.score.status[2] = 6;
						// The start time moves forward by whole periods and keeps the leftover;
						// with 700000 ms elapsed and a 300000 ms period, the new start is 100000
						// ms ago, so the next countdown shows 3:20.
						CanvasManager.time = System.currentTimeMillis()
								- (System.currentTimeMillis() - CanvasManager.time)
								% GlobalConst.TIME;
					}
					// Hands the changed status values to score.updateData after a refill; plain
					// countdown ticks do not call it.
					CanvasManager.score.updateData();
				} else {
					// Remaining time is GlobalConst.TIME minus the elapsed ms, shown as m:ss with a leading
					// zero below 10 seconds; e.g. 55000 ms left shows 0:55 and 5000 ms left shows
					// 0:05.
					if (((GlobalConst.TIME - (System.currentTimeMillis() - CanvasManager.time)) / 1000) % 60 >= 10) {
						tvTime.setText(String
								.valueOf((GlobalConst.TIME - (System.currentTimeMillis() - CanvasManager.time)) / 60000)
								+ ":"
								+ String.valueOf((GlobalConst.TIME - (System.currentTimeMillis() - CanvasManager.time)) / 1000 % 60));
					} else {
						tvTime.setText(String
								.valueOf((GlobalConst.TIME - (System.currentTimeMillis() - CanvasManager.time)) / 60000)
								+ ":0"
								+ String.valueOf((GlobalConst.TIME - (System.currentTimeMillis() - CanvasManager.time)) / 1000 % 60));
					}
				}
				// Runs on every tick while a refill is pending, so the life count shown in the
				// dialog tracks status[1].
				tvLife.setText(String.valueOf(CanvasManager.score.status[1]));
			}
		}

	};

	/**
	 * Binds the eight stage buttons and the eight avatar markers; every later method assumes these
	 * fields are non-null.
	 */
	private void init() {
		btnStage1 = (ImageView) findViewById(R.id.btnStage1);
		btnStage2 = (ImageView) findViewById(R.id.btnStage2);
		btnStage3 = (ImageView) findViewById(R.id.btnStage3);
		btnStage4 = (ImageView) findViewById(R.id.btnStage4);
		btnStage5 = (ImageView) findViewById(R.id.btnStage5);
		btnStage6 = (ImageView) findViewById(R.id.btnStage6);
		btnStage7 = (ImageView) findViewById(R.id.btnStage7);
		btnStage8 = (ImageView) findViewById(R.id.btnStage8);
		ava1 = (ImageView) findViewById(R.id.avatar1);
		ava2 = (ImageView) findViewById(R.id.avatar2);
		ava3 = (ImageView) findViewById(R.id.avatar3);
		ava4 = (ImageView) findViewById(R.id.avatar4);
		ava5 = (ImageView) findViewById(R.id.avatar5);
		ava6 = (ImageView) findViewById(R.id.avatar6);
		ava7 = (ImageView) findViewById(R.id.avatar7);
		ava8 = (ImageView) findViewById(R.id.avatar8);
	}

	/**
	 * Hides all avatars so that display() can show exactly one; images and click listeners are not
	 * touched here.
	 */
	private void reset() {
		ava1.setVisibility(View.GONE);
		ava2.setVisibility(View.GONE);
		ava3.setVisibility(View.GONE);
		ava4.setVisibility(View.GONE);
		ava5.setVisibility(View.GONE);
		ava6.setVisibility(View.GONE);
		ava7.setVisibility(View.GONE);
		ava8.setVisibility(View.GONE);
	}

	/**
	 * Called from both onCreate and onResume; listeners attached on an earlier call stay attached,
	 * because reset() clears only the avatars.
	 */
	private void display() {
		reset();
		// The expression is status[0] divided by 2 and rounded up; status[0] = 5 gives 2 + 1 = 3,
		// so stages 1 to 3 are shown as reached and clickable and avatar 3 is shown.
		switch (CanvasManager.score.status[0] / 2 + CanvasManager.score.status[0] % 2) {
		case 1:
			btnStage1.setImageResource(R.drawable.map1_item2);
			btnStage2.setImageResource(R.drawable.map2_item);
			btnStage3.setImageResource(R.drawable.map3_item);
			btnStage4.setImageResource(R.drawable.map4_item);
			btnStage5.setImageResource(R.drawable.map5_item);
			btnStage6.setImageResource(R.drawable.map6_item);
			btnStage7.setImageResource(R.drawable.map7_item);
			btnStage8.setImageResource(R.drawable.map8_item);
			btnStage1.setOnClickListener(listener);
			ava1.setVisibility(View.VISIBLE);
			break;
		case 2:
			btnStage1.setImageResource(R.drawable.map1_item2);
			btnStage2.setImageResource(R.drawable.map2_item2);
			btnStage3.setImageResource(R.drawable.map3_item);
			btnStage4.setImageResource(R.drawable.map4_item);
			btnStage5.setImageResource(R.drawable.map5_item);
			btnStage6.setImageResource(R.drawable.map6_item);
			btnStage7.setImageResource(R.drawable.map7_item);
			btnStage8.setImageResource(R.drawable.map8_item);
			btnStage1.setOnClickListener(listener);
			btnStage2.setOnClickListener(listener);
			ava2.setVisibility(View.VISIBLE);
			break;
		case 3:
			btnStage1.setImageResource(R.drawable.map1_item2);
			btnStage2.setImageResource(R.drawable.map2_item2);
			btnStage3.setImageResource(R.drawable.map3_item2);
			btnStage4.setImageResource(R.drawable.map4_item);
			btnStage5.setImageResource(R.drawable.map5_item);
			btnStage6.setImageResource(R.drawable.map6_item);
			btnStage7.setImageResource(R.drawable.map7_item);
			btnStage8.setImageResource(R.drawable.map8_item);
			btnStage1.setOnClickListener(listener);
			btnStage2.setOnClickListener(listener);
			btnStage3.setOnClickListener(listener);
			ava3.setVisibility(View.VISIBLE);
			break;
		case 4:
			btnStage1.setImageResource(R.drawable.map1_item2);
			btnStage2.setImageResource(R.drawable.map2_item2);
			btnStage3.setImageResource(R.drawable.map3_item2);
			btnStage4.setImageResource(R.drawable.map4_item2);
			btnStage5.setImageResource(R.drawable.map5_item);
			btnStage6.setImageResource(R.drawable.map6_item);
			btnStage7.setImageResource(R.drawable.map7_item);
			btnStage8.setImageResource(R.drawable.map8_item);
			btnStage1.setOnClickListener(listener);
			btnStage2.setOnClickListener(listener);
			btnStage3.setOnClickListener(listener);
			btnStage4.setOnClickListener(listener);
			ava4.setVisibility(View.VISIBLE);
			break;
		case 5:
			btnStage1.setImageResource(R.drawable.map1_item2);
			btnStage2.setImageResource(R.drawable.map2_item2);
			btnStage3.setImageResource(R.drawable.map3_item2);
			btnStage4.setImageResource(R.drawable.map4_item2);
			btnStage5.setImageResource(R.drawable.map5_item2);
			btnStage6.setImageResource(R.drawable.map6_item);
			btnStage7.setImageResource(R.drawable.map7_item);
			btnStage8.setImageResource(R.drawable.map8_item);
			btnStage1.setOnClickListener(listener);
			btnStage2.setOnClickListener(listener);
			btnStage3.setOnClickListener(listener);
			btnStage4.setOnClickListener(listener);
			btnStage5.setOnClickListener(listener);
			ava5.setVisibility(View.VISIBLE);
			break;
		case 6:
			btnStage1.setImageResource(R.drawable.map1_item2);
			btnStage2.setImageResource(R.drawable.map2_item2);
			btnStage3.setImageResource(R.drawable.map3_item2);
			btnStage4.setImageResource(R.drawable.map4_item2);
			btnStage5.setImageResource(R.drawable.map5_item2);
			btnStage6.setImageResource(R.drawable.map6_item2);
			btnStage7.setImageResource(R.drawable.map7_item);
			btnStage8.setImageResource(R.drawable.map8_item);
			btnStage1.setOnClickListener(listener);
			btnStage2.setOnClickListener(listener);
			btnStage3.setOnClickListener(listener);
			btnStage4.setOnClickListener(listener);
			btnStage5.setOnClickListener(listener);
			btnStage6.setOnClickListener(listener);
			ava6.setVisibility(View.VISIBLE);
			break;
		case 7:
			btnStage1.setImageResource(R.drawable.map1_item2);
			btnStage2.setImageResource(R.drawable.map2_item2);
			btnStage3.setImageResource(R.drawable.map3_item2);
			btnStage4.setImageResource(R.drawable.map4_item2);
			btnStage5.setImageResource(R.drawable.map5_item2);
			btnStage6.setImageResource(R.drawable.map6_item2);
			btnStage7.setImageResource(R.drawable.map7_item2);
			btnStage8.setImageResource(R.drawable.map8_item);
			btnStage1.setOnClickListener(listener);
			btnStage2.setOnClickListener(listener);
			btnStage3.setOnClickListener(listener);
			btnStage4.setOnClickListener(listener);
			btnStage5.setOnClickListener(listener);
			btnStage6.setOnClickListener(listener);
			btnStage7.setOnClickListener(listener);
			ava7.setVisibility(View.VISIBLE);
			break;
		case 8:
			btnStage1.setImageResource(R.drawable.map1_item2);
			btnStage2.setImageResource(R.drawable.map2_item2);
			btnStage3.setImageResource(R.drawable.map3_item2);
			btnStage4.setImageResource(R.drawable.map4_item2);
			btnStage5.setImageResource(R.drawable.map5_item2);
			btnStage6.setImageResource(R.drawable.map6_item2);
			btnStage7.setImageResource(R.drawable.map7_item2);
			btnStage8.setImageResource(R.drawable.map8_item2);
			btnStage1.setOnClickListener(listener);
			btnStage2.setOnClickListener(listener);
			btnStage3.setOnClickListener(listener);
			btnStage4.setOnClickListener(listener);
			btnStage5.setOnClickListener(listener);
			btnStage6.setOnClickListener(listener);
			btnStage7.setOnClickListener(listener);
			btnStage8.setOnClickListener(listener);
			ava8.setVisibility(View.VISIBLE);
			break;
		// A value of 9 draws the same map as 8, with all stages open and the avatar on stage 8.
		case 9:
			btnStage1.setImageResource(R.drawable.map1_item2);
			btnStage2.setImageResource(R.drawable.map2_item2);
			btnStage3.setImageResource(R.drawable.map3_item2);
			btnStage4.setImageResource(R.drawable.map4_item2);
			btnStage5.setImageResource(R.drawable.map5_item2);
			btnStage6.setImageResource(R.drawable.map6_item2);
			btnStage7.setImageResource(R.drawable.map7_item2);
			btnStage8.setImageResource(R.drawable.map8_item2);
			btnStage1.setOnClickListener(listener);
			btnStage2.setOnClickListener(listener);
			btnStage3.setOnClickListener(listener);
			btnStage4.setOnClickListener(listener);
			btnStage5.setOnClickListener(listener);
			btnStage6.setOnClickListener(listener);
			btnStage7.setOnClickListener(listener);
			btnStage8.setOnClickListener(listener);
			ava8.setVisibility(View.VISIBLE);
			break;
		// Zero, negative values and values above 9 fall here and show the first-stage map, the
		// same as case 1.
		default:
			btnStage1.setImageResource(R.drawable.map1_item2);
			btnStage2.setImageResource(R.drawable.map2_item);
			btnStage3.setImageResource(R.drawable.map3_item);
			btnStage4.setImageResource(R.drawable.map4_item);
			btnStage5.setImageResource(R.drawable.map5_item);
			btnStage6.setImageResource(R.drawable.map6_item);
			btnStage7.setImageResource(R.drawable.map7_item);
			btnStage8.setImageResource(R.drawable.map8_item);
			btnStage1.setOnClickListener(listener);
			ava1.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Scores may have changed while another activity was in front, so they are reloaded and the
	 * map redrawn each time the screen returns.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		CanvasManager.score.loadScores();
		display();
	}

	/**
	 * Every stage case does the same thing apart from the level number; the default case treats
	 * any other view as stage 1.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@SuppressWarnings("static-access")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnStage1:
				CanvasManager.currentLevel = 1;
				// Zero or fewer lives blocks play and shows the wait dialog with the refill
				// countdown instead.
				if (CanvasManager.score.status[1] <= 0) {
					createWaitDialog();
				} else {
					Intent i = new Intent(getApplicationContext(),
							ChopperActivity.class);
					// Passes CONTI as true to ChopperActivity; currentLevel has already been set
					// in the shared CanvasManager state before the start.
					i.putExtra("CONTI", true);
					startActivity(i);
				}
				break;
			case R.id.btnStage2:
				CanvasManager.currentLevel = 2;
				if (CanvasManager.score.status[1] <= 0) {
					createWaitDialog();
				} else {
					Intent i = new Intent(getApplicationContext(),
							ChopperActivity.class);
					i.putExtra("CONTI", true);
					startActivity(i);
				}
				break;
			case R.id.btnStage3:
				CanvasManager.currentLevel = 3;
				if (CanvasManager.score.status[1] <= 0) {
					createWaitDialog();
				} else {
					Intent i = new Intent(getApplicationContext(),
							ChopperActivity.class);
					i.putExtra("CONTI", true);
					startActivity(i);
				}
				break;
			case R.id.btnStage4:
				CanvasManager.currentLevel = 4;
				if (CanvasManager.score.status[1] <= 0) {
					createWaitDialog();
				} else {
					Intent i = new Intent(getApplicationContext(),
							ChopperActivity.class);
					i.putExtra("CONTI", true);
					startActivity(i);
				}
				break;
			case R.id.btnStage5:
				CanvasManager.currentLevel = 5;
				if (CanvasManager.score.status[1] <= 0) {
					createWaitDialog();
				} else {
					Intent i = new Intent(getApplicationContext(),
							ChopperActivity.class);
					i.putExtra("CONTI", true);
					startActivity(i);
				}
				break;
			case R.id.btnStage6:
				CanvasManager.currentLevel = 6;
				if (CanvasManager.score.status[1] <= 0) {
					createWaitDialog();
				} else {
					Intent i = new Intent(getApplicationContext(),
							ChopperActivity.class);
					i.putExtra("CONTI", true);
					startActivity(i);
				}
				break;
			case R.id.btnStage7:
				CanvasManager.currentLevel = 7;
				if (CanvasManager.score.status[1] <= 0) {
					createWaitDialog();
				} else {
					Intent i = new Intent(getApplicationContext(),
							ChopperActivity.class);
					i.putExtra("CONTI", true);
					startActivity(i);
				}
				break;
			case R.id.btnStage8:
				CanvasManager.currentLevel = 8;
				if (CanvasManager.score.status[1] <= 0) {
					createWaitDialog();
				} else {
					Intent i = new Intent(getApplicationContext(),
							ChopperActivity.class);
					i.putExtra("CONTI", true);
					startActivity(i);
				}
				break;
			default:
				CanvasManager.currentLevel = 1;
				if (CanvasManager.score.status[1] <= 0) {
					createWaitDialog();
				} else {
					Intent i = new Intent(getApplicationContext(),
							ChopperActivity.class);
					i.putExtra("CONTI", true);
					startActivity(i);
				}
				break;
			}
		}
	};

	/**
	 * Builds a new dialog each time; it rebinds tvTime and tvLife to this dialog's views, which is
	 * what lets Timer_Tick start showing the countdown.
	 */
	private void createWaitDialog() {
		LayoutInflater inflater = getLayoutInflater();
		final View dialoglayout = inflater.inflate(R.layout.wait_layout, null);
		final Dialog dialog = new Dialog(this, R.style.ThemeDialogCustom);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialoglayout);
		dialog.setCancelable(true);
		// The dialog has just been created, so it is not yet showing and the body always runs.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();

			layoutads1 = (LinearLayout) dialoglayout
					.findViewById(R.id.layout_ads1);
			// Both ad rows open the Link of the gamesList entry whose index is stored in their
			// tag; the tag is set only when the list is non-empty.
			layoutads1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(android.net.Uri.parse(CanvasManager.gamesList
							.get(Integer.parseInt(v.getTag().toString())).get(
									KEY_LINK)));
					startActivity(intent);
				}
			});
			layoutads2 = (LinearLayout) dialoglayout
					.findViewById(R.id.layout_ads2);
			layoutads2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(android.net.Uri.parse(CanvasManager.gamesList
							.get(Integer.parseInt(v.getTag().toString())).get(
									KEY_LINK)));
					startActivity(intent);
				}
			});

			txtAds1 = (TextView) dialoglayout.findViewById(R.id.txtAds);
			txtAds1.setTextColor(Color.BLACK);

			// A null or empty list hides both ad rows, so their click handlers cannot run without
			// a tag.
			if (CanvasManager.gamesList != null
					&& CanvasManager.gamesList.size() > 0) {
				layoutads1.setVisibility(View.VISIBLE);
				layoutads2.setVisibility(View.VISIBLE);

				// One random index is shared by both rows; with a list of 4 games, t is between 0
				// and 3 inclusive.
				int t = new Random().nextInt(CanvasManager.gamesList.size());
				txtAds1.setText(CanvasManager.gamesList.get(t).get(KEY_NAME));
				layoutads1.setTag(t);
				layoutads2.setTag(t);

			} else {
				layoutads1.setVisibility(View.GONE);
				layoutads2.setVisibility(View.GONE);
			}

			// Uses the shared CanvasManager.typeface; if it is null the platform's default face
			// applies.
			tvTime = (TextView) dialoglayout.findViewById(R.id.txtTime);
			tvTime.setTypeface(CanvasManager.typeface);
			tvTime.setTextColor(Color.BLACK);

			tvLife = (TextView) dialoglayout.findViewById(R.id.txtLife);
			tvLife.setTypeface(CanvasManager.typeface);
			tvLife.setTextColor(Color.BLACK);

			ImageButton btnCancel = (ImageButton) dialoglayout
					.findViewById(R.id.btnClose);
			// Closing saves the stage data before dismissing. tvTime still refers to this dialog's
			// view afterwards, so ticks keep writing to it.
			btnCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CanvasManager.score.saveStageData();
					dialog.dismiss();

				}
			});
		}
	}

	/**
	 * MyConstant.mAdFull picks a network with the values 8, 7, 4 or 2; the final showFullAdmob
	 * call after the branches runs for every value.
	 */
	private void AddAdsFullScreen() {
		if (MyConstant.mAdFull == 8) {
			FullScreenBanner mBanner = new FullScreenBanner(this);
			mBanner.setPublisherId(0);
			mBanner.setAdSpaceId(0);
			mBanner.asyncLoadNewBanner();
		} else if (MyConstant.mAdFull == 7) {
			VservManager.getInstance(this).displayAd(GlobalConst.VSERV_ZONE_ID);

		} else if (MyConstant.mAdFull == 4) {
			AdBuddiz adBuddiz = AdBuddiz.getInstance();
			adBuddiz.cacheAds(this);
			adBuddiz.setDelegate(this);
			adBuddiz.onStart(this);
			adBuddiz.showAd();
		} else if (MyConstant.mAdFull == 2) {
			showFullAdmob();

		}
		showFullAdmob();
	}

	/**
	 * The listener shows the interstitial as soon as it loads; a load failure is only logged.
	 */
	private void showFullAdmob() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		interstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				super.onAdLoaded();
				displayInterstitial();
				Log.e("ADS", "Load Ok");
			}

			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				Log.e("ADS", "Load Looi");
			}
		});
	}

	/**
	 * Shows the ad only if loading has finished, so an early call does nothing.
	 */
	public void displayInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * Set by addAds and cleared by removeAds.
	 */
	private GameAdsClass gac = null;

	/**
	 * GameAdsClass reports a status code through AdsReceived, and that code decides which banner
	 * is added; any exception during setup is ignored.
	 */
	private void addAds() {
		try {
			gac = new GameAdsClass(new GameAdsClass.OnAdsLoaded() {

				@Override
				public void AdsReceived(int statusads) {
					// statusads picks the banner network: 2 AdMob, 1 Melvetro, 5 IDTV, 8 Smaato;
					// 3 and any other value add no banner.
					Log.e("----------------", "add QC" + statusads);
					// Status 3 matches this branch and adds nothing, like any code not listed.
					if (statusads == 3) {

					} else if (statusads == 2) {

						Log.i("----------------", "add QC AdMod");
						addMobGoogle();
					} else if (statusads == 1) {

						addMelvetroAds();
					} else if (statusads == GlobalConst.QC_IDTV) {
						addIDTVAds();
						Log.i("----------------", "add QC IDTV");
					} else if (statusads == 8) {
						addSmaato();

					}

				}
			});

			// Starts the loading whose result reaches AdsReceived above.
			gac.onLoadAds(getApplicationContext(), GCMConstant.PROJECT_ID, 1);
		} catch (Exception e) {
		}

	}

	/**
	 * Holds the Melvetro banner created by addMelvetroAds; null until then.
	 */
	private MelvetroView adView3 = null;

	/**
	 * The banner is placed through createLayout2, which gives it the full screen width and a
	 * height of 70 px.
	 */
	private void addSmaato() {
		BannerView mBanner = new BannerView(this);
		createLayout2(true, mBanner);
		mBanner.getAdSettings().setPublisherId(0);
		mBanner.getAdSettings().setAdspaceId(0);
		mBanner.asyncLoadNewBanner();
		// Auto reload lets the banner fetch new ads without further calls; the transparent
		// background lets the map show around the ad.
		mBanner.setAutoReloadEnabled(true);
		mBanner.getAdSettings().setAdType(AdType.IMAGE);
		mBanner.setBackgroundColor(Color.argb(0, 0, 0, 0));

	}

	/**
	 * Wraps the view in a RelativeLayout at the top of the parent and adds it over the existing
	 * content with addContentView, so the banner overlays the map rather than pushing it aside.
	 */
	private RelativeLayout createLayout(boolean isbottom, View obj) {
		RelativeLayout lnAd = new RelativeLayout(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_LEFT);

		lnAd.addView(obj, lp);
		addContentView(lnAd, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return lnAd;
	}

	/**
	 * Marks the ad loader closed and drops the reference to it.
	 */
	private void removeAds() {
		gac.setIsOpen(false);
		gac = null;
	}

	/**
	 * Holds the AdMob banner so that removeMobGoogle can destroy it; null until addMobGoogle runs.
	 */
	private AdView adView1 = null;

	/**
	 * The standard-size banner is attached to the layout before the load request, so it appears as
	 * soon as an ad arrives.
	 */
	private void addMobGoogle() {
		// Banner
		adView1 = new AdView(this);
		adView1.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView1.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		createLayout(false, adView1);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView1.loadAd(adRequest);
		Log.e("----------------", "add QC End");
	}

	/**
	 * The null check allows this to be called even when no AdMob banner was added.
	 */
	private void removeMobGoogle() {
		if (adView1 != null) {
			adView1.destroy();
		}
	}

	/**
	 * All callbacks are empty, so Melvetro load errors and clicks are not acted on.
	 */
	public MelvetroView.MelvetroViewCallbackListener cvc = new MelvetroView.MelvetroViewCallbackListener() {

		@Override
		public void onLoaded(boolean arg0, MelvetroView arg1) {

		}

		@Override
		public void onIllegalHttpStatusCode(int arg0, String arg1) {

		}

		@Override
		public void onError(Exception arg0) {

		}

		@Override
		public void onAdClicked() {

		}

		@Override
		public void onApplicationPause() {

		}

		@Override
		public void onApplicationResume() {

		}

	};

	/**
	 * Age and gender targeting are set statically before the view is created. The cvc listener
	 * ignores every callback.
	 */
	private void addMelvetroAds() {
		MelvetroView.setAge("15-30");
		MelvetroView.setGender("M");
		Log.i("----------------", "add QC Melvetro 1");

		adView3 = new MelvetroView(this);
		Log.i("----------------", "add QC Melvetro 2");
		adView3.setMelveTroViewCallbackListener(cvc);
		createLayout(true, adView3);
	}

	/**
	 * loadIDTVAds runs once here to fill the static IdtvAds state; rotation starts only if isload
	 * is set and both url arrays exist.
	 */
	private void addIDTVAds() {
		final ImageView idtvAds = new ImageView(this);
		final AdsImageLoader imageLoader = new AdsImageLoader(this);
		final IdtvAds ads = new IdtvAds();
		createLayout(true, idtvAds);
		ads.loadIDTVAds(this);
		if (IdtvAds.isload && IdtvAds.url != null
				&& IdtvAds.image_url != null) {
			// A no-argument Handler binds to the Looper of the thread running addIDTVAds. A
			// message with what 0 loads the current image and sets the click to open url_ads and
			// record the click; what 1 is ignored.
			handlerAds = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 0) {
						try {
							imageLoader.DisplayImage(url_ads_image, idtvAds,
									MapActivity.this);
							idtvAds.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									IdtvAds.onOpenLink(MapActivity.this, url_ads);
									IdtvAds.clickIdtvAds(MapActivity.this);
								}
							});
						} catch (Exception e) {
						}
					}
					super.handleMessage(msg);
				}
			};
			// rotates through the loaded ads until the screen finishes
			Thread loadAds = new Thread() {
				public void run() {
					ads.loadIDTVAds(MapActivity.this);
					while (!isFinishing()) {
						// Each pass walks the url array in order; with 3 links and a refresh_time
						// of 30, each ad stays up for 30 s and a full cycle takes 90 s.
						for (int i = 0; i < IdtvAds.url.length; i++) {
							try {
								boolean error = false;
								try {
									// If image_url is shorter than url, the index throws, and the
									// message is sent as what 1, so the ad already shown stays up.
									url_ads_image = IdtvAds.image_url[i];
									url_ads = IdtvAds.url[i];
								} catch (Exception e) {
									error = true;
								}
								Message msg = new Message();
								if (error) {
									msg.what = 1;
								} else {
									msg.what = 0;
								}
								handlerAds.sendMessage(msg);
								// An interrupt only cuts the current wait short; the loop keeps
								// running while the screen is open.
								sleep(IdtvAds.refresh_time * 1000);
							} catch (InterruptedException e) {
							}
						}
					}
				}
			};
			// The thread stops on its own once isFinishing() becomes true, after the current sleep
			// ends.
			loadAds.start();
		}
	}

	/**
	 * Unlike createLayout, the wrapped view gets a fixed size: CanvasManager.mW wide, as set in
	 * onCreate, by 70 px.
	 */
	private RelativeLayout createLayout2(boolean isbottom, View obj) {
		RelativeLayout lnAd = new RelativeLayout(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(CanvasManager.mW, 70);

		lp.addRule(RelativeLayout.ALIGN_TOP);

		lnAd.addView(obj, lp);
		addContentView(lnAd, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return lnAd;
	}

	/**
	 * AdBuddiz display failures are ignored, so no fallback ad is tried.
	 */
	@Override
	public void failToLoadAd(String arg0,
			AdBuddizDelegate.AdBuddizFailToDisplayCause arg1) {

	}

	// loads the promoted games list over http

	private class FetchData extends
			AsyncTask<Context, Boolean, ArrayList<HashMap<String, String>>> {

		@Override
		protected void onPreExecute() {
		}

		/**
		 * Runs on a worker thread and rebuilds the activity's own gamesList field from the XML at
		 * URL, one map of Name, Image and Link per Game element.
		 */
		protected ArrayList<HashMap<String, String>> doInBackground(
				Context... arg) {

			// A fresh list is made before the request, so a failure part way through returns the
			// entries parsed so far, or an empty list.
			gamesList = new ArrayList<HashMap<String, String>>();
			try {
				XMLParser parser = new XMLParser();
				// Network or parse failures, or a document without a KEY_ROOT element, throw
				// inside this try and are swallowed by the catch below.
				String xml = parser.getXmlFromUrl(URL); // get data from http;
				Document doc = parser.getDomElement(xml); // get root document;
				NodeList nl;
				// get nodes having tag KEY_ROOT;
				nl = doc.getElementsByTagName(KEY_ROOT);
				// get root;
				Element e = (Element) nl.item(0);

				// get array node having tag KEY_PARENT;
				nl = e.getElementsByTagName(KEY_PARENT);

				// Entries keep document order, and that order sets the indices that
				// createWaitDialog stores in the ad row tags.
				for (int i = 0; i < nl.getLength(); i++) {
					// get node game at i;
					e = (Element) nl.item(i);
					// get map data to put to key;
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(KEY_NAME, parser.getValue(e, KEY_NAME));
					map.put(KEY_IMAGE, parser.getValue(e, KEY_IMAGE));
					map.put(KEY_LINK,
							parser.getValue(e, KEY_LINK));

					gamesList.add(map);
				}
			} catch (Exception e) {
			}
			return gamesList;
		}

		/**
		 * Runs on the UI thread and replaces CanvasManager.gamesList with the result, so an empty
		 * result after a failed fetch makes the wait dialog hide its ad rows.
		 */
		@SuppressLint("ShowToast")
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			if (result != null) {
				CanvasManager.gamesList = result;
				Log.e("Size", "" + CanvasManager.gamesList.size());
			}
		}
	}

}
