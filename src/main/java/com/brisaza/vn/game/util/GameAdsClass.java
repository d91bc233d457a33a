/*
 * Gates a single ads-loaded callback behind an open flag. While the flag is true, onLoadAds passes
 * MyConstant.mAdStatus to the listener; setIsOpen(false) suppresses later callbacks.
 */
package com.brisaza.vn.game.util;

import android.content.Context;

import com.example.atools.MyConstant;

public class GameAdsClass {
	private OnAdsLoaded adsloaded = null;
	private boolean isopen = true;

	public GameAdsClass(OnAdsLoaded adsloaded) {
		this.adsloaded = adsloaded;
		isopen = true;
	}

	public void setIsOpen(boolean isopen) {
		this.isopen = isopen;
	}

	public void onLoadAds(Context mContext, String mURL, int AdStatus) {
		if(isopen){
			adsloaded.AdsReceived(MyConstant.mAdStatus);
		}
	}

	public interface OnAdsLoaded {
		public void AdsReceived(int status);
	}
}
