package com.belvitec.comm;

import android.graphics.Bitmap;
import android.widget.ImageView;

class NotificationImageCallback implements
ImageLoadCallback {

	final yo owner ;
	
	final ImageView imageView ; 
	
	NotificationImageCallback(yo owner ,ImageView imageView){
		this.owner = owner ;
		this.imageView = imageView;
	}
	
	
	 public void onImageLoaded(Bitmap bmp, String url) {
		 imageView
	                .setImageBitmap(bmp);
	    }
}
