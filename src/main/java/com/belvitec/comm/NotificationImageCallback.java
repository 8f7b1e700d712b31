package com.belvitec.comm;

import android.graphics.Bitmap;
import android.widget.ImageView;

class NotificationImageCallback implements
ImageLoadCallback {

	final PushDetailActivity owner ;
	
	final ImageView imageView ; 
	
	NotificationImageCallback(PushDetailActivity owner ,ImageView imageView){
		this.owner = owner ;
		this.imageView = imageView;
	}
	
	
	 public void onImageLoaded(Bitmap bmp, String url) {
		 imageView
	                .setImageBitmap(bmp);
	    }
}
