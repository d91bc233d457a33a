// Stand-in for the AdBuddiz event listener.
package com.purplebrain.adbuddiz.sdk;

public interface AdBuddizDelegate {
	enum AdBuddizFailToDisplayCause {
		NO_AD_AVAILABLE
	}

	void failToLoadAd(String placement, AdBuddizFailToDisplayCause cause);
}
