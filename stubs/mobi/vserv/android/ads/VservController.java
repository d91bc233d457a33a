// Stand-in for the Vserv banner refresh control: there is no banner to refresh.
package mobi.vserv.android.ads;

public class VservController {
	public void resumeRefresh() {
	}

	public void stopRefresh() {
	}

	public void setRefresh(int seconds) {
	}
}
