/*
 * Behaves exactly like HeaderDashedLineCallback; only the line view handed in differs.
 */
package com.belvitec.comm;

import android.view.View;

/**
 * Sets the loaded image as the background of the dashed line under the "用户还下载了" title.
 */
class DownloadedDashedLineCallback extends HeaderDashedLineCallback {

    DownloadedDashedLineCallback(AppDetailBuilder builder, View line) {
        super(builder, line);
    }
}
