/*
 * Sets a loaded bitmap as the download button's background, reading bottomBar.host.linkLayout only
 * when the image arrives, so it targets whatever that field holds at that time.
 */
package com.belvitec.comm;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class DownloadButtonBackgroundCallback implements ImageLoadCallback {
    final BottomBarBuilder bottomBar;

    DownloadButtonBackgroundCallback(BottomBarBuilder bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url) {
        BitmapDrawable d = new BitmapDrawable(bitmap);
        this.bottomBar.host.linkLayout.setBackgroundDrawable(d);
    }
}
