/*
 * Callback that receives a downloaded bitmap along with the URL it was loaded from.
 */
package com.belvitec.comm;

import android.graphics.Bitmap;

/**
 * 下载图片后的回调
 */
public interface ImageLoadCallback {
    void onImageLoaded(Bitmap bitmap, String imageUrl);
}
