/*
 * Runs one game session as a full-screen activity. On create it loads sounds and saved scores into
 * the static CanvasManager state. It then either shows the game surface at once or, when
 * score.status[1] is not positive, shows a layout whose play button checks that value again.
 * Pausing, the back key and returning to the activity stop the surface and raise a pause dialog.
 * That dialog's buttons resume, save and leave, open a shop, or toggle the music and effects flags
 * in CanvasManager. Banner and full-screen ad helpers place their views over the content, chosen
 * by numeric codes from MyConstant or from a GameAdsClass callback.
 */
package com.vn.brironor.treasureisland;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.brisaza.vn.game.util.SoundPlay;
import com.brisaza.vn.game.xml.AdsImageLoader;

import ixmelor.common.GCMConstant;

import mobi.vserv.android.ads.VservManager;

import vn.melvetro.android.sdk.MelvetroView;

public class ChopperActivity extends Activity implements AdBuddizDelegate{
	/**
	 * Set in onCreate so that the onResume which follows creation only clears it, instead of
	 * showing the pause dialog.
	 */
	boolean isFirst = false;
	/**
	 * Stays null while the ads layout is shown; most handlers check it before reaching into the
	 * canvas.
	 */
	SurfaceClass surView = null;
	/**
	 * Holds the most recent pause dialog; each createPauseDialog call replaces it, and the
	 * dialog's listeners read this field rather than a captured copy.
	 */
	Dialog dialog;
	public Handler handlerAds;
	CountDownTimer time1,time2;
	
    private GameAdsClass	gac = null;
    /**
     * Written by the rotation thread in addIDTVAds and read on the handler's thread when an ad
     * image is shown or clicked.
     */
    public static String url_ads = "";
    public static String url_ads_image = "";
    /**
     * Overwritten by each createLayout call, so it refers only to the latest overlay.
     */
    RelativeLayout 	lnAd = null;
    
    private AdView 							adView1 = null;
    private MelvetroView 					adView3 = null;
    private InterstitialAd 					interstitialAd;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before any content view is set, so this
		// must stay ahead of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
        
        CanvasManager.mAct = this;
		// Load sound
		SoundPlay.loadSound(this);
		// Music starts paused; in this activity only the pause dialog's resume, cancel and music
		// handlers call resumeSound.
		SoundPlay.pauseSound();		
		CanvasManager.init();
		// The CONTI extra falls back to false when the launching intent does not carry it.
		CanvasManager.isConti = getIntent().getBooleanExtra("CONTI", false);		

		// Scores must be loaded before status[1] is read just below.
		CanvasManager.score.loadScores();
		Log.e("Time", "="+System.currentTimeMillis());
		isFirst = true;
		CanvasManager.isHome = false;
		// A positive status[1] starts the game surface directly; for example, 0 or a negative
		// value shows ads_layout and waits for the play button.
		if(CanvasManager.score.status[1] > 0){
			surView = new SurfaceClass(this);
			setContentView(surView);
		}else{			
			setContentView(R.layout.ads_layout);
			ImageButton btn = (ImageButton)findViewById(R.id.btnPlay);
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {					
					Log.e("PLAY", "Pause");
					Log.e("Status:  ", ""+CanvasManager.score.status[1]);
					// The value is read again on click because it can change while the layout is
					// shown, for example when onAdClicked raises it; if it is still not positive,
					// the activity closes.
					if(CanvasManager.score.status[1] > 0){
						surView = new SurfaceClass(ChopperActivity.this);
						setContentView(surView);
						CanvasManager.isRunning = true;
					}else{
						finish();
				        System.gc();
					}					
				}
			});			
		}		
	}

	@Override
	protected void onPause() {
		super.onPause();
		try{
			CanvasManager.isRunning = false;
			// On stage 7 the absolute deadline becomes the time still remaining; a timeSchedule
			// 5000 ms ahead of now stores oldtime = 5000.
			if(surView != null && surView.doreCanvas0 != null && surView.doreCanvas0.curStage == 7){
	    		surView.doreCanvas0.oldtime = surView.doreCanvas0.timeSchedule - System.currentTimeMillis();
	    	}
			if(surView!=null){
				surView.onStop();
			}
			if(CanvasManager.sound){
				SoundPlay.pauseSound();
			}
			// All these steps share one try block, so an exception from any step silently skips
			// the steps after it.
			if(dialog.isShowing()){
				dialog.dismiss();
			}
		}catch(Exception e){}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume after onCreate only clears isFirst; later resumes show the pause dialog
		// if no game dialog is open.
		if(!isFirst){			
			try{
				// Show the pause dialog only when none of the game's own dialogs is open
				if(surView != null && (surView.doreCanvas0.dialog==null || !surView.doreCanvas0.dialog.isShowing())
						 && (surView.doreCanvas0.dialog1 == null || !surView.doreCanvas0.dialog1.isShowing())
						 && (surView.doreCanvas0.dialog2 == null || !surView.doreCanvas0.dialog2.isShowing())
						 && (surView.doreCanvas0.dialog3 == null || !surView.doreCanvas0.dialog3.isShowing())
						 && (surView.doreCanvas0.dialog4 == null || !surView.doreCanvas0.dialog4.isShowing())
						 && (surView.doreCanvas0.dialogWait == null || !surView.doreCanvas0.dialogWait.isShowing())){
					Log.e("RESUME", "Pause");
					createPauseDialog();
				}					
			}catch(Exception e){}
		}else{
			isFirst = false;
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With a surface, back mirrors onPause and then opens the pause dialog; on the ads layout,
		// where surView is null, it closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {					
			CanvasManager.isRunning = false;			
			if(surView != null && surView.doreCanvas0!=null && surView.doreCanvas0.curStage == 7){
				surView.doreCanvas0.oldtime = surView.doreCanvas0.timeSchedule - System.currentTimeMillis();
			}		
			if(surView!=null){
				surView.onStop();
				try{
					if(CanvasManager.sound){
						SoundPlay.pauseSound();
					}
					createPauseDialog();
				}catch(Exception e){}
			}else{
				finish();
		        System.gc();
			}
			// Returning true consumes the key, so the default back handling that would finish the
			// activity does not run.
			return true;
		}else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
			// Volume keys act on the music stream with the system volume panel shown, and are
			// consumed so no other handling runs.
			try{
				((AudioManager)getSystemService(Context.AUDIO_SERVICE))
	 					.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
 			}catch(Exception e){}
 			return true;
		}else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
			try{
				((AudioManager)getSystemService(Context.AUDIO_SERVICE))
	 					.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
 			}catch(Exception e){}
 			return true;
		}
		// Any other key gets the default Activity handling.
		return super.onKeyDown(keyCode, event);	
	}
	
	/**
	 * Builds a fresh dialog on each call; resuming happens either through the Resume button or
	 * through cancelling, which the cancel listener below handles.
	 */
	public void createPauseDialog(){
		LayoutInflater inflater = getLayoutInflater();
		View dialoglayout = inflater.inflate(R.layout.pause_layout, null);
		dialog = new Dialog(this, R.style.ThemeDialogCustom);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		dialog.setContentView(dialoglayout);
		// Cancelable means back or a touch outside fires the cancel listener registered near the
		// end of this method.
		dialog.setCancelable(true);
		if(dialog != null && !dialog.isShowing()){
			try{
				dialog.show();
			}catch(Exception e){}
			Button btnResume = (Button) dialoglayout.findViewById(R.id.btnResume);
			btnResume.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					// Acts only when the game is stopped: it restarts the surface by calling
					// onStop and then onStart, and sets music to match the sound flag.
					if(!CanvasManager.isRunning){
						CanvasManager.isRunning = true;
						if(surView!=null){
							surView.onStop();
							surView.onStart();
						}
						if(CanvasManager.sound){	
							SoundPlay.resumeSound();
						}else{
							SoundPlay.pauseSound();
						}
						CanvasManager.isHome = false;
					}					
					dialog.dismiss();													
				}
			});
			Button btnMenu = (Button) dialoglayout.findViewById(R.id.btnMenu);
			btnMenu.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					if(surView != null){
	                    // The stage is saved before recycle and the reference is cleared. Saving
	                    // afterwards would find no canvas.
	                    surView.doreCanvas0.saveStage();
	                }
					dialog.dismiss();					
					// The canvas is recycled and its reference cleared before the activity
					// finishes.
					surView.doreCanvas0.recycle();
					surView.doreCanvas0 = null;
					finish();	     
			        System.gc();
				}
			});
			Button btnShop = (Button) dialoglayout.findViewById(R.id.btnShop);
			btnShop.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					createShopDialog();
				}
			});
			Button btnMusic = (Button) dialoglayout.findViewById(R.id.btnMusic);
			// The button image shows the music flag's state at the moment the dialog opens.
			if(CanvasManager.sound){
				btnMusic.setBackgroundResource(R.drawable.btn_sound);
			}else{
				btnMusic.setBackgroundResource(R.drawable.btn_sound1);
			}
			btnMusic.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					// Flips the music flag and also pauses or resumes playback, so the flag and
					// the player stay in step.
					if(CanvasManager.sound){
						SoundPlay.pauseSound();
						CanvasManager.sound = false;
						v.setBackgroundResource(R.drawable.btn_sound1);
					}else{
						SoundPlay.resumeSound();
						CanvasManager.sound = true;
						v.setBackgroundResource(R.drawable.btn_sound);
					}
				}
			});
			Button btnSound = (Button) dialoglayout.findViewById(R.id.btnSound);
			if(CanvasManager.soundFx){
				btnSound.setBackgroundResource(R.drawable.btn_vlm);
			}else{
				btnSound.setBackgroundResource(R.drawable.btn_vlm1);
			}
			btnSound.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					// Only the effects flag and the button image change here; no playback call is
					// made.
					if(CanvasManager.soundFx){
						CanvasManager.soundFx = false;
						v.setBackgroundResource(R.drawable.btn_vlm1);
					}else{
						CanvasManager.soundFx = true;
						v.setBackgroundResource(R.drawable.btn_vlm);
					}
				}
			});
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					// Unlike the Resume button, cancelling sets running unconditionally and
					// restarts the surface without checking isRunning first.
					CanvasManager.isRunning = true;
					if(CanvasManager.sound)
					SoundPlay.resumeSound();
					if(surView!=null){
						surView.onStop();
						surView.onStart();
					}
				}
			});
		}		
	}
	
	/**
	 * The local final dialog shadows the field, so opening the shop leaves the pause dialog
	 * reference unchanged and the shop shows on top of it.
	 */
	private void createShopDialog(){
		
		LayoutInflater inflater = getLayoutInflater();
		View dialoglayout = inflater.inflate(R.layout.shop_layout, null);
		final Dialog dialog = new Dialog(this, R.style.ThemeDialogCustom);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		dialog.setContentView(dialoglayout);
		dialog.setCancelable(true);
		if(dialog !=null){
			dialog.show();
			ImageButton btnCancel = (ImageButton)dialoglayout.findViewById(R.id.btnCancel);
			btnCancel.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			
			final TextView tb = (TextView)dialoglayout.findViewById(R.id.txtThongBao);
			tb.setTextColor(Color.BLACK);
			
			final TextView tbScore = (TextView)dialoglayout.findViewById(R.id.textScore);
			tbScore.setTextColor(Color.BLACK);
			if(surView!=null){
				// The balance is shown only when a game surface exists; otherwise the layout's own
				// text stays.
				tbScore.setText("You have: "+surView.doreCanvas0.mainSprite.score+"$");
			}
			
			ImageButton btnBuy1 = (ImageButton)dialoglayout.findViewById(R.id.btnBuy1);
			btnBuy1.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					if(surView!=null){
						// The test is strictly greater than, so a score of exactly 2000 is
						// refused; a score of 2500 buys one item, status[6] rises by 1 and 500 is
						// left.
						if(surView.doreCanvas0.mainSprite.score>2000){
							surView.doreCanvas0.status[6]++;
							surView.doreCanvas0.mainSprite.score-=2000;
							if(surView!=null){
								tbScore.setText("You have: "+surView.doreCanvas0.mainSprite.score+"$");
							}
							tb.setText("Buy success!");
						}else{
							tb.setText("You not enough money!");
						}
					}					
				}
			});
			
			ImageButton btnBuy2 = (ImageButton)dialoglayout.findViewById(R.id.btnBuy2);
			btnBuy2.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					if(surView!=null){
						// Same rule at price 3000, raising status[7]; a score of 3000 is refused
						// and 3001 leaves 1.
						if(surView.doreCanvas0.mainSprite.score>3000){
							surView.doreCanvas0.status[7]++;
							surView.doreCanvas0.mainSprite.score-=3000;
							tbScore.setText("You have: "+surView.doreCanvas0.mainSprite.score+"$");
							tb.setText("Buy success!");
						}else{
							tb.setText("You not enough money!");
						}
					}							
				}
			});
						
			TextView tv = (TextView)dialoglayout.findViewById(R.id.txtCoin1);
			tv.setTypeface(CanvasManager.typeface);
			// Text size is 30 scaled by CanvasManager.tl1.
			tv.setTextSize(CanvasManager.tl1*30);
			tv.setTextColor(Color.RED);
			
			TextView tv1 = (TextView)dialoglayout.findViewById(R.id.txtCoin2);
			tv1.setTypeface(CanvasManager.typeface);
			tv1.setTextSize(CanvasManager.tl1*30);
			tv1.setTextColor(Color.RED);
			
		}
	}
	
	private void AddAdsFullScreen() {
		
		// Picks one full-screen ad source by MyConstant.mAdFull: 8, 7, 4 or 2. Any other value
		// shows nothing.
		if(MyConstant.mAdFull==8){
			FullScreenBanner	mBanner = new FullScreenBanner(this);
			mBanner.setPublisherId(923873241);
			mBanner.setAdSpaceId(65827934);
			mBanner.asyncLoadNewBanner();
		}else if(MyConstant.mAdFull==7){
			VservManager.getInstance(this).displayAd(GlobalConst.VSERV_ZONE_ID); 
		}else if(MyConstant.mAdFull==4){
			// AdBuddiz caches ads, registers this activity as delegate so failures reach
			// failToLoadAd, starts and then asks to show an ad.
			AdBuddiz adBuddiz = AdBuddiz.getInstance();					        
	        adBuddiz.cacheAds(this);	        
	        adBuddiz.setDelegate(this);        
	        adBuddiz.onStart(this);	        
	        adBuddiz.showAd();
 		}else if(MyConstant.mAdFull==2){
 			showFullAdmob();
 		}
	}
	
	/**
	 * The ad is shown from the listener once loading completes, not right after loadAd returns.
	 */
	private void showFullAdmob(){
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
	
	/**
	 * Shows the interstitial only if it has finished loading; otherwise the call does nothing.
	 */
	public void displayInterstitial(){
        if(interstitialAd.isLoaded()){
        	interstitialAd.show();
        }
    }
	
	private void addAds() {              
        // GameAdsClass reports a code when its load completes: 2 adds an AdMob banner, 1 a
        // Melvetro view, GlobalConst.QC_IDTV the image ad, 8 a Smaato banner. Code 3 and any
        // unmatched value add nothing.
        gac = new GameAdsClass(new GameAdsClass.OnAdsLoaded() {                        
            @Override
                public void AdsReceived(int statusads) { 
            	Log.e("----------------","add QC"+statusads);
                    if(statusads != 3){                                                
                            if (statusads == 2) {
                            		Log.i("----------------", "add QC AdMod");
                                    addMobGoogle();
                            }
                            else if (statusads == 1) {
                            		addMelvetroAds();
                            }
                            else if (statusads == GlobalConst.QC_IDTV) {
                            	addIDTVAds();
                            	Log.i("----------------", "add QC IDTV");
                            }else if(statusads == 8){
                            	addSmaato();                            	
                            }
                    } 
            }
        });
        
        gac.onLoadAds(getApplicationContext(), GCMConstant.PROJECT_ID, 1);
        
        
	}
	@SuppressLint("NewApi")
	private RelativeLayout createLayout(boolean isbottom, View view){

        // Each call wraps the view in a new overlay placed over the existing content at the top
        // centre; the isbottom argument does not affect placement.
        lnAd = new RelativeLayout(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Build.VERSION.SDK is a string, parsed here; setAlpha exists only from API 11, so older
        // devices show the overlay fully opaque.
        if(Integer.valueOf(Build.VERSION.SDK) >= 11){
        	lnAd.setAlpha(0.55f);
        }
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lnAd.addView(view, lp);
        addContentView(lnAd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
        return lnAd;

	}
	/**
	 * Tells GameAdsClass it is closed before dropping the reference.
	 */
	private void removeAds(){
		gac.setIsOpen(false);
		gac = null;
	}
	private void addSmaato(){
		BannerView	mBanner = new BannerView(this);
        		
		// The banner is added to its overlay before its ids are set and loading starts.
		createLayout2(true, mBanner);        
        mBanner.getAdSettings().setPublisherId(923873241);
		mBanner.getAdSettings().setAdspaceId(65827934);
		mBanner.asyncLoadNewBanner();
		
		// Auto reload keeps the banner refreshing without further calls from this activity.
		mBanner.setAutoReloadEnabled(true);
		mBanner.getAdSettings().setAdType(AdType.IMAGE);
		mBanner.setBackgroundColor(Color.argb(0, 0, 0, 0));
	}
	private void addMobGoogle() { 
        adView1 = new AdView(this); 
        adView1.setAdUnitId("ca-app-pub-0000000000000000/0000000000"); 
        adView1.setAdSize(AdSize.BANNER); 
        // The banner goes into a top-centre overlay from createLayout and starts loading right
        // away.
        createLayout(false, adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView1.loadAd(adRequest);
	}
	
    private void addMobGoogle(LinearLayout layout) { 
        adView1 = new AdView(this);
        adView1.setAdUnitId("ca-app-pub-0000000000000000/0000000000"); 
        adView1.setAdSize(AdSize.BANNER); 
        AdRequest adRequest = new AdRequest.Builder().build();
        adView1.loadAd(adRequest);
        // The banner is added only when a target layout is given; with null it loads but stays
        // detached.
        if(layout != null && adView1 != null){
    		layout.addView(adView1);
        }
    }
    
    private void removeMobGoogle() { 
    	if(adView1 != null){
    		adView1.destroy();
    	}	        
	}
    
	/**
	 * Sets static targeting values before creating the view; callbacks go to cvc, which reacts
	 * only to clicks.
	 */
	private void addMelvetroAds(){     
		MelvetroView.setAge("15-30");
        MelvetroView.setGender("M");
        Log.i("----------------", "add QC Melvetro 1");
        
        adView3 = new MelvetroView(this);
        Log.i("----------------", "add QC Melvetro 2");
        adView3.setMelveTroViewCallbackListener(cvc);        
        createLayout(true, adView3);
	}

    private void addMelvetroAds(LinearLayout layout){
    	MelvetroView.setAge("15-30");                                                                     
        MelvetroView.setGender("M");
        Log.i("----------------", "add QC Melvetro 1");
        
        // This local view shadows the adView3 field, so the field is not updated by this overload.
        MelvetroView adView3 = new MelvetroView(this);
        Log.i("----------------", "add QC Melvetro 2");
        adView3.setMelveTroViewCallbackListener(cvc);
        
        if(layout != null && adView3 != null){
    		layout.addView(adView3);
        }
        
	}

	private void addIDTVAds(){
		
		// The image view is placed in the overlay first and filled later by the handler, once a
		// rotation message arrives.
		final ImageView idtvAds = new ImageView(this);
		final AdsImageLoader imageLoader = new AdsImageLoader(this);
		final IdtvAds ads = new IdtvAds();
		createLayout(true, idtvAds);
		ads.loadIDTVAds(this);
		// Rotation starts only when loading reports success and both URL arrays are non-null.
		if ((IdtvAds.isload)
				&& (IdtvAds.url != null) && (IdtvAds.image_url != null)) {
			
			// A Handler built with no arguments binds to the looper of the thread running
			// addIDTVAds, so image display and click setup happen there, not on the rotation
			// thread.
			handlerAds = new Handler() {
				public void handleMessage(Message msg){
					// Message 0 shows the current ad and points clicks at url_ads; message 1, sent
					// when reading an index failed, is ignored.
					if (msg.what == 0) {
					                                                
							try {														
							imageLoader.DisplayImage(url_ads_image, idtvAds, ChopperActivity.this);
							
							idtvAds.setOnClickListener(new View.OnClickListener() {
							
								public void onClick(View v) {
								IdtvAds.onOpenLink(ChopperActivity.this, url_ads);
								IdtvAds.clickIdtvAds(ChopperActivity.this);
								}
							});
							
							} catch (Exception e) {
							}                                           
					}                                            
					super.handleMessage(msg);
				}
			};                              
             
			// Rotates through the loaded ads, one every refresh_time seconds
			Thread thread = new Thread() {
				public void run() {
                
				ads.loadIDTVAds(ChopperActivity.this);
                            
					// The outer loop has no exit, so after the last ad the rotation starts again
					// at index 0.
					for (;;) {              
						for (int i = 0; i < IdtvAds.url.length; i++) {
								boolean error = false;
						
						try {                                                                    
						try {
						// If image_url is shorter than url, reading index i throws; the error flag
						// then turns the message into a 1 so the handler skips that slot.
						url_ads_image = IdtvAds.image_url[i];
						url_ads = IdtvAds.url[i];                                               
						} catch (Exception e) {
							error = true;
						}
						Message msg = new Message();
						if (error) {
							msg.what = 1;
						} else 
							msg.what = 0;
						handlerAds.sendMessage(msg);
						
						// refresh_time is in seconds; for example, 30 gives a 30000 ms pause. An
						// interrupt is swallowed and the loop moves on to the next ad.
						sleep(IdtvAds.refresh_time * 1000);
						
						} catch (InterruptedException e) {
						}
						}
					}
										
			}
			};
                 
			thread.start();
			                              
		}
	}
	
	public MelvetroView.MelvetroViewCallbackListener cvc = new MelvetroView.MelvetroViewCallbackListener() {

        @Override
        public void onLoaded(boolean flag, MelvetroView clevernetview) {
        }
        @Override
        public void onError(Exception exception) {
        
        }
        @Override
        public void onAdClicked() {
        	// Each click raises status[1] by one, up to a cap of 5; a negative value is first
        	// reset to 0. So -2 becomes 1, 4 becomes 5, and 5 stays 5. status[2] is set to 6 on
        	// every click, and nothing here saves the scores.
        	if(CanvasManager.score.status[1] < 5){
				if(CanvasManager.score.status[1] < 0){
					CanvasManager.score.status[1] = 0;
				}
				CanvasManager.score.status[1]++;
			}
        	CanvasManager.score.status[2] = 6;
        }
        @Override
        public void onIllegalHttpStatusCode(int i, String s) {}

        @Override
        public void onApplicationPause() {

        }
        @Override
        public void onApplicationResume() {

        }
	};
	
	/**
	 * Unlike createLayout, this overlay gives the view the full CanvasManager.mW width and a fixed
	 * 70 px height with no transparency; the local lnAd shadows the field, which is left
	 * unchanged.
	 */
	private RelativeLayout createLayout2(boolean isbottom, View view) {

        RelativeLayout lnAd = new RelativeLayout(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(CanvasManager.mW,70);
        lp.addRule(RelativeLayout.ALIGN_TOP);
        lnAd.addView(view, lp);
        addContentView(lnAd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
        return lnAd;

	}

	/**
	 * Required by AdBuddizDelegate; left empty, so a failed full-screen ad is ignored and nothing
	 * is retried.
	 */
	@Override
	public void failToLoadAd(String arg0, AdBuddizFailToDisplayCause arg1) {
		}

	
	
}
