/*
 * Builds a sky mask with Huawei multi-class image segmentation run through
 * StillImageSegmentationTransactor. A path is decoded with GlideUtils before reaching
 * cutSkyFromBitmap. That method keeps the transactor in both transactor and imageTransactor,
 * processes the bitmap without an overlay, and registers a callback. The callback returns the
 * input bitmap and the mask, then clears the fields through onDestroy. A decode failure, or an
 * exception thrown while setting up or processing, shows a toast and calls onCutFailure.
 */
package com.syneno.library.core.cutwithhuawei

import android.content.Context
import android.graphics.Bitmap
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.library.core.cutwithhuawei.mlkit.sample.views.overlay.GraphicOverlay
import com.syneno.library.core.cutwithhuawei.transactor.ImageTransactor
import com.syneno.library.core.cutwithhuawei.transactor.StillImageSegmentationTransactor
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils

class HuaweiCutSky {
    private var transactor: StillImageSegmentationTransactor? = null
    private var graphicOverlay: GraphicOverlay? = null
    private var imageTransactor: ImageTransactor? = null
    /**
     * This stays 0 and is passed to setColor on each new transactor.
     */
    private var colorValue = 0


    fun cutSkyFromPathFile(context: Context,
                           pathFile: String,
                           onCutSuccess: (bitmapInput: Bitmap, resultBinaryMask:Bitmap) -> Unit,
                           onCutFailure: () -> Unit) {
        GlideUtils.loadBitmapFromPath(
            context,
            pathFile,
            onBitmapSuccess = { result ->
                cutSkyFromBitmap(context, result, onCutSuccess, onCutFailure)
            },
            onFailure = {
                cutError(context,onCutFailure)
            },
        )
    }

    fun cutSkyFromBitmap(context: Context,
                         bitmapInput: Bitmap,
                         onCutSuccess: (bitmapInput: Bitmap, resultBinaryMask:Bitmap) -> Unit,
                         onCutFailure: () -> Unit) {
        // Only exceptions thrown while this block runs are caught. Code run later inside the
        // result callback is outside this try.
        try {
            // Multi-class image segmentation.
            val setting: MLImageSegmentationSetting = MLImageSegmentationSetting.Factory()
                .setAnalyzerType(MLImageSegmentationSetting.IMAGE_SEG)
                .create()
            transactor = StillImageSegmentationTransactor(setting,
                bitmapInput, 2)
            transactor!!.setColor(colorValue)
            imageTransactor = transactor
            imageTransactor!!.process(bitmapInput, null)
            // The mask is force-unwrapped, so a null mask throws inside the callback rather than
            // calling onCutSuccess.
            transactor?.setImageSegmentationResultCallBack {
                    binaryMask ->
                onCutSuccess(bitmapInput,binaryMask!!)
                this.onDestroy()
            }
        } catch (e: Exception) {
            cutError(context,onCutFailure)
        }
    }

    private fun cutError(context: Context, onCutFailure: () -> Unit) {
        LibraryUtils.showToast(context, R.string.huawei_image_error)
        onCutFailure()
    }

    /**
     * Both transactor fields refer to the same object after a cut. Each field is stopped and set
     * to null, so the next call starts from empty fields.
     */
    private fun onDestroy() {
        if (transactor != null) {
            transactor!!.stop()
            transactor = null
        }
        if (imageTransactor != null) {
            imageTransactor!!.stop()
            imageTransactor = null
        }
        if (graphicOverlay != null) {
            graphicOverlay!!.clear()
            graphicOverlay = null
        }
    }

}
