// Stand-in for a Vserv ad; none is ever handed out, so it has nothing to show.
package mobi.vserv.android.ads;

import android.content.Context;
import android.view.ViewGroup;

public class VservAd {
	public void show(Context context, ViewGroup container) throws ViewNotEmptyException {
	}
}
