/*
 * Wraps Glide loads. Two functions deliver a decoded Bitmap to callbacks through a CustomTarget,
 * two put an image straight into an ImageView, and one cancels an ImageView's load. The asset
 * variants differ only in how the string is passed: loadBitmapFromAsset hands it on unchanged,
 * while loadFromAssetForImageView parses it to a Uri first.
 */
package com.syneno.library.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Paths are file paths or file:///android_asset/ URIs; every load is asynchronous and its
 * callbacks run on the main thread.
 */
object GlideUtils {
    fun loadBitmapFromPath(
        context: Context,
        path: String,
        onBitmapSuccess: (Bitmap) -> Unit,
        onFailure: () -> Unit
    ) {
        Glide.with(context).asBitmap().load(path).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onBitmapSuccess(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onFailure()
            }

            // Left empty, so a cleared load reaches neither callback.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    fun loadBitmapFromAsset(
        context: Context,
        uri: String,
        onResourceReady: (Bitmap) -> Unit,
        onLoadFail: () -> Unit
    ) {
        loadBitmapFromPath(context, uri, onResourceReady, onLoadFail)
    }

    fun loadFromPathForImageView(context: Context, path: String, imageView: ImageView) {
        Glide.with(context).load(path).into(imageView)
    }

    fun loadFromAssetForImageView(context: Context, uri: String, imageView: ImageView) {
        Glide.with(context).load(Uri.parse(uri)).into(imageView)
    }

    /**
     * Cancels the view's pending request and releases what it loaded; SpiralAdapter calls this
     * when a holder is recycled.
     */
    fun clearLoadImageView(context: Context, imageView: ImageView) {
        Glide.with(context).clear(imageView)
    }
}
