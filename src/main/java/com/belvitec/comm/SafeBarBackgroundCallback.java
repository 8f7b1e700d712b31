/*
 * Wraps a loaded bitmap in a BitmapDrawable and sets it as the background of the LinearLayout
 * captured at construction; AppDetailBuilder passes its safe bar, so no host field is read.
 */
package com.belvitec.comm;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;

class SafeBarBackgroundCallback implements ImageLoadCallback {
    final AppDetailBuilder builder;
    final LinearLayout layout;

    SafeBarBackgroundCallback(AppDetailBuilder builder, LinearLayout safeView) {
        this.builder = builder;
        this.layout = safeView;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url) {
        BitmapDrawable d = new BitmapDrawable(bitmap);
        this.layout.setBackgroundDrawable(d);
    }
}
