/*
 * Runs one asynchronous segmentation per process call, with an analyzer built from the setting
 * when the object is constructed. Call setColor and setImageSegmentationResultCallBack before
 * process, because the success handler reads both when it runs. The handler walks the pixels of
 * originBitmap against the mask labels and builds a new bitmap. stop drops the callback, so a late
 * result is discarded, and then stops the analyzer.
 */
package com.syneno.library.core.cutwithhuawei.transactor

import android.graphics.Bitmap
import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting
import com.syneno.library.core.cutwithhuawei.mlkit.sample.views.overlay.GraphicOverlay

/**
 * Segments the picture and hands back a copy of originBitmap whose pixels of the given category
 * are painted with the set colour (0 makes them transparent). The result arrives on the main
 * looper, after process has returned.
 */
class StillImageSegmentationTransactor(
    setting: MLImageSegmentationSetting,
    private val originBitmap: Bitmap,
    private val category: Int
) : ImageTransactor {
    private val analyzer: MLImageSegmentationAnalyzer =
        MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting)
    /**
     * Defaults to 0, which makes matched pixels transparent.
     */
    private var color = 0
    private var resultCallBack: ((Bitmap?) -> Unit)? = null

    fun setColor(color: Int) {
        this.color = color
    }

    fun setImageSegmentationResultCallBack(callBack: (binaryMask: Bitmap?) -> Unit) {
        resultCallBack = callBack
    }

    override fun process(bitmap: Bitmap, graphicOverlay: GraphicOverlay?) {
        analyzer.asyncAnalyseFrame(MLFrame.Creator().setBitmap(bitmap).create())
            .addOnSuccessListener { segmentation ->
                val width = originBitmap.width
                val height = originBitmap.height
                // masks is indexed by the origin's pixel index, so the bitmap given to process
                // must yield a mask with width * height labels.
                val pixels = IntArray(width * height)
                originBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
                val masks = segmentation.masks
                for (i in pixels.indices) {
                    // Example: with category 0 and colour 0, every pixel labelled 0 becomes
                    // transparent and all other pixels keep the origin's colour.
                    if (masks[i].toInt() == category) pixels[i] = color
                }
                val binaryMask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                binaryMask.setPixels(pixels, 0, width, 0, 0, width, height)
                // Only the success path reaches the callback.
                resultCallBack?.invoke(binaryMask)
            }
    }

    override fun stop() {
        // The callback is cleared first, so a result that arrives while the analyzer is stopping
        // is dropped.
        resultCallBack = null
        analyzer.stop()
    }
}
