package com.belvitec.comm;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class qu {
	
	public static  int logLevel = 1;
	
	public  static long timeDiff(String timeStr1, String timeStr2) {
		long diff = 0;
		try {
			// 用给定的模式去解析字符串
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 = sdf.parse(timeStr1);
			Date d2 = sdf.parse(timeStr2);
			// 利用距离1970.1.1 0:0:0.000的毫秒数来计算时间差
			diff = d1.getTime() - d2.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return diff;
	}

	public static void checkUpdate(Activity act){
		new UpdateChecker().checkUpdate(act);
	}

	/**
	 *  虚拟机通知等级 0  1  2
	 * */
	public  static void setLogLevel(int level){
		Logger.debugEnabled = false;
		logLevel = level;
	}

	/**
	 * 是否开启日志
	 * */
	public  static void setLogLevel(int level,boolean enable){
		Logger.debugEnabled = enable;
		logLevel = level;
	}
	
	/**
	 * 虚拟机通知级别为零
	 * */
	public static void d0(){
		logLevel = 0;
	}

	/**
	 * 虚拟机通知级别为1
	 * */
	public static void d1(){
		logLevel = 1;
	}
	
	/**
	 * 虚拟机通知级别为2
	 * */
	public static void d2(){
		logLevel = 2;
	}

	/**
	 * 关闭日志
	 * */
	public   static void dfalse(){
		Logger.debugEnabled = false;
	}

	/**
	 * 开启类日志
	 * */
	public static void dtrue(){
		Logger.debugEnabled = true;
	}
}
