/*
 * Holds process-wide configuration and helpers shared by the push library: server endpoints,
 * client identity fields, date formatting, Android resource and preference lookups, URL coding and
 * JSON parsing. The endpoint URLs are built once when the class loads, from a base URL that a
 * system property can override. addPushOperLog is the reporting path: it joins a common device
 * section from buildOperLogBody with per-event fields, encrypts the result through DesCipher and
 * posts it to logUrl via HttpTransfer. Most fields are public mutable static state read by other
 * classes, so any write is seen everywhere.
 */
package com.belvitec.comm;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

public class CommonUtil {

	/**
	 * Divides the common device section from the per-event fields in an operation log body.
	 */
	public static final String SEPARATOR = "_$_";
	public static String appName = "pushlib";
	public static String appKey = "qsnbdwdx";
	public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static String levelThresholds = "0_3_5_7_10_11_13_20_25_30_40_45_55_65_75_90_110_130_150_180_210_240_270_300_330_360_99999";
	/**
	 * This is read when CommonUtil is first loaded, so the pushlib.baseUrl property must be set
	 * before any access to this class to affect the URLs below.
	 */
	private static String baseUrl = System.getProperty("pushlib.baseUrl", "http://203.0.113.10:9696");
	public static final String drawableUrl = baseUrl + "/recoursesV2/drawable/";
	public static String askUrl = baseUrl + "/mkmgr/ask.do?arg=0";
	public static String logUrl = baseUrl + "/mkmgr/log.do?arg=0";

	public static String phoneNumber = "unknow";

	public static int OPER_TYPE_0 = 0;
	public static int OPER_TYPE_1 = 1;
	public static int OPER_TYPE_2 = 2;
	public static int OPER_TYPE_3 = 3;

	public static int OPER_TYPE_20 = 20;
	public static int OPER_TYPE_21 = 21;
	public static int OPER_TYPE_22 = 22;
	public static int OPER_TYPE_23 = 23;
	public static int OPER_TYPE_30 = 30;
	public static int STATE_2 = 2;
	public static int STATE_3 = 3;

	public static String channelId = "";
	public static String userId = "";
	public static String deviceId = "";
	public static String sessionId = "";

	public CommonUtil() {
		super();
	}

	/**
	 * Returns time1 minus time2 in milliseconds for "yyyy-MM-dd HH:mm:ss" strings, so the result
	 * is positive when time1 is later; time1 one minute after time2 gives 60000. Any parse failure
	 * is printed and 0 is returned.
	 */
	public static long timeDiffMillis(String time1, String time2) {
		long millisecond = 0;
		try {
			// A per-call formatter keeps concurrent callers from sharing SimpleDateFormat state,
			// which is not thread-safe.
			SimpleDateFormat datefmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 = datefmt.parse(time1);
			Date d2 = datefmt.parse(time2);
			millisecond = d1.getTime() - d2.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return millisecond;
	}

	/**
	 * Throws ClassCastException for any Drawable that is not a BitmapDrawable.
	 */
	public static Bitmap toBitmap(Drawable drawable) {
		BitmapDrawable bd = (BitmapDrawable) drawable;
		Bitmap bm = bd.getBitmap();
		return bm;
	}

	public static String nowTimestamp() {
		String now = "";
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		now = df.format(new Date());// new Date()为获取当前系统时间
		return now;
	}

	public static String formatTime(long ts) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(new Date(ts));
	}

	/**
	 * Looks up the string resource named yq_chnid in the given package. If no such resource
	 * exists, the identifier is 0 and getString throws Resources.NotFoundException.
	 */
	public static String getChannelId(Context ctx, String packageName) {
		String des = ctx.getString(ctx.getResources().getIdentifier("yq_chnid", "string", packageName));
		return des;
	}

	public static String urlDecode(String url) {
		try {
			url = URLDecoder.decode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * commit writes the preference synchronously before returning.
	 */
	public static void savePref(Context ctx, String key, String value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Synchronized on the class, so concurrent reports are built and posted one at a time.
	 * fromDisk is not read here. Every failure, including a failed post, is logged and swallowed,
	 * so callers never see an exception.
	 */
	public static synchronized void addPushOperLog(String pushId, String pushTitle, String entranceId, int operType,
			boolean fromDisk) {
		try {
			String logurl = CommonUtil.logUrl;
			logurl += "&operator=subdata&isdes=1";
			Logger.logDebug("OperLog.AddPushOperLog(pushid=" + pushId + ",opertype=" + operType + ",pushtitle="
					+ pushTitle);
			String operTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			StringBuilder body = new StringBuilder();
			// The common section comes first, then the separator, then this event's fields; if
			// buildOperLogBody failed, the body starts with just the separator.
			body.append(buildOperLogBody());
			// 每条补充信息
			body.append(CommonUtil.SEPARATOR);
			body.append("&pushcode=" + pushId + "&entranceid=" + entranceId + "&pushtitle=" + pushTitle + "&opertime="
					+ operTimeStr + "&opertype=" + operType);
			Logger.logDebug("\tupload datalogs logurl=" + logurl);
			Logger.logDebug("\tupload datalogs body=" + body.toString());
			if (body.length() > 0) {
				String reqJsonStr = body.toString();
				try {
					// If encryption throws, reqJsonStr keeps the unencrypted body and that is what
					// gets posted.
					reqJsonStr = DesCipher.encrypt(reqJsonStr);
				} catch (Exception e) {
					e.printStackTrace();
					Logger.logDebug("   getNewVersion.error = " + e.getMessage());
				}
				String result = HttpTransfer.postString(false, logurl, "", reqJsonStr);
				Logger.logDebug("\tupload datalogs result=" + result + ".");
			}
		} catch (Exception e) {
			Logger.logErrorMessage("\tOperLog.PushLog.error=" + e.getMessage());
		}
	}

	/**
	 * Uses toString, so any object whose text is empty counts as empty; isBlank below accepts only
	 * a String.
	 */
	public static boolean isEmpty(Object s) {
		return s == null || "".equals(s.toString());
	}

	public static long timeDiffMillisParsed(String time1, String time2) {
		SimpleDateFormat datefmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d1 = null, d2 = null;
		try {
			d1 = datefmt.parse(time1);
			d2 = datefmt.parse(time2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		long millisecond = d1.getTime() - d2.getTime();
		return millisecond;
	}

	/**
	 * Builds the shared device section from UpdateChecker state and phoneNumber. imei and phone
	 * are encrypted individually here, and addPushOperLog then encrypts the whole body again. Any
	 * exception yields an empty string rather than a partial section.
	 */
	private static String buildOperLogBody() {
		String infoBody = "";
		try {
			String firsttime = UpdateChecker.firstTime;
			StringBuilder body = new StringBuilder("&version=").append("").append("&operator=subdata&imei=");
			body.append(DesCipher.encrypt(UpdateChecker.imei));
			body.append("&firsttime=").append(firsttime).append("&phone=");
			body.append(DesCipher.encrypt(phoneNumber));
			body.append("&appid=" + UpdateChecker.appId).append("&canalid=" + UpdateChecker.canalId);
			infoBody = body.toString();
		} catch (Exception e) {
			Logger.logDebug(" OperLog.getInfoBody.error=" + e.getMessage());
		}
		return infoBody;
	}

	/**
	 * Same lookup as getChannelId, for the resource named yq_appid.
	 */
	public static String getAppId(Context context, String packageName) {
		String appIdKey = "yq_appid";
		String des = context.getString(context.getResources().getIdentifier(appIdKey, "string", packageName));
		return des;
	}

	public static String urlEncode(String url) {
		try {
			url = URLEncoder.encode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return url;
	}

	public static boolean isBlank(String value) {
		return value == null || "".equals(value);
	}

	/**
	 * Returns an empty string, not null, when the key is absent.
	 */
	public static String getStringPref(Context ctx, String key) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		String value = sp.getString(key, "");
		return value;
	}

	/**
	 * 从String转为JSONArray数据类型
	 * 
	 * @param jsonString
	 *            JSON 字符串
	 * @return 返回类型为 JSONArray
	 */
	public static JSONArray parseJsonArray(String jsonString) {
		// Returns null, not an empty array, when jsonString is not valid JSON array text, so
		// callers must check the result.
		Logger.logDebug("ParseTool.parseArrayList");
		JSONArray jsonArray = null;

		try {
			jsonArray = new JSONArray(jsonString);
			Logger.logDebug("ParseTool.parseArrayList.length=" + jsonArray.length());
		} catch (JSONException e) {
			Log.e(appName, "create jsonobject exception:" + e.getMessage());
			e.printStackTrace();
		}
		return jsonArray;
	}
}
