package com.belvitec.comm;

import android.graphics.Bitmap;

final class AdImageCallback implements ImageLoadCallback {
	
	final PushAdvert ad;
	
	AdImageCallback(PushAdvert p){
		ad = p;
	}
	
	 public void onImageLoaded(Bitmap bmp, String url) {
   	 Logger.logDebug(" loadimage... success");
			UpdateChecker.showNotification(ad,bmp);
	    }
}
