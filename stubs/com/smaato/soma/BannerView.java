// Stand-in for the Smaato banner view: an empty view; a load never brings an ad.
package com.smaato.soma;

import android.content.Context;
import android.view.View;

public class BannerView extends View {
	private final AdSettings adSettings = new AdSettings();

	public BannerView(Context context) {
		super(context);
	}

	public AdSettings getAdSettings() {
		return adSettings;
	}

	public void asyncLoadNewBanner() {
	}

	public void setAutoReloadEnabled(boolean enabled) {
	}
}
