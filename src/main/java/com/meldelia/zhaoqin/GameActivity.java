/*
 * Lets static calls reach the UI. onCreate records the activity and a MainHandler in static
 * fields. showAliPay then wraps a signed order in message 1 under the key signedStr and queues it
 * on that handler.
 */
package com.meldelia.zhaoqin;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.meldelia.zhaoqin.youai.message.MainHandler;

/**
 * The game's main activity. The cocos2d-x engine and its surface live outside this code; this
 * class keeps the activity for the Java side and hands the native side's requests to MainHandler.
 */
public class GameActivity extends Activity {

	/**
	 * The last activity created; it stays null until the first onCreate, and pay code reads it to
	 * get a context for its dialogs.
	 */
	private static GameActivity gameActivity = null;

	private static Handler mainHandler = null;

	public static GameActivity getGameActivity() {
		return gameActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gameActivity = this;
		// created here, so it handles messages on the UI thread
		mainHandler = new MainHandler();
	}

	/**
	 * Called by the game's native side with the signed order string.
	 */
	public static void showAliPay(String signedStr) {
		// mainHandler stays null until onCreate has run, so onCreate must come first.
		Message msg = mainHandler.obtainMessage(1);
		Bundle bundle = new Bundle();
		bundle.putString("signedStr", signedStr);
		msg.setData(bundle);
		mainHandler.sendMessage(msg);
	}
}
