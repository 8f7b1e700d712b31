package com.belvitec.comm;

import android.graphics.Bitmap;

class FirstImageCallback implements
ImageLoadCallback {
	final PushDetailActivity owner ;
	
	FirstImageCallback(PushDetailActivity owner){
		this.owner = owner;
	}
	
	 public void onImageLoaded(Bitmap bmp, String url) {
		 owner.closeIcon
                .setImageBitmap(bmp);
    }
}
