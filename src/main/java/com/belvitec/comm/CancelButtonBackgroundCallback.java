/*
 * Sets a loaded bitmap as the cancel button's background, reading bottomBar.host.actionLayout only
 * when the image arrives, so it targets whatever that field holds at that time.
 */
package com.belvitec.comm;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class CancelButtonBackgroundCallback implements ImageLoadCallback {
    final BottomBarBuilder bottomBar;

    CancelButtonBackgroundCallback(BottomBarBuilder bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url) {
        BitmapDrawable d = new BitmapDrawable(bitmap);
        this.bottomBar.host.actionLayout.setBackgroundDrawable(d);
    }
}
