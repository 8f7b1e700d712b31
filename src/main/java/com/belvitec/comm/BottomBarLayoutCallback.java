/*
 * Wraps a loaded bitmap in a BitmapDrawable and sets it as the background of the RelativeLayout
 * given at construction; BottomBarBuilder passes its bottom bar here.
 */
package com.belvitec.comm;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;

class BottomBarLayoutCallback implements ImageLoadCallback {
    final BottomBarBuilder bottomBar;
    final RelativeLayout layout;

    BottomBarLayoutCallback(BottomBarBuilder bottomBar, RelativeLayout layout) {
        this.bottomBar = bottomBar;
        this.layout = layout;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url) {
        BitmapDrawable d = new BitmapDrawable(bitmap);
        this.layout.setBackgroundDrawable(d);
    }
}
