/*
 * Image-load callback that shows the loaded bitmap in the detail screen's second preview view and
 * ignores the url.
 */
package com.belvitec.comm;

import android.graphics.Bitmap;

class SecondPreviewCallback implements
ImageLoadCallback{
	
	final PushDetailActivity owner ;
	
	SecondPreviewCallback(PushDetailActivity owner){
		this.owner = owner;
	}
	 public void onImageLoaded(Bitmap bmp, String url) {
		 owner.previewView2
                .setImageBitmap(bmp);
    }
	
}
