// Stand-in for Huawei ML Kit (com.huawei.hms.mlsdk), not the real SDK.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

/** masks holds one class per pixel (row by row): 0 background, 1 body or hair, 2 sky. */
public class MLImageSegmentation {
    private final Bitmap foreground;
    private final byte[] masks;

    public MLImageSegmentation(Bitmap foreground, byte[] masks) {
        this.foreground = foreground;
        this.masks = masks;
    }

    public Bitmap getForeground() {
        return foreground;
    }

    public byte[] getMasks() {
        return masks;
    }
}
