/*
 * Base Activity that tells the user the result of an SMS send with a short toast: one fixed
 * message when bResult is true, another when it is false.
 */
package ixmelor.common;

import android.app.Activity;
import android.widget.Toast;

public class ActivityCommon extends Activity {
	
	public void processResultFromSMS(boolean bResult) {
		if (bResult) {
			Toast.makeText(getBaseContext(), "\u00c4\ufffd\u00c3\u00a3 g\u00e1\u00bb\u00adi SMS x\u00e1\u00bb\u00ad l\u00c3\u00bd th\u00c3\u00a0nh c\u00c3\u00b4ng!", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getBaseContext(), "L\u00e1\u00bb\u2014i g\u00e1\u00bb\u00adi SMS", Toast.LENGTH_SHORT).show();
		}
	}

}
