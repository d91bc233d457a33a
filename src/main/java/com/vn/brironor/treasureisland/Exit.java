/*
 * Activity that, on creation, shows the exit layout, requests a full-screen ad from the SDK chosen
 * by MyConstant.mAdExit, then calls finish; its button also calls finish. Only the values 8, 7, 4
 * and 2 start an ad request, and any other value shows none.
 */
package com.vn.brironor.treasureisland;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brisaza.vn.game.util.GlobalConst;
import com.example.atools.MyConstant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.smaato.soma.FullScreenBanner;

import mobi.vserv.android.ads.VservManager;

public class Exit extends Activity implements AdBuddizDelegate{

	private InterstitialAd interstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_layout);
		
		Button btn = (Button)findViewById(R.id.btnExitAds);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		interstitialAd = new InterstitialAd(this);
		
		interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		AddAdsFullScreen();
		finish();
	}
	
	/**
	 * Each branch starts one SDK's own full-screen flow; the AdBuddiz path caches ads and
	 * registers this activity as its delegate before calling showAd.
	 */
	private void AddAdsFullScreen(){
		if(MyConstant.mAdExit ==8){
			FullScreenBanner mBanner = new FullScreenBanner(this);
			mBanner.setPublisherId(0);
			mBanner.setAdSpaceId(0);
			mBanner.asyncLoadNewBanner();
		}
		else if(MyConstant.mAdExit == 7){
			VservManager vservManager = VservManager.getInstance(this);
	        vservManager.setShowAt("end");
	        vservManager.displayAd(GlobalConst.VSERV_ZONE_ID);
		}
		else if(MyConstant.mAdExit ==4){
			AdBuddiz adBuddiz = AdBuddiz.getInstance();
			adBuddiz.cacheAds(this);
			adBuddiz.setDelegate(this);
			adBuddiz.onStart(this);
			adBuddiz.showAd();
		}
		else if(MyConstant.mAdExit ==2){
			showFullAdmob();
		}
	}
	
	/**
	 * The interstitial is shown from onAdLoaded, so it appears only once loading finishes;
	 * displayInterstitial also checks isLoaded, so an early call shows nothing.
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
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}


	@Override
	public void failToLoadAd(String arg0,
			AdBuddizDelegate.AdBuddizFailToDisplayCause cause) {
	}



}
