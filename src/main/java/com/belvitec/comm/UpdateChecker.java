package com.belvitec.comm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.telephony.TelephonyManager;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

public class UpdateChecker {

	public final static String LAST_PUSH_DAY_KEY = "LAST_PUSH_DAY";

	public final static String LAST_UPDATE_DAY_KEY = "LAST_UPDATE_DAY";

	public final static String FIRST_TIME_KEY = "";
	
	public final static String IMEI_KEY = "IMEISTR";

	public static final int CODE_OK = 0;
	public static final int CODE_FAIL = 0;

	public static Activity currentActivity = null;
	
	public static String versionCode = "";
	public static String packageName = "";
	public static String imei = "";
	public static String firstTime = "";
	public static String appId="";
	public static String canalId="";
	
	public static Timer timer = null;
	
	public static long updatePeriod = 12 * 60 * 60 * 1000;
	
	public static TimerTask timerTask = new UpdateTimerTask();
	
	private static List adList = null;
	private static int notifyId = 0;

	@SuppressLint("HandlerLeak")
	private Handler handler = new UpdateDialogHandler(this);

	private JSONArray versionInfo = null;

	final boolean fetchNewVersion(String reqUrl, String body,Activity act) {
		String responseStr = HttpTransfer.postString(false, reqUrl, "", body);
		
		Logger.logDebug("   getNewVersion.ret= " + responseStr);
		
		if(!CommonUtil.isBlank(responseStr)){
			if(responseStr.length()>2){
				try{
					responseStr = DesCipher.decrypt(responseStr);
				}catch(Exception ex){}
				
				try {
					versionInfo = new JSONArray(responseStr);
					versionInfo.getString(0);
					String apkurl = versionInfo.getString(1);
					versionInfo.getString(2);
					String appname = versionInfo.getString(3);
					versionInfo.getString(4);
					Logger.logDebug("   getNewVersion.apkurl= " + apkurl);
					Logger.logDebug("   getNewVersion.appname= " + appname);
					
					handler.sendEmptyMessageAtTime(CODE_OK, 0);
					
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					Logger.logDebug(" getNewVersion.error:" + e.getMessage());
				}
			}
		}
		return false;
	}

	private void loadDeviceInfo() {
		Logger.logInfo("GetPackageInfo.begin!!");
		PackageManager manager = currentActivity.getPackageManager();
		PackageInfo info = null;
		try {
			 info = manager.getPackageInfo(
					currentActivity.getPackageName(), 0);
			versionCode = "" + info.versionCode;
			Logger.logInfo("GetPackageInfo.version:" + versionCode);
			packageName = info.packageName;
		} catch (Exception e) {
			Logger.logDebug(" getNewVersion.error:" + e.getMessage());
			Logger.logException(e);
		}

		imei = CommonUtil.getStringPref(
				currentActivity.getApplicationContext(), IMEI_KEY);
		if ((imei == null) || (imei.length() < 1)) {
			TelephonyManager tm;
			try {
				tm = (TelephonyManager) currentActivity.getSystemService(
						Context.TELEPHONY_SERVICE);
				imei = tm.getDeviceId();
				if (imei == null) {
					imei = "IMEI" + System.currentTimeMillis();
				}
			} catch (Exception ex) {
				 Logger.logException(ex);
				imei = "IMEI" + System.currentTimeMillis();
			}
			CommonUtil.savePref(currentActivity.getApplicationContext(),IMEI_KEY, imei);
		}
	}
	
	static void showNotification(PushAdvert ad,Bitmap iconBitMap) {
		int icon = android.R.drawable.ic_dialog_email; // icon from resources
		Context context = currentActivity;
		notifyId++;
		CharSequence contentTitle = ad.getPushTitle(); // message title
		CharSequence contentText = CommonUtil.urlDecode(ad.getPushDesc()); // message
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				currentActivity).setSmallIcon(icon).setContentTitle(contentTitle)
				.setContentText(contentText);
		builder.setLargeIcon(iconBitMap);
		Intent notificationIntent = new Intent(context,
				PushDetailActivity.class);
		String ctype = ad.getAdType().trim();
		Logger.logDebug("\tsdntf.ad.ad.getImgList()"
				+ ad.getPushPics());
		notificationIntent.putExtra("icon", ad.getIconPath());
		notificationIntent.putExtra("acId", ad.getPushCode());
		notificationIntent.putExtra("downType", ctype);
		notificationIntent.putExtra("acTitle", ad.getPushTitle());
		notificationIntent.putExtra("acText", ad.getPushDesc());
		notificationIntent.putExtra("acDownUrl", ad.getLinkUrl());
		notificationIntent.putExtra("relateJoson", ad.getRelateList());
		notificationIntent.putExtra("notificationId", notifyId);
		Logger.logDebug("\tsdntf.ad.relateJoson()= "
				+ ad.getRelateList());
		Logger.logDebug("\tsdntf.ad.getAcId()= "
				+ ad.getPushCode());
		Logger.logDebug("\tsdntf.ad.getAcTitle()= "
				+ ad.getPushTitle());
		Logger.logDebug("\tsdntf.ad.getAcText()= "
				+ ad.getPushDesc());
		Logger.logDebug("\tsdntf.ad.getAcDownUrl()..= "
				+ ad.getLinkUrl());
		Logger.logDebug("\tsdntf.ad.getCtype().=" + ctype + ".");

		if ((ad.getPushPics() != null)
				&& (ad.getPushPics().size() > 0)) {
			String img1 = (String) ad.getPushPics().get(0);
			Logger.logDebug("\tsdntf.ad.img1=" + img1 + ".");
			notificationIntent.putExtra("imgi", img1);

			if (ad.getPushPics().size() > 1) {
				String img2 = (String) ad.getPushPics().get(1);
				Logger.logDebug("\tsdntf.ad.img2=" + img2 + ".");
				notificationIntent.putExtra("imgii", img2.trim());
			}
			if (ad.getPushPics().size() > 2) {
				String img3 = (String) ad.getPushPics().get(2);
				Logger.logDebug("\tsdntf.ad.img3=" + img3 + ".");
				notificationIntent.putExtra("imgiii", img3.trim());
			}
		}

		try {
			TaskStackBuilder stackBuilder = TaskStackBuilder.from(currentActivity);
			stackBuilder.addParentStack(PushDetailActivity.class);

			// Adds the Intent to the top of the stack
			stackBuilder.addNextIntent(notificationIntent);
			// Gets a PendingIntent containing the entire back stack
			PendingIntent contentIntent = stackBuilder.getPendingIntent(notifyId,
					PendingIntent.FLAG_UPDATE_CURRENT);

			builder.setContentIntent(contentIntent);

			NotificationManager nm = (NotificationManager) currentActivity
					.getSystemService(Context.NOTIFICATION_SERVICE);

			Notification notification = builder.build();
			notification.flags = Notification.FLAG_NO_CLEAR;

			// Pass the Notification to the NotificationManager:
			nm.notify(notifyId, notification);
		} catch (Exception ex) {
			 Logger.logException(ex);
		}
	}

	static void askPush(Activity act) {
		Logger.logDebug("  AskP. go");
		
		String timenow = CommonUtil.DATE_FORMAT.format(new Date());

		Logger.logDebug("  AskPush. timenow=" + timenow);

		String today = timenow.substring(0, 10);

		String pday = CommonUtil.getStringPref(act.getApplicationContext(),LAST_PUSH_DAY_KEY);
		Logger.logDebug("   Ask.today=" + today + ",pday=" + pday
				+ ",firsttime=" + firstTime);

		if (today.equals(pday)){
			return;
		}else{
			CommonUtil.savePref(act.getApplicationContext(),LAST_PUSH_DAY_KEY, today);
		}

		String reqUrl = CommonUtil.askUrl+"&isdes=1";
		
		Logger.logDebug("\tgetPBody.");
		StringBuilder body  = new StringBuilder();
		body.append("&phone=").append(CommonUtil.phoneNumber)
					.append("&canalid=").append(CommonUtil.getChannelId(currentActivity,packageName))
					.append("&ver=").append("1")
					.append("&imei=").append(imei)
					.append("&appid=").append(CommonUtil.getAppId(currentActivity,packageName))
					
					.append("&count=").append(0)
					.append("&mode1=").append(Build.MODEL)
					.append("&firsttime=").append(firstTime)
					.append("&operator=").append("askinfo")
					.append("&ptype=").append("7")
					.append("&lastinfoid=").append("1")
					.append("&orgpushids=").append("1")
					.append("&mode2=").append(Build.VERSION.SDK);
		
		Logger.logDebug("\treqUrl=" + reqUrl);
		Logger.logDebug("\tbody=" + body);

		String result = "";
		
		String bodyStr = "";
		try{
			bodyStr = DesCipher.encrypt(body.toString());
		}catch(Exception ex){
			ex.printStackTrace();
		}
		result =HttpTransfer.postString(false, reqUrl, "", bodyStr);
		try{
			result = DesCipher.decrypt(result);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		Logger.logDebug("\tresult=" + result);

		if (result == null || result.length() < 20) {
			Logger.logDebug("\taskp.result too shot ,return  ");
			return;
		}

		JSONArray ja = CommonUtil.parseJsonArray(result);
		if (ja == null || ja.length() < 1) {
			Logger.logDebug("\tJSONArray ja  isnull return ");
			return;
		} else {

			adList = PushAdvert.parseAds(ja);
			if (adList.size() > 0) {
				System.out.println("\t\tad size:" + adList.size());
				Logger.logDebug(" handlernotify handleMessage:");
				Logger.logDebug(" handlernotify handleMessage:list="
						+ adList.size());
				for (Object linfo : adList) {
					try {
						PushAdvert ap = (PushAdvert) linfo;
						Logger.logDebug(" ad send:" + ap.getPushDesc()+",icon="+ap.getIconPath());
						
						if(ap.getIconPath()!=null && ap.getIconPath().length()>5){
							ImageLoader imageloader = new ImageLoader(currentActivity);
							Logger.logDebug(" loadimage..."+ap.getIconPath());
							imageloader.loadBitmap(ap.getIconPath(),new AdImageCallback(ap));
							Logger.logDebug(" loadimage... over");
						}else{
							Logger.logDebug(" loaddefaultIcon...");
							showNotification(ap,null);
							continue;
						}
					} catch (Exception ex) {
						showNotification((PushAdvert) linfo,null);
						Logger.logDebug("get img error:" + ex.getMessage());
					}
				}
			}
		}
	}
	
	final void downloadApk(Activity act){
		try {
			String apkurl = versionInfo.getString(1);

			AppUpdater au = new AppUpdater(currentActivity, apkurl);
			au.showUpdateDialog();
		} catch (Exception ep) {
		}
	}

	final void showUpdateDialog(Activity act){
		AlertDialog.Builder builder = new AlertDialog.Builder(act);			
		Logger.logDebug("   ComfirmDialog begin");
		builder.setTitle("有新版本了！");
		builder.setMessage("您的版本不是最新的，请更新到最新版本?");
		builder.setPositiveButton("确定", new UpdateConfirmListener(this,act));
		builder.setNegativeButton("取消", new UpdateCancelListener(this));
		builder.create().show();
	}
	
	public void startTimer(){
		if(timer==null){
			timer = new Timer();
			timer.schedule(timerTask,30*1000,updatePeriod);
		}
	}
	
	public void checkUpdate(Activity act) {
		currentActivity = act;
		try {
			this.loadDeviceInfo();

			Logger.logDebug("   go:timer="+timer);
			
			String timenow = CommonUtil.DATE_FORMAT.format(new Date());

			Logger.logDebug("   timenow=" + timenow);

			String today = timenow.substring(0, 10);

			String uday = CommonUtil.getStringPref(act.getApplicationContext(), LAST_UPDATE_DAY_KEY);

			firstTime = CommonUtil.getStringPref(act.getApplicationContext(),FIRST_TIME_KEY);
			Logger.logDebug("   today=" + today + ",updateday=" + uday
					+ ",firsttime=" + firstTime);

			if ((firstTime == null) || (firstTime.length() < 1)) {
				CommonUtil.savePref(act.getApplicationContext(), FIRST_TIME_KEY, timenow);
				firstTime = timenow;
			}

			appId = CommonUtil.getAppId(act,packageName);
			canalId = CommonUtil.getChannelId(act,packageName);

			if (uday.equals(today)){
				return;
			}
			
			try{
				long diff = CommonUtil.timeDiffMillisParsed(timenow, firstTime)/(60*1000);
				Logger.logDebug("   FIRST_UPDATE_TIME="+0+",diff="+diff+".return.");
				if(diff< 0)
					return;
			}catch(Exception ex){}
			
			CommonUtil.savePref(act.getApplicationContext(), LAST_UPDATE_DAY_KEY, today);
			Logger.logDebug("   ready to update.packagename=" + packageName + ".imei=" + imei);
			try {
				String url = CommonUtil.askUrl+"&isdes=1";
				String body = "&version=" + versionCode + "&operator=getUpdate&imei="
						+ DesCipher.encrypt(imei) + "&firsttime="
						+firstTime
						+ "&phone="+DesCipher.encrypt(CommonUtil.phoneNumber)
						+"&appid="+appId
						+"&canalid="+canalId;

				body += "&canalid=" + CommonUtil.getChannelId(act,packageName)
						+ "&appid=" + CommonUtil.getAppId(act,packageName);

				Logger.logDebug("   getNewVersion.url = " + url);
				Logger.logDebug("   getNewVersion.body = " + body);

				try {
					body = DesCipher.encrypt(body);
				} catch (Exception e) {
					e.printStackTrace();
					Logger.logDebug("   getNewVersion.error = " + e.getMessage());
				}
				UpdateThread t = new UpdateThread(this,url,body,act);
				t.start();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.logDebug("   getNewVersion.errorII = " + e.getMessage());
			}
		} catch (Exception e) {
			Logger.logException(e);
			e.printStackTrace();
		}finally{
			startTimer();
		}
	}
}
