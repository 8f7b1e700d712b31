/*
 * Image-load callback that shows the loaded bitmap in the detail screen's first preview view and
 * ignores the url.
 */
package com.belvitec.comm;

import android.graphics.Bitmap;

class FirstPreviewCallback implements
ImageLoadCallback{
	
	final PushDetailActivity owner ;
	
	FirstPreviewCallback(PushDetailActivity owner ){
		this.owner = owner;
	}
	 public void onImageLoaded(Bitmap bmp, String url) {
		 owner.previewView1
                .setImageBitmap(bmp);
    }
}
