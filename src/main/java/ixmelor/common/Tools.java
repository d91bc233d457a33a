/*
 * Static Android helpers for device and screen identification, network checks, toasts and dialogs,
 * a notification built from a "title#url" message, and a repeating broadcast alarm aimed at
 * MyScheRcv. The methods share no state and take a Context where they need system services.
 * cancelAlarm builds a PendingIntent equal to setAlarm's (same receiver and request code 0; extras
 * are ignored in the match), so it cancels that alarm. Most lookups catch exceptions and return a
 * fallback such as "null", "unknown" or "" instead of throwing.
 */
package ixmelor.common;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.atools.MyConstant;
import com.example.atools.MyScheRcv;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Date;

public class Tools {
	
	/**
	 * Hashes the current time in milliseconds, as decimal text, and returns MD5.toHex of the
	 * digest, so two calls in the same millisecond give the same string.
	 */
	public static String getUniqueClientID() {
		long now = new Date().getTime();
		
		byte[] plain = String.valueOf(now).getBytes();
		MD5 md5 = new MD5(plain);
		byte[] result = md5.doFinal();
		String hashResult = MD5.toHex(result);

		return hashResult;
	}
	// Download Url to Text
		public static String downloadUrlToString(String sUrl) {
			// Returns null for a malformed URL or any I/O failure, including a timeout; the
			// connect and each blocking read wait at most 15 seconds.
			try {
				// Create a URL for the desired page
				URL address = new URL(sUrl);

				// Read all the text returned by the server
				URLConnection conn = address.openConnection();
				conn.setConnectTimeout(15000); // ms
				conn.setReadTimeout(15000); // ms
				InputStream is = conn.getInputStream();				
				BufferedInputStream bis = new BufferedInputStream(is);
				
				byte[] contents = new byte[1024];
				int bytesRead = 0;
		        // Reads 1 KB chunks until read returns -1 at the end of the stream, and decodes the
		        // bytes once at the end, so a character split between two chunks stays whole.
		        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		        try {
		        	while((bytesRead = bis.read(contents)) != -1){
		        		bytes.write(contents, 0, bytesRead);
		        	}
		        } finally {
		        	bis.close();
		        }
				// toString decodes with the platform default charset, not one declared by the
				// server.
				return bytes.toString();
			} catch (MalformedURLException e) {			
				e.printStackTrace();
			} catch (IOException e) {			
				e.printStackTrace();
			}
			return null;
		}
/**
 * Looks only at the active network: no active network, or any exception such as a missing
 * permission, gives false.
 */
public static boolean isNetworkAvailable(Context con) {
		// check Internet available
		boolean connected = false;
        try {
        	
            ConnectivityManager connectivityManager = (ConnectivityManager) con
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
           
            connected = networkInfo != null && networkInfo.isAvailable()
                    && networkInfo.isConnected();
           
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());          
        }
        return connected;
	}

public static void showPopMsg(Context ctx, String sMsg) {
	Toast.makeText(ctx, sMsg, Toast.LENGTH_SHORT).show();						
}

public static void showAlertMsg(Context ctx, String sTitle, String sMsg) {
	AlertDialog alertDialog = new AlertDialog.Builder(ctx).create(); 
	alertDialog.setTitle(sTitle);
	alertDialog.setMessage(sMsg); 
	// The listener does nothing; the button still dismisses the dialog.
	alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int which) {  } 
	});

	alertDialog.show();  
}


@SuppressWarnings("deprecation")
public static  void generateNotification(Context context, String message) {
	int icon = android.R.drawable.ic_dialog_email;        
    // getIdentifier returns 0 when the app has no drawable named by GCMConstant.IC_GCM, so the
    // system email icon is kept.
    int resourceId = context.getResources().getIdentifier(GCMConstant.IC_GCM, "drawable", context.getPackageName());
    if (resourceId != 0) {
    	icon  = resourceId;
    }    
    long when = System.currentTimeMillis();
   
    // Expects "title#text": "A#B" gives title A, with B as both the text and the Uri opened on
    // tap. split drops trailing empty strings, so "A#" or a message without "#" has one part and
    // the fixed default pair is used.
    String[]arr=message.split("#");
    if (arr.length < 2) {
    	arr = new String[] { "The gioi giai tri", "http://gamevendor.example" };
    }    
	CharSequence title = arr[0];
	CharSequence msgtxt = arr[1];
    NotificationManager notificationManager = (NotificationManager) context
            .getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notification = new Notification(icon, title, when);
   
    Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(arr[1]));
    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
    notification.setLatestEventInfo(context, title, msgtxt, intent);
    notification.flags |= Notification.FLAG_AUTO_CANCEL;
    //set default vibrate and sound
    notification.defaults|=Notification.DEFAULT_VIBRATE;
    notification.defaults|=Notification.DEFAULT_SOUND;
    
    // The fixed id 0 makes each new notification replace the previous one.
    notificationManager.notify(0, notification);
   
}
/**
 * Unlike isNetworkAvailable, scans every network and returns true if any one is CONNECTED; false
 * when the service is unavailable.
 */
public static boolean isConnectingToInternet(Context con){
        ConnectivityManager connectivity = (ConnectivityManager) con
                .getSystemService(Context.CONNECTIVITY_SERVICE);
          if (connectivity != null)
          {
              NetworkInfo[] info = connectivity.getAllNetworkInfo();
              if (info != null)
                  for (int i = 0; i < info.length; i++)
                      if (info[i].getState() == NetworkInfo.State.CONNECTED)
                      {
                          return true;
                      }
 
          }
          return false;
    }


public static float convertDpToPixel(float dp, Context context) {
    Resources resources = context.getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    // densityDpi/160 is pixels per dp: at 480 dpi, 10 dp becomes 30 px.
    float px = dp * (metrics.densityDpi / 160f);
    return px;
}

public static float convertPixelsToDp(float px, Context context) {
    Resources resources = context.getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    float dp = px / (metrics.densityDpi / 160f);
    return dp;
}

public static void setAlarm(Context ctx) {
	setAlarm(ctx, MyConstant.mFreqStart, MyConstant.mFreqSec);
}
/**
 * timeStart takes three forms: null, empty or "null" starts now; "+N" starts N seconds from now;
 * otherwise "H:M:S" starts today at that time. The period iFreqSec*1000 is computed in int, so
 * iFreqSec must stay at or below 2147483.
 */
public static void setAlarm(Context ctx, String timeStart,int iFreqSec) {

	Intent intent = new Intent(ctx, MyScheRcv.class);
	intent.putExtra("NotifID", 1);
	// FLAG_CANCEL_CURRENT cancels any existing PendingIntent for this receiver, so an alarm set
	// earlier stops firing and only this one remains.
	PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

	AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
	Calendar calendar = Calendar.getInstance();
	
	if (timeStart==null || timeStart.length()==0 || timeStart.equalsIgnoreCase("null")) {
		// Khong khai bao --> Bat dau theo chu ky
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), iFreqSec*1000, pendingIntent);
	} else if (timeStart.startsWith("+")) {
		// Bat dau trong so sec
		String s = timeStart.substring(1);
		// "+90" starts 90 seconds later; a non-numeric count such as "+x" falls back to 3600.
		int i = convertInt(s, 3600);
		calendar.setTimeInMillis(calendar.getTimeInMillis() + i*1000);		
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), iFreqSec*1000, pendingIntent);
	} else {
		// Bat dau luc h:m:s
		Date d = new Date();
		int iH = d.getHours();
		int iM = d.getMinutes();
		int iS = d.getSeconds();

		// Su dung default neu ngay bay gio
		String[] arr = timeStart.split(":");
		// Missing or unparsable fields keep the current value: "8:30" at 14:10:05 gives 08:30:05
		// today, and a time already past makes AlarmManager fire at once.
		if (arr.length > 0) iH = convertInt(arr[0], d.getHours());
		if (arr.length > 1) iM = convertInt(arr[1], d.getMinutes());
		if (arr.length > 2) iS = convertInt(arr[2], d.getSeconds());

		calendar.set(Calendar.HOUR_OF_DAY, iH);
		calendar.set(Calendar.MINUTE, iM);
		calendar.set(Calendar.SECOND, iS);
		
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), iFreqSec*1000, pendingIntent);
	}
}

/**
 * Parses the trimmed string; null, blank, non-numeric or out-of-int-range input returns iDefault,
 * so " 42 " gives 42 and "4.2" gives iDefault.
 */
public static int convertInt(String s, int iDefault) {
	int r = iDefault;
	try{
		if (!isStrNullOrEmpty(s)) r = Integer.parseInt(s.trim());
	}catch (Exception e) {
	}
	return r;
}

public static void cancelAlarm(Context ctx) {
	Intent intent = new Intent(ctx, MyScheRcv.class);
	PendingIntent sender = PendingIntent.getBroadcast(ctx, 0, intent, 0);
	AlarmManager alarmManager = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
	alarmManager.cancel(sender);		
}

@SuppressLint("NewApi")
public static String getDeviceId(Context ctx) {
	// Returns "<IMEI>-<Android ID>-<hardware part>", with the text "null" in place of each lookup
	// that failed.
	String deviceid = null;	
	String androidid = "null";
	try {
		androidid = Settings.Secure.getString(
				ctx.getApplicationContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
	} catch (Exception e) {
	}
	try {
		TelephonyManager tManager = (TelephonyManager) ctx.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		deviceid = tManager.getDeviceId();
	} catch (Exception e) {
	}
	if (deviceid == null)
		deviceid = "null";

	deviceid = deviceid + "-" + androidid;
	
	String sHard = "null";
	try {
		// Seven digits, each the length mod 10 of one Build field: a BOARD of 12 characters gives
		// 2.
		sHard = "" + Build.BOARD.length()%10 + Build.BRAND.length()%10
				+ Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 + Build.MANUFACTURER.length()%10
				+ Build.MODEL.length()%10 + Build.PRODUCT.length()%10;
		if (Build.VERSION.SDK_INT > 8) { // Build.SERIAL require from API 9
			String serial = Build.SERIAL;
			if (serial != null && serial != Build.UNKNOWN) {
				// A known serial longer than 6 characters replaces the digits with its first 3 and
				// last 4 characters plus "s", so "ABC12345" gives "ABC2345s"; a shorter serial is
				// appended with "s".
				if (serial.length() > 6)
					sHard = serial.substring(0, 3) + serial.substring(serial.length()-4) + "s";
				else
					sHard += serial + "s";
			}
		}
		// Dashes become x, so the hardware part adds no extra "-" separators.
		sHard = sHard.replace("-", "x");
	} catch (Exception e) {
		sHard = "null";
	}

	deviceid = deviceid + "-" + sHard;
	return deviceid;
}

/**
 * Returns the string "null" when the telephony lookup gives null or throws.
 */
public static String getImei(Context ctx) {
	String deviceid = null;
	try {
		TelephonyManager tManager = (TelephonyManager) ctx.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		deviceid = tManager.getDeviceId();
	} catch (Exception e) {
	}
	if (deviceid == null)
		deviceid = "null";

	return deviceid;
}

// Get screen resolution
public static String getScreenResolution(Context ctx) {    
    // Pixel size of the default display as "widthxheight", such as "1080x1920"; empty string on
    // failure.
    String s = "";
    
	try {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) ctx.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;                
		s = "" + screenWidth + "x" + screenHeight;
	} catch (Exception e) {
	}

	return s;		
}

/**
 * Any phone type other than PHONE_TYPE_NONE counts as MobileType; "unknown" only if the lookup
 * throws.
 */
public static String getDevicePhoneType(Context ctx) {
    String s = "unknown";
    
    try {
		TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		int phoneType = manager.getPhoneType();
		    
		if (phoneType == TelephonyManager.PHONE_TYPE_NONE) {
			// Device can't make call -> tablet
	    	s = "TabletType";
		} else 	{
			// Can  make call -> mobile
	    	s = "MobileType";
		}
	} catch (Exception e) {
	}        		               
    
    return s;
}

public static String getDeviceSizeType(Context ctx) {
    String s = "unknown";
    
    try {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        float screenWidth  = dm.widthPixels / dm.xdpi;
        float screenHeight = dm.heightPixels / dm.ydpi;
        // Diagonal in inches from pixels over dpi on each axis: 1080x1920 with xdpi and ydpi of
        // 420 gives about 2.57 and 4.57, a diagonal near 5.24 and so MobileSize; 6 inches or more
        // is TabletSize.
        double size = Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));
        if (size >= 6) {
    		s = "TabletSize";
        } else {
    		s = "MobileSize";
        }
	} catch (Exception e) {
	}        		               
    
    return s;
}


// Get screen diagonal size in inches

public static String getScreenSize_Inches(Context ctx) {    
    String s = "";
    
	try {
	    DisplayMetrics dm = ctx.getResources().getDisplayMetrics();

        float screenWidth  = dm.widthPixels / dm.xdpi;
        float screenHeight = dm.heightPixels / dm.ydpi;
        double size = Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));                

        // Formats with the default locale, so the decimal separator may be a comma, as in "5,24".
        s = String.format("%.2f", size);
	} catch (Exception e) {
	}        		               
    
    return s;
}

public static boolean isStrNullOrEmpty(String s) {
	return (s == null || s.trim().length() == 0);
}

@SuppressWarnings("deprecation")
public static void killApp(boolean killSafely) {

	// true exits the VM with status 0 after enabling finalizers on exit; false kills the current
	// process directly by its pid.
	if (killSafely) {
		System.runFinalizersOnExit(true);

		System.exit(0);
	} else {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}

}
