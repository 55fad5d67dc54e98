/*
 * Cuts the human body out of an image with the Huawei ML Kit body segmentation analyzer. A file
 * path is decoded to a bitmap through GlideUtils and then passed to cutBodyFromBitmap, which can
 * also be called directly. A failed decode shows a toast and calls onCutFailure. Once a bitmap
 * reaches the analyzer, any outcome it produces is reported through onCutSuccess, falling back to
 * the untouched input. After a result or an error, onDestroy stops the analyzer stored in the
 * shared field.
 */
package com.syneno.library.core.cutwithhuawei

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.library.core.cutwithhuawei.mlkit.sample.views.overlay.GraphicOverlay
import com.syneno.library.core.cutwithhuawei.transactor.ImageTransactor
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils
import java.io.IOException

class HuaweiCutBody {
    private var graphicOverlay: GraphicOverlay? = null
    private var huaweiAnalyzer: MLImageSegmentationAnalyzer? = null
    private var imageTransactor: ImageTransactor? = null

    fun cutBodyFromPathFile(
        context: Context,
        pathFile: String,
        onCutSuccess: (Bitmap) -> Unit,
        onCutFailure: () -> Unit
    ) {
        // Loading and decoding run inside GlideUtils, so segmentation starts only from its success
        // callback.
        GlideUtils.loadBitmapFromPath(
            context,
            pathFile,
            onBitmapSuccess = { result ->
                cutBodyFromBitmap(result, onCutSuccess)
            },
            onFailure = {
                cutError(context,onCutFailure)
            },
        )
    }

    @SuppressLint("Recycle")
    fun cutBodyFromBitmap(
        bitmapInput: Bitmap,
        onCutSuccess: (Bitmap) -> Unit
    ) {

        val setting = MLImageSegmentationSetting.Factory()
            .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG)
            .create()
        // A new analyzer is built on every call and kept in the field so that onDestroy can stop
        // it. A second call before the first finishes overwrites the field.
        huaweiAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting)

        // Create an MLFrame object using the bitmap, which is the image data in bitmap format.
        val frame = MLFrame.Creator().setBitmap(bitmapInput).create()

        // The safe call makes task null when no analyzer was returned. In that case the input
        // bitmap is handed back unchanged and nothing needs stopping.
        val task = huaweiAnalyzer?.asyncAnalyseFrame(frame)
        if (task == null) {
            onCutSuccess(bitmapInput)
            return
        }

        // A null segmentation result calls neither callback.
        task.addOnSuccessListener { imageSegmentation ->
            // Transacting logic for segment success.
            if (imageSegmentation != null) {
                // When the result carries no foreground bitmap, the caller still gets a bitmap:
                // the original input.
                if (imageSegmentation.foreground != null) {
                    onCutSuccess(
                        imageSegmentation.foreground
                    )
                } else {
                    onCutSuccess(
                        bitmapInput
                    )
                }
            }
            // The analyzer is stopped only after the result is delivered, so it stays alive during
            // the asynchronous analysis.
            this.onDestroy()
        }.addOnFailureListener {
            // Analysis failure also returns the original bitmap.
            onCutSuccess(bitmapInput)
            this.onDestroy()
        }
    }

    private fun cutError(context: Context, onCutFailure: () -> Unit) {
        LibraryUtils.showToast(context, R.string.huawei_image_error)
        onCutFailure()
    }

    /**
     * IOException from stopping the analyzer is swallowed, so cleanup continues with the other
     * fields.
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
