/*
 * Builds a binary hair mask for an image by running Huawei hair segmentation through
 * StillImageSegmentationTransactor. A path is first decoded with GlideUtils, and a decode failure
 * shows a toast and calls onCutFailure. The transactor is stored in imageTransactor and receives
 * the bitmap. It then gets a callback that passes both the input and the mask to onCutSuccess and
 * clears state through onDestroy.
 */
package com.syneno.library.core.cutwithhuawei

import android.content.Context
import android.graphics.Bitmap
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.library.core.cutwithhuawei.mlkit.sample.views.overlay.GraphicOverlay
import com.syneno.library.core.cutwithhuawei.transactor.ImageTransactor
import com.syneno.library.core.cutwithhuawei.transactor.StillImageSegmentationTransactor
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils
import java.io.IOException

class HuaweiCutHair {
    private var graphicOverlay: GraphicOverlay? = null

    private var huaweiAnalyzer: MLImageSegmentationAnalyzer? = null

    private var imageTransactor: ImageTransactor? = null

    /**
     * This stays 0 here and is passed to the transactor's setColor on each cut.
     */
    private var colorValue = 0

    fun cutHairFromPathFile(
        context: Context,
        pathFile: String,
        onCutSuccess: (bitmapInput: Bitmap, resultBinaryMask:Bitmap) -> Unit,
        onCutFailure: () -> Unit
    ) {
        GlideUtils.loadBitmapFromPath(
            context,
            pathFile,
            onBitmapSuccess = { result ->
                cutHairFromBitmap(result, onCutSuccess)
            },
            onFailure = {
                cutError(context,onCutFailure)
            },
        )
    }

    fun cutHairFromBitmap(
        bitmapInput: Bitmap,
        onCutSuccess: (bitmapInput: Bitmap, resultBinaryMask:Bitmap) -> Unit
    ) {

        val setting = MLImageSegmentationSetting.Factory().setAnalyzerType(MLImageSegmentationSetting.HAIR_SEG).create()
        // Each call builds a fresh transactor bound to this bitmap, which replaces any transactor
        // stored from an earlier call.
        val transactor = StillImageSegmentationTransactor(setting,
            bitmapInput,0)
        transactor.setColor(colorValue)
        imageTransactor = transactor
        // graphicOverlay is passed as it stands in the field, which may be null.
        imageTransactor!!.process(
            bitmapInput,
            graphicOverlay
        )

        // The mask is force-unwrapped, so a null mask throws here instead of reaching
        // onCutSuccess.
        transactor.setImageSegmentationResultCallBack {
                binaryMask ->
            onCutSuccess(bitmapInput,binaryMask!!)
            this.onDestroy()
        }
    }

    private fun cutError(context: Context, onCutFailure: () -> Unit) {
        LibraryUtils.showToast(context, R.string.huawei_image_error)
        onCutFailure()
    }

    /**
     * This stops and releases whatever the fields hold and sets the transactor and overlay back to
     * null, so a later cut starts from empty state.
     */
    private fun onDestroy() {
        if (huaweiAnalyzer != null) {
            try {
                huaweiAnalyzer!!.stop()
            } catch (e: IOException) {
            }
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
