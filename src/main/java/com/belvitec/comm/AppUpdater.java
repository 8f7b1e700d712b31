/*
 * Downloads an APK from a given URL while a dialog shows its progress, then hands the file to the
 * system installer. showUpdateDialog builds the dialog and starts a DownloadTask thread. That
 * thread stores progress and posts messages to an UpdateHandler, which updates the bar and, when
 * the download ends, dismisses the dialog and calls installApk. CancelClickListener sets
 * cancelled, which the download loop polls, and the package-visible fields are what these helper
 * classes share.
 */
package com.belvitec.comm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.File;

public class AppUpdater {
	 static final int  MSG_PROGRESS=1;
	 static final int  MSG_INSTALL=2;
	 
	 String apkUrl = "";
	 int progress;
	 
	 private Thread downloadThread;
	 ProgressBar progressBar;
	 Dialog dialog;
	 /**
	  * The handler binds to the constructing thread's looper, so AppUpdater must be built on the
	  * UI thread for progress updates to reach the views.
	  */
	 Handler handler=new UpdateHandler(this);
	 private Runnable downloadTask= new DownloadTask(this);
	 private String message = "有最新的软件包哦，亲快下载吧~";
	 /**
	  * These paths are static, so every instance shares them and the latest constructor's values
	  * win.
	  */
	 static String downloadDir="";
	 static String apkFilePath="";
	 private Context context;
	 boolean cancelled=false;
	 
	 public AppUpdater(Context context, String apkUrl) {
		 this.apkUrl = apkUrl;
		 this.context = context;
		 downloadDir =  Environment.getExternalStorageDirectory().getPath()+"/belvitec/";
		 apkFilePath = downloadDir+"apkupdate.apk";
	 }

	 private void startDownload() {
		  downloadThread = new Thread(downloadTask);
		  downloadThread.start();
	}
	
	final void installApk() {
		File apkfile = new File(apkFilePath);
		  // The method does nothing when no downloaded file exists.
		  if (!apkfile.exists()) {
		  return;
		  }
		  Intent i = new Intent(Intent.ACTION_VIEW);
		  i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		  context.startActivity(i);
    }
	
	public void showUpdateDialog() {
		  AlertDialog.Builder builder = new AlertDialog.Builder(context);
		  builder.setTitle("软件版本更新");

		  //外层布局
		  LinearLayout lout = new LinearLayout(context);
		  lout.setOrientation(LinearLayout.VERTICAL);
		  
		  //进度条
		  progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		  LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		  lp.topMargin = 5;
		  lp.leftMargin = 5;
		  lout.addView(progressBar, lp);
		  
		  builder.setView(lout);
		  
		  //取消按钮
		  builder.setNegativeButton("取消", new CancelClickListener(this));
		  dialog = builder.create();
		  dialog.show();
		  // The download starts only after progressBar and dialog are assigned, since the handler
		  // uses both as soon as messages arrive.
		  startDownload();
	}
	
}
