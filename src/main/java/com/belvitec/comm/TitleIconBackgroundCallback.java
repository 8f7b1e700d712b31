package com.belvitec.comm;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Sets the title-bar image on host.contentLayout, as read when the image arrives.
 */
class TitleIconBackgroundCallback implements ImageLoadCallback {
	final AppDetailBuilder builder;

	TitleIconBackgroundCallback(AppDetailBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String url) {
		BitmapDrawable d = new BitmapDrawable(bitmap);
		this.builder.host.contentLayout.setBackgroundDrawable(d);
	}
}
