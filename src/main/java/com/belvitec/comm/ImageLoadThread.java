package com.belvitec.comm;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageLoadThread extends Thread {
	
	final ImageLoader owner;
	
	final String url;
	
	final Handler handler;
	
	ImageLoadThread(ImageLoader owner,String url,Handler handler){
		this.owner = owner;
		this.url = url;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Bitmap bitmap = ImageLoader.loadBitmapFromUrl(url);
		owner.imageCache.saveBitmapIfSpace(bitmap, url);
		Message message = handler.obtainMessage(0,
				bitmap);
		handler.sendMessage(message);
	}
}
