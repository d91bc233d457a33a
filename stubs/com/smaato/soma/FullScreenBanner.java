// Stand-in for the Smaato full-screen ad: a load never brings an ad, so nothing shows.
package com.smaato.soma;

import android.content.Context;

public class FullScreenBanner {
	public FullScreenBanner(Context context) {
	}

	public void setPublisherId(long publisherId) {
	}

	public void setAdSpaceId(long adSpaceId) {
	}

	public void asyncLoadNewBanner() {
	}
}
