package ixmelor.common;

public class GCMConstant {
	
	public static String SERVER_URL = "http://push.gamevendor.example:8088/gcma/reg.jsp";
	public static String PROJECT_ID = "YOUR_GCM_SENDER_ID"; // Mã dự án được sinh ra khi cấp phép dự án cho GCM 	
	public static String APP_NAME = "idtv_treasureisland";
	public static String PUB_SOURCE = "GooglePlay";
	public static String PUSH_NOTIFY = "PushYes";
	public static String SHOW_REGID = "ShowRegNo";
	/**
	 * Drawable name looked up at runtime by generateNotification. If it is absent, the stock email
	 * icon is used.
	 */
	public static String IC_GCM = "ic_dpdevgcm";
	public static String SHOW_TESTPUSH = "ShowTestPushNo";
}
