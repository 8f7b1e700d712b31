package com.belvitec.comm;

import android.os.Looper;

import java.util.TimerTask;

final class UpdateTimerTask extends TimerTask {

	@Override
	public void run(){
		  Looper.prepare();
		UpdateChecker.askPush(UpdateChecker.currentActivity);
		  Looper.loop();
	}
}
