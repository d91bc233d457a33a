// Stand-in for the Vserv ad manager: it never has an ad, so getAd answers onNoFill.
package mobi.vserv.android.ads;

import android.content.Context;
import android.view.ViewGroup;

public class VservManager {
	public static VservManager getInstance(Context context) {
		return new VservManager();
	}

	public void setShowAt(String when) {
	}

	public void displayAd(String zoneId) {
	}

	public void getAd(String zoneId, AdLoadCallback callback) {
		callback.onNoFill();
	}

	public VservController renderAd(String zoneId, ViewGroup container) throws ViewNotEmptyException {
		return new VservController();
	}

	public void setCacheNextAd(boolean cache) {
	}
}
