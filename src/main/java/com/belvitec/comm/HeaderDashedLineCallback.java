/*
 * Image-load callback that wraps the bitmap in a BitmapDrawable and makes it the background of the
 * view given at construction, so the image is stretched to that view's bounds.
 * DownloadedDashedLineCallback reuses it unchanged for a second line.
 */
package com.belvitec.comm;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Holds the dashed separator line under the intro title, which is passed in, and sets the loaded
 * image as its background.
 */
class HeaderDashedLineCallback implements ImageLoadCallback {
    final AppDetailBuilder builder;
    final View line;

    HeaderDashedLineCallback(AppDetailBuilder builder, View line) {
        this.builder = builder;
        this.line = line;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url) {
        BitmapDrawable d = new BitmapDrawable(bitmap);
        this.line.setBackgroundDrawable(d);
    }
}
