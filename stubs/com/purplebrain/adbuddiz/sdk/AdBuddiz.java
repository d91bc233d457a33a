// Stand-in for the AdBuddiz full-screen ads: no ad is available, and showAd says so to the delegate.
package com.purplebrain.adbuddiz.sdk;

import android.content.Context;

public class AdBuddiz {
	private static final AdBuddiz INSTANCE = new AdBuddiz();
	private AdBuddizDelegate delegate;

	public static AdBuddiz getInstance() {
		return INSTANCE;
	}

	public void cacheAds(Context context) {
	}

	public void setDelegate(AdBuddizDelegate delegate) {
		this.delegate = delegate;
	}

	public void onStart(Context context) {
	}

	public void showAd() {
		if (delegate != null) {
			delegate.failToLoadAd("default", AdBuddizDelegate.AdBuddizFailToDisplayCause.NO_AD_AVAILABLE);
		}
	}
}
