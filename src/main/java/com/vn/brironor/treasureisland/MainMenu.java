/*
 * Runs the main menu activity, which shares state with the game through CanvasManager statics such
 * as isFirstRun, isConti, currentLevel, sound and soundFx. onCreate records the screen size, loads
 * scores and binds every menu button to one touch listener: a press plays a zoom-out animation,
 * and the release plays zoom-in and performs the action. A background thread sets up a library and
 * push registration. On first launch a shortcut prompt appears. A FetchData task loads a game list
 * from XML into a static list, and only does so when that list is still empty.
 */
package com.vn.brironor.treasureisland;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import com.example.atools.MyScheRcv;
import ixmelor.common.Tools;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.InterstitialAd;
import com.ppwiclib.atools.RunLib;
import com.brisaza.vn.game.util.ExitAds;
import com.brisaza.vn.game.util.SoundPlay;
import com.brisaza.vn.game.xml.XMLParser;

import ixmelor.common.GCMConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@SuppressWarnings("deprecation")
public class MainMenu extends Activity {

    // XML node keys
    public static final String KEY_PARENT = "Game"; // parent node
    public static final String KEY_ROOT = "ListGame"; // root node
    public static final String KEY_NAME = "Name";
    public static final String KEY_IMAGE = "Image";
    public static final String KEY_LINK = "Link";
    /**
     * FetchData reads from this address, which is built once at class load from the server host
     * and project id.
     */
    public static String URL = "http://" + com.brisaza.vn.game.util.GlobalConst.SERVER_HOST + ":8088/tvs/ads?w=480&h=800&prf=android&pid="+ GCMConstant.PROJECT_ID+"&l=1";
	/**
	 * FetchData.doInBackground refills this list on each run and returns it to onPostExecute.
	 */
	ArrayList<HashMap<String, String>> gamesList;
	/**
	 * The quit dialog is cached here: it is built on the first createQuitDialog call and reused
	 * after that.
	 */
	Dialog dialog;
	Button btnStart;
	Button btnContinue;
	Button btnShare;
	Button btnQuit;
	boolean isConti = true;
	Button btnGuide;
	Button btnHighScore;
	Button btnSetting;
	private Animation zoomOutAnimation;
	private Animation zoomInAnimation;
	private SharedPreferences prefs;
	private SharedPreferences.Editor mEditor;
	private InterstitialAd interstitialAd;
	/**
	 * Returning false leaves the event unconsumed, so the button keeps its normal pressed handling
	 * alongside these animations.
	 */
	private View.OnTouchListener listener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// A press only gives visual feedback. Every action runs on ACTION_UP below.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				switch (v.getId()) {
				case R.id.btnStart:
					btnStart.startAnimation(zoomOutAnimation);
					Log.e("AC", "down");
					break;
				case R.id.btnContinue:
					// While isFirstRun is set, Continue keeps its disabled look and does nothing.
					if (!CanvasManager.isFirstRun)
						btnContinue.startAnimation(zoomOutAnimation);
					else
						btnContinue.setBackgroundResource(R.drawable.btn_continue2);
					break;
				case R.id.btnGuide:
					btnGuide.startAnimation(zoomOutAnimation);
					break;
				case R.id.btnSetting:
					btnSetting.startAnimation(zoomOutAnimation);
					break;
				case R.id.btnQuit:
					btnQuit.startAnimation(zoomOutAnimation);
					break;
				case R.id.btnHighScore:
					btnHighScore.startAnimation(zoomOutAnimation);
					break;
				case R.id.btnShare:
					btnShare.startAnimation(zoomOutAnimation);
					break;
				default:
					break;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
				case R.id.btnStart: {
					System.gc();
					Log.e("AC", "up");
					btnStart.startAnimation(zoomInAnimation);
					// Start begins a fresh game at level 1. Clearing isFirstRun also lets onResume
					// show Continue as enabled on later visits.
					CanvasManager.isFirstRun=false;
					CanvasManager.isConti = false;
					CanvasManager.currentLevel = 1;

					Intent intent = new Intent(getApplicationContext(),
							MapActivity.class);
					startActivity(intent);
					// finish() closes this menu once the map activity is started, so Back from the
					// map does not return to this instance.
					finish();
					break;
				}
				case R.id.btnContinue:
					System.gc();
					if (!CanvasManager.isFirstRun) {
						CanvasManager.isConti = true;
						// Continue keeps the saved progress (isConti true) but sets status[0] to
						// 15 before opening the map.
						CanvasManager.score.status[0]=15;

						btnContinue.startAnimation(zoomInAnimation);

						Intent intent = new Intent(getApplicationContext(),
								MapActivity.class);
						startActivity(intent);
						finish();
					} else
						btnContinue.setBackgroundResource(R.drawable.btn_continue2);
					break;
				case R.id.btnGuide: {
					btnGuide.startAnimation(zoomInAnimation);

					// Guide opens ExitAds with MORE true; the quit path opens it with MORE false.
					Intent intent = new Intent(MainMenu.this,ExitAds.class);
					intent.putExtra("MORE", true);
					startActivity(intent);
					
					break;
				}
				case R.id.btnSetting:
					btnSetting.startAnimation(zoomInAnimation);
					createSettingDialog();
					break;
				case R.id.btnQuit:
					btnQuit.startAnimation(zoomInAnimation);
					createQuitDialog();
					break;
				case R.id.btnHighScore:
					btnHighScore.startAnimation(zoomInAnimation);
					Intent intent1 = new Intent(MainMenu.this,HighScore.class);
					startActivity(intent1);
					break;
				case R.id.btnShare:
					btnShare.startAnimation(zoomInAnimation);
					// Any exception from opening the page, such as no app able to handle the view
					// intent, is ignored.
					try {
              
						String url = "http://games.example/policy.html";
						Intent i = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						startActivity(i);
					} catch (Exception ex) {
		        
					}
					
					break;
				default:
					break;
				}
			}
			return false;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenu_layout);
		Display display = getWindowManager().getDefaultDisplay();
		// mW takes the longer side and mH the shorter, so the pair is landscape in either
		// orientation; for example, a 480x800 display gives mW 800 and mH 480.
		CanvasManager.mW = Math
				.max(display.getWidth(), display.getHeight());
		CanvasManager.mH = Math.min(display.getWidth(), display.getHeight());
		// Stores a static reference to this activity for code that needs a context outside the
		// view hierarchy.
		CanvasManager.mAct=MainMenu.this;
		// Music is switched on again each time the menu is created, whatever the settings dialog
		// set before.
		CanvasManager.sound = true;
		CanvasManager.init();
		CanvasManager.score.loadScores();
		CanvasManager.typeface = Typeface.createFromAsset(getAssets(), "font/font.ttf");
		zoomOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.zoom_out);
		zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		// init() must run here because onResume, which follows onCreate, uses btnContinue.
		init();
	
	     // The permitAll policy applies to the calling UI thread only; it stops StrictMode from
	     // rejecting disk or network work done there.
	     if (Build.VERSION.SDK_INT > 9) {
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
	     }
	     // This work runs off the UI thread. Library setup happens only when the network is
	     // reachable, and any failure in it is ignored.
	     new Thread(new Runnable() {

				@Override
				public void run() {
	
					 if (Tools.isNetworkAvailable(MainMenu.this)){
					  try{
	 RunLib.setup(getBaseContext(), "YOUR_APP_ID", "idtv_TreasureIsland_GP", "GooglePlay", "pu");
	 MyScheRcv.loadConfig();
					  }
					  catch(Exception e){
					  
					  }
						}
		              
					 // The push flag is compared ignoring case, while the test-push flag must
					 // match exactly.
					 if (GCMConstant.PUSH_NOTIFY.equalsIgnoreCase("PushYes")) {
							registerClient();
							if (GCMConstant.SHOW_TESTPUSH.equals("ShowTestPushYes")){
								ixmelor.common.Tools.generateNotification(getApplicationContext(), "Th\u00c3\u00b4ng \u00c4\u2018i\u00e1\u00bb\u2021p demo push.example#http://push.example");
							}
						}
					 		 
				}
			}).start();
	     prefs = PreferenceManager.getDefaultSharedPreferences(this);
	     mEditor=prefs.edit();
	     // The prompt appears only while neither flag is stored. Both answers store isAsked, so it
	     // is asked once. isFirstRun stays true for this session until Start clears it.
	     if(prefs.getBoolean("isInstalledShortcut", false)||prefs.getBoolean("isAsked", false))
	    	 CanvasManager.isFirstRun=false;
	     else{
	    	 CanvasManager.isFirstRun=true;
	    	  new AlertDialog.Builder(MainMenu.this)
			    .setTitle("Create Shortcut!")
			    .setMessage("Do you want to create shortcut for this game?")
			    .setNegativeButton("No", new DialogInterface.OnClickListener() {
			        // "No" only records isAsked, so the prompt does not come back.
			        public void onClick(DialogInterface dialog, int whichButton) {
			            dialog.dismiss();
			            SharedPreferences.Editor editor = prefs.edit();
						  editor.putBoolean("isAsked", true);
						  editor.commit();
			        }
			    })
			    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			        // "Yes" installs the shortcut, then records isAsked just as "No" does.
			        public void onClick(DialogInterface dialog, int whichButton) {
			        	addShortcut(MainMenu.this);
			        	SharedPreferences.Editor editor = prefs.edit();
					  editor.putBoolean("isAsked", true);
					  editor.commit();
			        }
			    })
			    .show();
	      
	     }
	     // gamesList is static, so a list fetched by an earlier menu instance in the same process
	     // is reused. An empty list triggers a new fetch.
	     if (CanvasManager.gamesList == null
					|| CanvasManager.gamesList.size() == 0) {
				FetchData fetchData = new FetchData();
				fetchData.execute(this);
			}	 

	}
	
	  /**
	   * The flag defaults to true when absent, so the first call installs the shortcut and stores
	   * false, and any later call skips. Because false is stored, the check in onCreate goes by
	   * isAsked alone. The launcher broadcast points at Splash with ACTION_MAIN, and any exception
	   * is ignored.
	   */
	  public void addShortcut(Context ctx) {
		  try{
			
		      if (prefs.getBoolean("isInstalledShortcut", true)) {
		      SharedPreferences.Editor editor = prefs.edit();
		      editor.putBoolean("isInstalledShortcut", false);
		      editor.commit();
		      Intent shortcutIntent = new Intent(ctx, Splash.class);
		      shortcutIntent.setAction(Intent.ACTION_MAIN);
		      
		      Intent addIntent = new Intent();
		      addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		      addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Treasure Island");
		      addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
		      Intent.ShortcutIconResource.fromContext(ctx, R.drawable.icon));
		      addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		      ctx.sendBroadcast(addIntent);
		      }
	  }catch(Exception e){
		  
	  }
	  }
	/**
	 * All seven buttons share the same touch listener, which tells them apart by view id.
	 */
	private void init() {
		btnSetting = (Button) findViewById(R.id.btnSetting);
		btnStart = (Button) findViewById(R.id.btnStart);
		btnContinue = (Button) findViewById(R.id.btnContinue);
		btnShare = (Button) findViewById(R.id.btnShare);
		btnQuit = (Button) findViewById(R.id.btnQuit);
		btnGuide = (Button) findViewById(R.id.btnGuide);
		btnHighScore = (Button) findViewById(R.id.btnHighScore);

		btnStart.setOnTouchListener(listener);
		btnSetting.setOnTouchListener(listener);

		btnContinue.setOnTouchListener(listener);
		btnShare.setOnTouchListener(listener);
		btnQuit.setOnTouchListener(listener);
		btnGuide.setOnTouchListener(listener);
		btnHighScore.setOnTouchListener(listener);

	}

	/**
	 * The layout is inflated on every call, but only the first inflation becomes the dialog's
	 * content.
	 */
	private void createQuitDialog() {
		LayoutInflater li = getLayoutInflater();
		View dialoglayout = li.inflate(R.layout.quit_layout, null);
		if (dialog == null) {
			dialog = new Dialog(MainMenu.this, R.style.ThemeDialogCustom);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(dialoglayout);
			dialog.setCancelable(true);
		}

		// show() is skipped while the dialog is already up, so repeated Back presses do not stack
		// dialogs.
		if (dialog != null && !dialog.isShowing()) {
			try {
				dialog.show();
			} catch (Exception ex) {
			 
			}
			Button btnCancel = (Button) dialoglayout.findViewById(R.id.btnCancel);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// OK dismisses the dialog, opens ExitAds only when the network is reachable, saves
			// stage data and then finishes the activity.
			btnCancel = (Button) dialoglayout.findViewById(R.id.btnOk);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					dialog.dismiss();
					if (Tools.isNetworkAvailable(MainMenu.this)) {

						Intent intent = new Intent(MainMenu.this,
								ExitAds.class);
						intent.putExtra("MORE", false);
						startActivity(intent);
					}
					System.gc();
					// Stage data is saved before finish() so that progress is written before the
					// menu closes.
					CanvasManager.score.saveStageData();

					finish();
 
				
				}
			});

		}
	}

	/**
	 * A new settings dialog is built on each call. Each toggle first shows the current
	 * CanvasManager flag, then flips it and swaps its background on click.
	 */
	private void createSettingDialog() {
		LayoutInflater li = getLayoutInflater();
		View dialoglayout = li.inflate(R.layout.setting_layout, null);

		final Dialog dialog = new Dialog(MainMenu.this, R.style.ThemeDialogCustom);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialoglayout);
		dialog.setCancelable(true);

		if (dialog != null && !dialog.isShowing()) {
			dialog.show();

			Button btnCancel = (Button) dialoglayout.findViewById(R.id.btnClose);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			// btnMusic controls CanvasManager.sound, and btnSound controls soundFx.
			Button button = (Button) dialoglayout.findViewById(R.id.btnMusic);
			if (CanvasManager.sound) {
				button.setBackgroundResource(R.drawable.btn_sound);
			} else {
				button.setBackgroundResource(R.drawable.btn_sound1);
			}
			button.setOnClickListener(new View.OnClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					if (CanvasManager.sound) {
						CanvasManager.sound = false;
						v.setBackgroundResource(R.drawable.btn_sound1);
					} else {
						CanvasManager.sound = true;
						v.setBackgroundResource(R.drawable.btn_sound);
					}
				}
			});

			button = (Button) dialoglayout.findViewById(R.id.btnSound);
			if (CanvasManager.soundFx) {
				button.setBackgroundResource(R.drawable.btn_vlm);
			} else {
				button.setBackgroundResource(R.drawable.btn_vlm1);
			}
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (CanvasManager.soundFx) {
						CanvasManager.soundFx = false;
						v.setBackgroundResource(R.drawable.btn_vlm1);
					} else {
						CanvasManager.soundFx = true;
						v.setBackgroundResource(R.drawable.btn_vlm);
					}
				}
			});
			// This listener returns false, so the close button's click listener still fires.
			btnCancel.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			createQuitDialog();
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			try {
				((AudioManager) getSystemService(Context.AUDIO_SERVICE))
						.adjustStreamVolume(AudioManager.STREAM_MUSIC,
								AudioManager.ADJUST_RAISE,
								AudioManager.FLAG_SHOW_UI);
			} catch (Exception ex) {
				 
			}

		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

			try {
				((AudioManager) getSystemService(Context.AUDIO_SERVICE))
						.adjustStreamVolume(AudioManager.STREAM_MUSIC,
								AudioManager.ADJUST_LOWER,
								AudioManager.FLAG_SHOW_UI);
			} catch (Exception ex) {
				 
			}

		} else
			back = super.onKeyDown(keyCode, event);
		return back;
	}

	/**
	 * Refreshes the Continue look each time the menu comes back, since isFirstRun may have changed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (CanvasManager.isFirstRun)
			btnContinue.setBackgroundResource(R.drawable.btn_continue2);
		else
			btnContinue.setBackgroundResource(R.drawable.btn_continue);
	}
	/**
	 * doInBackground parses on a worker thread, and onPostExecute publishes the result to the
	 * static list on the UI thread.
	 */
	private class FetchData extends
	AsyncTask<Context, Boolean, ArrayList<HashMap<String, String>>> {

@Override
protected void onPreExecute() {

}

@SuppressLint("ShowToast")
@Override
protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
	if (result != null) {
		CanvasManager.gamesList = result;
		Log.e("Size", "" + CanvasManager.gamesList.size());
	}
}

@Override
protected ArrayList<HashMap<String, String>> doInBackground(
		Context... params) {

	// Any failure in parsing returns the list as far as it got, never null. An empty result is
	// stored, so the next onCreate fetches again.
	gamesList = new ArrayList<HashMap<String, String>>();
	try {
		XMLParser parser = new XMLParser();
		String xml = parser.getXmlFromUrl(URL); // getting XML from URL
		Document doc = parser.getDomElement(xml); // getting DOM element

		NodeList m_nodelist = doc
				.getElementsByTagName(KEY_ROOT);
		// Only the first ListGame element is read. If there is none, item(0) is null, the
		// resulting exception is caught and the list stays empty.
		Element em = (Element) m_nodelist.item(0);
		NodeList nodes = em.getElementsByTagName(KEY_PARENT);
		// looping through all game nodes <Game>
		for (int i = 0; i < nodes.getLength(); i++) {
			// Each Game element becomes one map holding its Name, Image and Link values.
			Element e = (Element) nodes.item(i);
			final HashMap<String, String> map = new HashMap<String, String>();
			map.put(KEY_NAME, parser.getValue(e, KEY_NAME));
			map.put(KEY_IMAGE, parser.getValue(e, KEY_IMAGE));
			Log.e("parser.getValue(e, KEY_IMAGE)",
					"" + parser.getValue(e, KEY_NAME));
			map.put(KEY_LINK, parser.getValue(e, KEY_LINK));

			// adding HashMap to ArrayList
			gamesList.add(map);
		}

	} catch (Exception e) {

	}

	return gamesList;

}

}
 /**
  * The push registration id; an empty string means no id has been obtained yet.
  */
 private String regId = "";
 private String registrationStatus = "Chua dang ky";
 /**
  * Stops at the first failed check: device support, then manifest, then reading the id. bShowLog
  * depends on SHOW_REGID. With no stored id it calls register and reads the id again; with an
  * existing id it reports that id to the server through reUpdateRegister.
  */
 public void registerClient() {
		boolean bShowLog = false;
		if (GCMConstant.SHOW_REGID.equals("ShowRegYes")) {
			bShowLog = true;
		}
		try {
			try {

				GCMRegistrar.checkDevice(getApplicationContext());
			} catch (Exception e1) {
	 
				if (bShowLog) {
					Toast.makeText(this, "This device not supports GCM",
							Toast.LENGTH_LONG);
				}
				return;
			}

			try {
				GCMRegistrar.checkManifest(getApplicationContext());
			} catch (Exception e2) {
				if (bShowLog) {
					Toast.makeText(this,
							"This app don't has all the required permissions",
							Toast.LENGTH_LONG);
				}
				Log.e("Loi2", "This app don't has all the required permissions.");
				Log.e("Loi2", e2.getMessage());
				return;
			}
			try {
				regId = GCMRegistrar.getRegistrationId(getApplicationContext());

			} catch (Exception e3) {
				regId = "";
				if (bShowLog) {
					Toast.makeText(this,
							"Exeption: " + e3.getMessage(),
							Toast.LENGTH_LONG);
				}
				Log.e("Loi3", e3.getMessage());
				return;
			}

			if (regId.equals("")) {

				registrationStatus = "Registering...";				
				GCMRegistrar.register(getApplicationContext(),
						GCMConstant.PROJECT_ID);
				regId = GCMRegistrar
						.getRegistrationId(getApplicationContext());
				Log.e("abc--------------", regId);
				registrationStatus = "Registration Acquired";
			} else {
				registrationStatus = "Client da dang ky";
				reUpdateRegister();
			}
		} catch (Exception e) {
			if (bShowLog) {
				Toast.makeText(this, "Main Exeption: " + e.getMessage(),
						Toast.LENGTH_LONG);
			}
			registrationStatus = e.getMessage();
		}
	}

	/**
	 * Runs only when the network is available. It posts the registration id, device model, project
	 * id, ANDROID_ID, telephony device id, app name and publisher source as form fields to
	 * SERVER_URL. The response is ignored, and the connection manager is shut down after the call.
	 * Any exception is ignored.
	 */
	private void reUpdateRegister() {
		String deviceid = "";
		String uid = "";
		String model = "";
		try {
			if (Tools.isNetworkAvailable(this)) {
				deviceid = Settings.Secure.getString(getApplicationContext()
						.getContentResolver(), Settings.Secure.ANDROID_ID);
				TelephonyManager tManager = (TelephonyManager) getApplicationContext()
						.getSystemService(Context.TELEPHONY_SERVICE);
				uid = tManager.getDeviceId();
				Log.e("deviceid = ", deviceid);
				model = android.os.Build.MODEL;
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(GCMConstant.SERVER_URL);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
				nameValuePairs.add(new BasicNameValuePair("regid", regId));
				nameValuePairs.add(new BasicNameValuePair("name", model));
				nameValuePairs.add(new BasicNameValuePair("pid",
						GCMConstant.PROJECT_ID));
				nameValuePairs.add(new BasicNameValuePair("deviceid", deviceid));
				nameValuePairs.add(new BasicNameValuePair("imei", uid));
				nameValuePairs
						.add(new BasicNameValuePair("aname", GCMConstant.APP_NAME));
				nameValuePairs.add(new BasicNameValuePair("pubsource",
						GCMConstant.PUB_SOURCE));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				httpclient.execute(httppost);
				httpclient.getConnectionManager().shutdown();

			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sound playback is stopped when the activity is destroyed, after the superclass call.
		SoundPlay.stopSound();
		
	}

}
