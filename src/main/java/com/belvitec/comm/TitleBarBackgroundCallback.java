/*
 * Image-load callback that turns the bitmap into a drawable and makes it the title bar's
 * background. It follows builder to its host only when the image is delivered, not at
 * construction.
 */
package com.belvitec.comm;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Sets the title-bar image on host.titleBarLayout, as read when the image arrives.
 */
class TitleBarBackgroundCallback implements ImageLoadCallback {
	final AppDetailBuilder builder;

	TitleBarBackgroundCallback(AppDetailBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String url) {
		BitmapDrawable d = new BitmapDrawable(bitmap);
		this.builder.host.titleBarLayout.setBackgroundDrawable(d);
	}
}
