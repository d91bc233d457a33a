/*
 * Shows an online high-score list that grows as the user scrolls, with banner and full-screen ads
 * laid over it. On a background thread, FetchData reads XML pages from URL plus a page number and
 * appends each item's pos, name and score to the shared scoresList, then rebinds the list.
 * Scrolling to the last row advances start and runs a new FetchData. The banner type comes from
 * the status GameAdsClass reports to addAds, and the full-screen ad from MyConstant.mAdFull.
 * Pressing back reopens MainMenu.
 */
package com.vn.brironor.treasureisland;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.brisaza.vn.game.util.UtilActivity;
import com.brisaza.vn.game.xml.AdsImageLoader;
import com.brisaza.vn.game.xml.XMLParser;

import ixmelor.common.GCMConstant;

import java.util.ArrayList;
import java.util.HashMap;

import mobi.vserv.android.ads.VservManager;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import vn.melvetro.android.sdk.MelvetroView;

public class HighScore  extends Activity implements AdBuddizDelegate
{
	// XML node keys	
	static final String KEY_DESC = "pos";
	static final String KEY_NAME = "name";
	static final String KEY_SCORE = "score";
	static final String URL= "http://scores.example:8089/sc/GetDC?game_id=458&page=";		
	static final String KEY_PARENT = "items";	
	ImageButton quitButton;
	 ListView list;
	 LazyAdapter adapter;
	 /**
	  * start counts the pages already requested, limit is the number of pages per fetch, and last
	  * is the row index that triggered the latest load. FetchData and the scroll listener read and
	  * advance all three.
	  */
	 int start=0;
	 int limit= 1;
	 int last =0;
	 FetchData fetchData;
	 boolean loadingMore=false;   
	private Activity context;
	/**
	 * The one list every fetch appends to. Each new adapter is built over it, so rows from earlier
	 * pages stay visible.
	 */
	ArrayList<HashMap<String, String>> scoresList = new ArrayList<HashMap<String, String>>();	
	private GameAdsClass gac=null;
	
	private AdView adView1=null;
	private MelvetroView adView3=null;  
	/**
	 * Written by the rotation thread in addIDTVAds and read by its handler, so a tap opens
	 * whichever ad is current at that moment.
	 */
	public static String url_ads ="";
	public static String url_ads_image ="";
	public Handler handlerAds;
	public MelvetroView.MelvetroViewCallbackListener cvc= new MelvetroView.MelvetroViewCallbackListener(){

		@Override
		public void onAdClicked() {
			
			
		}

		@Override
		public void onIllegalHttpStatusCode(int arg0, String arg1) {
			
			
		}

		@Override
		public void onError(Exception arg0) {
			
		}

		@Override
		public void onLoaded(boolean arg0, MelvetroView arg1) {
			
			
		}

		@Override
		public void onApplicationPause() {
			
			
		}

		@Override
		public void onApplicationResume() {
			
			
		}
	};
	private InterstitialAd interstitialAd;
	private static final String TAG = "IDTV_AD";
	/** Called when the activity is first created. */
	  @Override
	  public void onCreate(Bundle savedInstanceState) {		  
		  super.onCreate(savedInstanceState);
		  UtilActivity.requestWindowFeature(this);		  
		  setContentView(R.layout.list_view_easy);		  		 
		  
		 
		  quitButton = (ImageButton) findViewById(R.id.btQuit);
		  quitButton.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		  
		  fetchData = new FetchData();
		  fetchData.execute(HighScore.this);
		  // The interstitial is created before AddAdsFullScreen runs, because showFullAdmob loads
		  // into it when mAdFull is 2.
		  interstitialAd = new InterstitialAd(this);
		  interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");	
		  
		  addAds();
		  AddAdsFullScreen();	
	  }

	
	  @Override
	  public void onBackPressed() {	    
	    super.onBackPressed();
	    // super.onBackPressed already finishes this screen; MainMenu is started explicitly so that
	    // back leads there.
	    Intent i = new Intent();
        i.setClass(HighScore.this, MainMenu.class);
        startActivity(i); 
        finish();
	  }
 
	private void AddAdsFullScreen() {
		
		// mAdFull picks one provider: 8 loads a FullScreenBanner, 7 shows a VservManager zone, 4
		// caches and shows an AdBuddiz ad with this activity as its delegate, and 2 uses the AdMob
		// interstitial. Any other value shows nothing.
		if(MyConstant.mAdFull==8){
			 FullScreenBanner mBanner= new FullScreenBanner(this);				
		   	  mBanner.setPublisherId(923873241);
		   	  mBanner.setAdSpaceId(65827934);
		   	  mBanner.asyncLoadNewBanner();
		   	  
		 }else if(MyConstant.mAdFull==7){
			 VservManager.getInstance(this).displayAd(GlobalConst.VSERV_ZONE_ID);
		 }else if (MyConstant.mAdFull==4) {
	  		AdBuddiz adBuddiz = AdBuddiz.getInstance();				
				adBuddiz.cacheAds(this);
				adBuddiz.setDelegate(this);
				adBuddiz.onStart(this);
				adBuddiz.showAd();          	
	  	} else if (MyConstant.mAdFull==2) {
						showFullAdmob();	
		}
	}
	private void showFullAdmob() {
	    AdRequest adRequest = new AdRequest.Builder().build();

	    interstitialAd.loadAd(adRequest);
	    // The listener shows the ad as soon as it finishes loading, going through
	    // displayInterstitial's isLoaded check.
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
	
	private class FetchData extends AsyncTask<Context, Boolean, ArrayList<HashMap<String, String>>>{
		
		/**
		 * The dialog is built along with the task, so each FetchData is constructed on the UI
		 * thread, as both onCreate and the scroll listener do.
		 */
		private ProgressDialog dialog = new ProgressDialog(HighScore.this);

	    @Override
	    protected void onPreExecute() {
	        this.dialog.setMessage("Loading...");
	        this.dialog.show();
	    }

	    

	    @Override
	    protected void onPostExecute(final ArrayList<HashMap<String, String>> success) {

	        if (dialog.isShowing()) {
	            dialog.dismiss();
	        }
	        // Each completed fetch builds a new adapter over the whole scoresList and selects row
	        // last, keeping the view where the user was. A null result leaves the current list as
	        // it is and shows a toast.
	        list =(ListView) findViewById(R.id.list_easy);
			if(success!=null){
				adapter=new LazyAdapter(HighScore.this, scoresList);
				list.setAdapter(adapter);
				list.setSelection(last);
			}else{
				Toast.makeText(HighScore.this, "Can get scores from server!", Toast.LENGTH_SHORT).show();
			}
	        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view,
	                    int position, long id) {
	            }
	        });
	        // These listeners are set again on every completion, replacing the ones from earlier
	        // fetches.
	        list.setOnScrollListener(new AbsListView.OnScrollListener() {

	            @Override
	            public void onScrollStateChanged(AbsListView view, int scrollState) {}

	            @Override
	            public void onScroll(AbsListView view, int firstVisibleItem,
	                    int visibleItemCount, int totalItemCount) {            	
	            	 // Example: with 10 rows, last at 0 and rows 5–9 visible, lastInScreen is 9.
	            	 // So last becomes 9, start moves from 0 to 1, and page 2 is requested. If
	            	 // that page comes back empty, row 9 stays the last row and no further load
	            	 // starts.
	            	 int lastInScreen = firstVisibleItem + visibleItemCount - 1;
	            	 // The last row is in view, and it lies past the row of the last load, so an
	            	 // empty page or a repeated call loads nothing more.
	            	 if(lastInScreen == totalItemCount - 1 && lastInScreen > last && !loadingMore){
	            		 last =lastInScreen;
	            		 //load more items            		
	            		  start+=limit;                                               
	                      fetchData = new FetchData();
	                      fetchData.execute(HighScore.this);
	                  	  adapter.notifyDataSetChanged();            		  
	            	 }
	            }
	        });
	    }

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(Context... params) {
				loadingMore=true;
				try{
					XMLParser parser = new XMLParser();				    
				    // page begins at start and is raised before each request. With start 0 and
				    // limit 1, only page 1 is read, because the loop test 1 < 1 fails.
				    int page = start;
				    NodeList nl;
				    // fetch pages until "limit" pages are read or a page comes back empty
				    do {
				        page++;
				        String url = URL+page;				       
				        String xml = parser.getXmlFromUrl(url); // getting XML
				        nl = parser.getDomElement(xml).getElementsByTagName(KEY_PARENT); // getting DOM element
				        // loop over all menu items		       
				        for (int i = 0; i < nl.getLength(); i++) {
				            // creating new HashMap
				            HashMap<String, String> map = new HashMap<String, String>();				           			            
				            Element e = (Element) nl.item(i);
				            // adding each child node to HashMap key => value
				            map.put(KEY_DESC, parser.getValue(e, KEY_DESC));
				            map.put(KEY_NAME, parser.getValue(e, KEY_NAME));
				            map.put(KEY_SCORE, parser.getValue(e, KEY_SCORE));
				            scoresList.add(map);
				        }
				    } while (nl.getLength() != 0 && page < start + limit);
				} catch (final Exception e){	
					loadingMore=false;
					return null;
				}
				
				loadingMore=false;
			return scoresList;
		}

	   
	}

private void addAds() {
		
		// The callback status picks the banner: 3 means none, 2 an AdMob AdView, 1 a MelvetroView,
		// GlobalConst.QC_IDTV the rotating image ad, and 8 a BannerView. Only the first matching
		// test runs.
		gac=new GameAdsClass(new GameAdsClass.OnAdsLoaded() {
			
			@Override
			public void AdsReceived(int status) {
				Log.e("----------------", "add QC"+status);
				if(status==3){
					// no ads
				}else if(status==2){
					Log.i("----------------", "add QC AdMod"); 
					addMobGoogle();
				}else if(status==1){
					addMelvetroAds();					
				}else if(status==GlobalConst.QC_IDTV){
					addIDTVAds();	
					Log.i("----------------", "add QC IDTV"); 
				}else if(status==8){
					addSmaato();
				}
			}
		});
		gac.onLoadAds(getApplicationContext(), GCMConstant.PROJECT_ID, 1);
	}
	/**
	 * Wraps the ad in a full-screen RelativeLayout laid over the content view, pinning it
	 * bottom-centre at its own size.
	 */
	private RelativeLayout createLayout(boolean isbottom,View obj) {       
		RelativeLayout lnAd = new RelativeLayout(this);           
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);    
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);	
		
		lnAd.addView(obj, lp);     		
		addContentView(lnAd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		return lnAd;   
	}
	private void removeAds() {
		gac.setIsOpen(false);
		gac=null;
	}

	/**
	 * The banner's view is attached before its settings are filled in and the first load starts.
	 */
	private void addSmaato() {
		BannerView mBanner= new BannerView(this);		
		createLayout2(true,mBanner);
		mBanner.getAdSettings().setPublisherId(1100019856);
		mBanner.getAdSettings().setAdspaceId(130134211);
		mBanner.asyncLoadNewBanner();
		mBanner.setAutoReloadEnabled(true);
		mBanner.getAdSettings().setAdType(AdType.IMAGE);
		mBanner.setBackgroundColor(Color.argb(0, 0, 0, 0));
	}
	private void addMobGoogle() {
		
			adView1 = new AdView(this);	    
			adView1.setAdUnitId("YOUR_ADMOB_BANNER_ID");
			adView1.setAdSize(AdSize.BANNER);
			createLayout(false,adView1);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView1.loadAd(adRequest);

		
		
	}
	
	private void removeMobGoogle() {
		if(adView1 != null)	adView1.destroy();		
	}
	 
	private void addMelvetroAds() {
		MelvetroView.setAge("15-30");
		MelvetroView.setGender("M");	 
		  Log.i("----------------", "add QC Melvetro 1"); 
		  adView3 = new MelvetroView(this);
		  Log.i("----------------", "add QC Melvetro 2"); 
		  adView3.setMelveTroViewCallbackListener(cvc);
		  createLayout(true,adView3);
		 
	}
	private void addIDTVAds() {	
		
		final ImageView idtvAds= new ImageView(this);
		final AdsImageLoader imageLoader=new AdsImageLoader(HighScore.this);
		final IdtvAds ads= new IdtvAds();		
		
		 createLayout(true,idtvAds);
		 ads.loadIDTVAds(this);		
		  // If the first load did not succeed, or left url or image_url null, only the empty
		  // ImageView stays on screen.
		  if(IdtvAds.isload==false||IdtvAds.url==null||IdtvAds.image_url==null)return;

		    // The handler binds to the looper of the thread running addIDTVAds. Message 0 shows
		    // url_ads_image and makes taps open url_ads and report the click; message 1 changes
		    // nothing.
		    handlerAds=new Handler(){
			@Override
			public void handleMessage(Message msg) {

	        	if(msg.what==0){
	    			try{
	    			imageLoader.DisplayImage(url_ads_image, idtvAds, HighScore.this);
					idtvAds.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							IdtvAds.onOpenLink(HighScore.this, url_ads);
							IdtvAds.clickIdtvAds(HighScore.this);
						}
					});
	    			}catch (Exception e) {
						
					}
					}	 
	    			
					super.handleMessage(msg);
			}
		};
			  Thread thread=new Thread(){
					@Override
					public void run() {				
						ads.loadIDTVAds(HighScore.this);
					    // rotate through the loaded ads until the screen finishes
					    while(!isFinishing()){
					    	// Each ad is held for refresh_time seconds. With three ads and
					    	// refresh_time 10, the cycle repeats every 30 seconds.
					    	for(int i=0;i<IdtvAds.url.length;i++){
					    		boolean tStatus=false;
						    		try{					    		
						    			url_ads_image=IdtvAds.image_url[i];
						    			url_ads=IdtvAds.url[i];
							    	}catch (Exception ex) {							    		
							    		tStatus=true;
							    	}
						    	
						    	Message msg= new Message();
						    	if(tStatus)
						    		msg.what=1;
						    	else
						    		msg.what=0;
								handlerAds.sendMessage(msg);
									try {
										sleep(IdtvAds.refresh_time*1000);
									} catch (InterruptedException e) {}
									
							}
						}
					   }
			};
			thread.start();
				
	}
	
	/**
	 * The same overlay as createLayout, but sized CanvasManager.mW by 70 pixels and pinned
	 * bottom-left.
	 */
	private RelativeLayout createLayout2(boolean isbottom,View obj) {            
		   RelativeLayout lnAd = new RelativeLayout(this);           
		       RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(CanvasManager.mW, 70);              
		       lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		       lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);			
		       
		       lnAd.addView(obj, lp);     		
		       addContentView(lnAd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		       
		 
		   return lnAd;   
		}

	@Override
	public void failToLoadAd(String arg0,
			AdBuddizDelegate.AdBuddizFailToDisplayCause arg1) {
		
	}
	  

}
