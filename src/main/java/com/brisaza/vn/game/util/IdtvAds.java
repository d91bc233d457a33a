/*
 * Fetches and opens house ads from an ad server, keeping the results in static fields shared by
 * every caller. loadIDTVAds downloads a '#'-separated response and fills refresh_time, image_url
 * and url, then sets isload; it does nothing once isload is true. onOpenLink opens a link only
 * after such a load has succeeded. clickIdtvAds posts the project id, platform and screen size to
 * the click endpoint and ignores the response and any error. Both network methods block the
 * calling thread.
 */
package com.brisaza.vn.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import ixmelor.common.GCMConstant;
import ixmelor.common.Tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class IdtvAds {
	/**
	 * Becomes true only when a response has been parsed without an exception. Nothing here resets
	 * it, so later loadIDTVAds calls skip the network.
	 */
	public static boolean isload=false;
	/**
	 * image_url[i] and url[i] describe the same ad, and both arrays are replaced together on each
	 * successful load.
	 */
	public static String[] image_url;
	public static String[] url;
	public static int refresh_time;
	public static void onOpenLink(Activity act,String uri) {
		if(isload){
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setData(Uri.parse(uri));
			act.startActivity(intent);
		} catch (Exception e) {
		}
		}
	}
	
	public static void clickIdtvAds(Context context){
		try{
			if(Tools.isConnectingToInternet(context)){
				HttpClient httpclient = new DefaultHttpClient();
				String link="http://ads.example:8088/tvs/adsclick";
				HttpPost httppost = new HttpPost(link);
				  List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			      nameValuePairs.add(new BasicNameValuePair("pid", GCMConstant.PROJECT_ID));
			      nameValuePairs.add(new BasicNameValuePair("prf", "android"));
			      nameValuePairs.add(new BasicNameValuePair("w",GlbConfig.SCREENWIDTH+""));
			      nameValuePairs.add(new BasicNameValuePair("h",GlbConfig.SCREENHEIGHT+""));
			      httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					
					//Making Url Request
					httpclient.execute(httppost);
					httpclient.getConnectionManager().shutdown();
			}
		}catch(Exception e){
			
		}
	}

	public void loadIDTVAds(Context context) {
		Log.e("Chay vao load IDTVADS...", "1");
		if (!isload) {
			Log.e("Chay vao load IDTVADS...", "2");
			if (Tools.isConnectingToInternet(context)) {
				StringBuilder builder = new StringBuilder();
				HttpClient client = new DefaultHttpClient();
				String link = "";
				// The request always sends the shorter screen side as the width
				if (GlbConfig.SCREENWIDTH < GlbConfig.SCREENHEIGHT) {
					link = "http://ads.example:8088/tvs/ads?w=" + GlbConfig.SCREENWIDTH + "&h=" + GlbConfig.SCREENHEIGHT+"&prf=android&pid="
							+ GCMConstant.PROJECT_ID;
				} else {
					link = "http://ads.example:8088/tvs/ads?w=" + GlbConfig.SCREENHEIGHT + "&h=" + GlbConfig.SCREENWIDTH+"&prf=android&pid="
							+ GCMConstant.PROJECT_ID;
				}
				HttpGet httpGet = new HttpGet(link);
				Log.e("Chay vao load IDTVADS link =", link);
				try {
					HttpResponse response = client.execute(httpGet);
					HttpEntity entity = response.getEntity();
					InputStream content = entity.getContent();
					BufferedReader reader = new BufferedReader(new InputStreamReader(content));
					String line;
					while ((line = reader.readLine()) != null) {
						builder.append(line);
					}
					// Response format: refresh_time#image_url#url#image_url#url...
					String[] arrValues = builder.toString().split("#");
					refresh_time = Integer.valueOf(arrValues[0]);
					if (arrValues != null && arrValues.length > 0) {
						// Example: "30#a.png#x#b.png#y" splits into 5 parts, giving (5-1)/2 = 2
						// slots per array. Odd indexes 1 and 3 fill image_url and even indexes 2
						// and 4 fill url. With 4 parts, index 3 overruns image_url, and the caught
						// exception leaves isload false.
						image_url = new String[(arrValues.length - 1) / 2];
						url = new String[(arrValues.length - 1) / 2];
						int j = 0;
						int k = 0;
						for (int i = 1; i < arrValues.length; i++) {
							if (i % 2 == 1) {
								image_url[j] = arrValues[i];
								j++;
							} else {
								url[k] = arrValues[i];
								k++;
							}
						}
					}
					isload=true;
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}catch(Exception e){
					e.printStackTrace();
				} finally {
					// The connection manager is shut down whether the request and parse succeeded
					// or failed, so each call starts with a fresh client.
					client.getConnectionManager().shutdown();
				}
				
			}
		}
	}

}
