// Stand-in for the Melvetro banner view: an empty view that reports no ad loaded.
package vn.melvetro.android.sdk;

import android.content.Context;
import android.view.View;

public class MelvetroView extends View {
	public interface MelvetroViewCallbackListener {
		void onLoaded(boolean loaded, MelvetroView view);

		void onError(Exception e);

		void onAdClicked();

		void onIllegalHttpStatusCode(int code, String message);

		void onApplicationPause();

		void onApplicationResume();
	}

	public MelvetroView(Context context) {
		super(context);
	}

	public static void setAge(String age) {
	}

	public static void setGender(String gender) {
	}

	public void setMelveTroViewCallbackListener(MelvetroViewCallbackListener listener) {
		listener.onLoaded(false, this);
	}
}
