/*
 * Image-load callback bound to one ImageView at construction, so each instance fills only its own
 * view, whatever order the loads finish in.
 */
package com.belvitec.comm;

import android.graphics.Bitmap;
import android.widget.ImageView;

class RelatedIconCallback implements
ImageLoadCallback {

	final PushDetailActivity owner ;
	
	final ImageView imageView ; 
	
	RelatedIconCallback(PushDetailActivity owner ,ImageView imageView){
		this.owner = owner ;
		this.imageView = imageView;
	}
	
	
	 public void onImageLoaded(Bitmap bmp, String url) {
		 imageView
	                .setImageBitmap(bmp);
	    }
}
