/*
 * Routes the library's log output to Android's Log under the fixed tag "pushlib". Only logDebug is
 * gated by debugEnabled; every error and info method always writes. Several methods take a tag
 * parameter they do not use, while logInfoWithTag and logInfoWithTagAlt log under the caller's
 * tag.
 */
package com.belvitec.comm;

import android.util.Log;

/**
 * a common logger for common log operations. this class depending on the android class: Log, to do
 * so much logging operations.
 * 
 */
public class Logger {
	/**
	 * static const
	 */
	private static final String TAG = "pushlib";
	/**
	 * Public and mutable, so any caller can silence debug output at run time.
	 */
	public static boolean debugEnabled = true;

	/**
	 * this method used to print a stack-tree, for debugging!!
	 */
	public static void logException(Exception ex) {
		try {
			StackTraceElement[] stackTraces = ex.getStackTrace();
			// Log.e throws on a null message, which happens for an exception without one; the
			// surrounding catch keeps that from reaching the caller.
			Log.e(Logger.TAG, ex.getMessage());
			if (stackTraces != null) {

				for (StackTraceElement stackTraceElement : stackTraces) {
					Log.e(Logger.TAG, stackTraceElement.getClassName() + "-" + stackTraceElement.getMethodName() + "-"
									+ stackTraceElement.getLineNumber());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void logDebug(String str) {
		if (Logger.debugEnabled) {
			Log.d(Logger.TAG, str);
		}
	}

	public static void logError(String tag, String errmsg) {
		Log.e(Logger.TAG, errmsg);
	}

	/**
	 * Writes msg, then one line per frame as class-method-line; any exception raised while logging
	 * is printed rather than thrown.
	 */
	public static void logStackTrace(String msg, StackTraceElement[] stackTraces) {
		try {
			Log.e(Logger.TAG, msg);
			for (StackTraceElement stackTraceElement : stackTraces) {
				Log.e(Logger.TAG, stackTraceElement.getClassName() + "-" + stackTraceElement.getMethodName() + "-"
								+ stackTraceElement.getLineNumber());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void logErrorMessage(String err) {
		Log.e(Logger.TAG, err);
	}

	/**
	 * Info-level messages of a specific msg
	 */
	public static void logInfoWithTag(String tag, String msg) {
		Log.i(tag, msg);
	}

	/**
	 * method: logInfo info-level messages of app-specific msg
	 */
	public static void logInfo(String msg) {
		Log.i(Logger.TAG, msg);
	}

	public static void logInfoIgnoringTag(String tag, String msg) {
		logInfoDefault(msg);
	}

	public static void logInfoDefault(String msg) {
		Log.i(Logger.TAG, msg);
	}

	public static void logInfoWithTagAlt(String tag, String msg) {
		Log.i(tag, msg);
	}

}
