package com.belvitec.comm;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class  ImageLoadHandler  extends Handler{
		
		final ImageLoader owner;
		
		final ImageLoadCallback callback;
		
		final String url;
		
		ImageLoadHandler(ImageLoader owner,ImageLoadCallback callback,String url){
			this.owner = owner;
			this.callback =callback;
			this.url = url;
		}
		
		public void handleMessage(Message msg) {
			callback.onImageLoaded((Bitmap) msg.obj, url);
		}
	}
