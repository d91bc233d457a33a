// Stand-in for the Vserv ad load callback.
package mobi.vserv.android.ads;

public interface AdLoadCallback {
	void onLoadSuccess(VservAd ad);

	void onLoadFailure();

	void onNoFill();
}
