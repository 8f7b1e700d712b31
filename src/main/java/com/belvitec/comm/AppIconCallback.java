/*
 * Image-load callback that puts the loaded bitmap into the detail screen's appIcon view and
 * ignores the url.
 */
package com.belvitec.comm;

import android.graphics.Bitmap;

class AppIconCallback implements
ImageLoadCallback {
	final PushDetailActivity owner ;
	
	AppIconCallback(PushDetailActivity owner){
		this.owner = owner;
	}
	
	 public void onImageLoaded(Bitmap bmp, String url) {
		 owner.appIcon
                .setImageBitmap(bmp);
    }
}
