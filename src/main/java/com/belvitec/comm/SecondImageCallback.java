package com.belvitec.comm;

import android.graphics.Bitmap;

class SecondImageCallback implements
ImageLoadCallback{
	
	final PushDetailActivity owner ;
	
	SecondImageCallback(PushDetailActivity owner ){
		this.owner = owner;
	}
	 public void onImageLoaded(Bitmap bmp, String url) {
		 owner.iconView
                .setImageBitmap(bmp);
    }
}
