// Stand-in for the Smaato banner settings: accepted and ignored, as no ad is requested.
package com.smaato.soma;

public class AdSettings {
	public void setPublisherId(long publisherId) {
	}

	public void setAdspaceId(long adspaceId) {
	}

	public void setAdType(AdType adType) {
	}
}
