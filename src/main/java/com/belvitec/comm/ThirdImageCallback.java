package com.belvitec.comm;

import android.graphics.Bitmap;

class ThirdImageCallback implements
ImageLoadCallback{
	
	final PushDetailActivity owner ;
	
	ThirdImageCallback(PushDetailActivity owner){
		this.owner = owner;
	}
	 public void onImageLoaded(Bitmap bmp, String url) {
		 owner.iconView2
                .setImageBitmap(bmp);
    }
	
}
