/*
 * Collects stateless helpers used across the app: asset checks, dp-to-pixel conversion, view fades
 * and resizing, toasts, bitmap scaling and conversion, and share or store intents. Bitmap scaling
 * works in two steps. One of two aspect-ratio calculations picks a target size, then
 * resizeBitmapBySize creates the bitmap and hands it, with its Float size, to a callback. Every
 * share method builds an ACTION_SEND intent with a file URI, the app name and a store link, and
 * reports failure with a toast. Apart from enableStrictMode changing the process-wide VM policy,
 * the object keeps no state, so its calls need no order.
 */
package com.syneno.library.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.StrictMode
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast

import com.syneno.cutout.remove.eraser.background.R
import com.syneno.library.core.viewanimator.ViewAnimator

import java.io.File

object LibraryUtils {
    /**
     * Prefix of the web store page; appending a package name gives that app's page, which is used
     * in the share text and as the store fallback.
     */
    val BASE_GOOGLE_PLAY = "https://play.google.com/store/apps/details?id="

    /**
     * Checks for the asset by trying to open it; any exception, such as a missing file, leaves the
     * result false. The stream is closed at once because only the open matters.
     */
    fun isFileExistsInAssets(context: Context, fileName: String): Boolean {
        var exists = false
        try {
            context.assets.open(fileName).close()
            exists = true
        } catch (e: Exception) {
        }
        return exists
    }

    /**
     * Replaces the process-wide VM policy with one that has no detections enabled; both share
     * methods call it before creating file URIs.
     */
    fun enableStrictMode() {
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    }

    /**
     * A fixed number, not read from the installed package.
     */
    val appVersionCode: Int
        get() = 25

    val appProvider: String
        get() = "com.syneno.cutout.remove.eraser.background.provider"

    /**
     * Scales by densityDpi over the 160 dpi baseline, so 16 dp on a 480 dpi screen gives 16 * 3 =
     * 48 px, with no rounding.
     */
    fun convertDpToPixel(dp: Float, context: Context): Float {
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Display fade in view
     */
    fun fadeInView(v: View, duration: Long = 300L) {
        ViewAnimator.animate(v).alpha(0f, 1f).duration(duration).onStart {
            // The view is made visible on start so the fade from transparent can be seen.
            v.visibility = View.VISIBLE
        }
            .start()
    }

    /**
     * Display fade out view
     */
    fun fadeOutView(v: View, duration: Long = 300L) {
        ViewAnimator.animate(v)
            .alpha(1f, 0f)
            .duration(duration)
            .onStop {
                // The view is hidden only after the fade ends, and from then on it takes no layout
                // space.
                v.visibility = View.GONE
            }
            .start()
    }

    /**
     * Resize view
     */
    fun resizeViewByPixel(
        view: View,
        width: Int,
        height: Int
    ) {
        val params = view.layoutParams
        params.width = width
        params.height = height
    }

    fun resizeImageViewByPixel(view: ImageView, width: Int, height: Int) {
        val params = view.layoutParams
        params.width = width
        params.height = height
        // Reassigning the params and requesting layout schedule a layout pass, so the new size is
        // applied.
        view.layoutParams = params
        view.invalidate()
        view.requestLayout()
    }

    /**
     * Get displayMetrics
     *
     * @return displayMetrics
     */
    val displayMetrics: DisplayMetrics
        get() = Resources.getSystem().displayMetrics

    /**
     * Display small device
     */
    fun isDisplaySmallDevice(): Boolean {
            // Compares against the system display height, so a 1080x1920 screen counts as small
            // and a 1440x2560 one does not; orientation decides which side counts as the height.
            return displayMetrics.heightPixels <= 1920
        }

    /**
     * Reports the view size once, after its next layout pass
     */
    fun getWidthHeightView(view: View, onView: (width: Int, height: Int) -> Unit) {
        // Width and height read as zero until the view has been laid out, so the code waits for
        // the global layout callback.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                onView.invoke(view.width, view.height)
                // Removing the listener after the first callback makes onView fire once, not on
                // every later layout.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun showToast(context: Context, msg: Int) {
        // Here msg is a string resource id, resolved to text before showing.
        Toast.makeText(context, context.resources.getString(msg), Toast.LENGTH_SHORT).show()
    }

    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun getURLForResource(resourceId: Int): String {
        // The package name is written into the URI; Uri.parse followed by toString gives back the
        // same text.
        return Uri.parse("android.resource://com.syneno.cutout.remove.eraser.background/$resourceId")
            .toString()
    }

    /**
     * The Int overloads convert the view size to Float and delegate.
     */
    fun resizeBitmapByMinSize(bmInput: Bitmap, widthView: Int, heightView: Int, onReturn: (Bitmap, Float, Float) -> Unit) =
        resizeBitmapByMinSize(bmInput, widthView.toFloat(), heightView.toFloat(), onReturn)

    fun resizeBitmapByMaxSize(bmInput: Bitmap, widthView: Int, heightView: Int, onReturn: (Bitmap, Float, Float) -> Unit) =
        resizeBitmapByMaxSize(bmInput, widthView.toFloat(), heightView.toFloat(), onReturn)

    /**
     * Scales the bitmap so that it covers the given size, keeping its aspect ratio
     */
    fun resizeBitmapByMinSize(
        bmInput: Bitmap,
        widthView: Float,
        heightView: Float,
        onReturn: (bitmap: Bitmap, width: Float, height: Float) -> Unit
    ) {
        // Scales up to cover the target. A 100x50 bitmap into 400x300 gives tempHeight 200 < 300,
        // so width becomes 400 * 300 / 200 = 600 and the result is 600x300.
        val width = bmInput.width
        val height = bmInput.height
        var bitmapWidth = widthView
        var bitmapHeight = heightView

        // The longer target side is fitted first. In the portrait branch, a 100x200 bitmap into
        // 300x400 gives tempWidth 200 < 300, so height becomes 400 * 300 / 200 = 600 and the
        // result is 300x600.
        if (widthView > heightView) {
            val tempHeight = height * (widthView / width)
            if (tempHeight < heightView) {
                // Width grows by the factor that brings the fitted height up to heightView, while
                // bitmapHeight stays at heightView.
                bitmapWidth *= heightView / tempHeight
            } else {
                bitmapHeight = tempHeight
            }
        } else {
            val tempWidth = width * (heightView / height)
            if (tempWidth < widthView) {
                bitmapHeight *= widthView / tempWidth
            } else {
                bitmapWidth = tempWidth
            }
        }

        onReturn.invoke(
            resizeBitmapBySize(bmInput, bitmapWidth, bitmapHeight),
            bitmapWidth,
            bitmapHeight
        )
    }

    /**
     * Scales the bitmap so that it fits inside the given size, keeping its aspect ratio
     */
    fun resizeBitmapByMaxSize(
        bmInput: Bitmap,
        widthView: Float,
        heightView: Float,
        onReturn: (bitmap: Bitmap, width: Float, height: Float) -> Unit
    ) {
        // Scales down to fit the target. A 100x100 bitmap into 400x300 gives tempHeight 400 > 300,
        // so width becomes 400 * 300 / 400 = 300 and the result is 300x300.
        val width = bmInput.width
        val height = bmInput.height
        var bitmapWidth = widthView
        var bitmapHeight = heightView

        if (widthView > heightView) {
            val tempHeight = height * (widthView / width)
            if (tempHeight > heightView) {
                // The fitted size overflows, so the kept side shrinks by the factor that brings
                // the other side back within bounds.
                bitmapWidth *= heightView / tempHeight
            } else {
                bitmapHeight = tempHeight
            }
        } else {
            // In the portrait branch, a 200x100 bitmap into 300x400 gives tempWidth 800 > 300, so
            // height becomes 400 * 300 / 800 = 150 and the result is 300x150.
            val tempWidth = width * (heightView / height)
            if (tempWidth > widthView) {
                bitmapHeight *= widthView / tempWidth
            } else {
                bitmapWidth = tempWidth
            }
        }
        onReturn.invoke(
            resizeBitmapBySize(bmInput, bitmapWidth, bitmapHeight),
            bitmapWidth,
            bitmapHeight
        )
    }

    fun resizeBitmapBySize(
        bmInput: Bitmap,
        widthView: Float,
        heightView: Float
    ): Bitmap {
        // Sizes are truncated to Int, so 299.9 becomes 299, while the Float sizes passed to
        // onReturn stay untruncated; filter true smooths the scaling.
        return Bitmap.createScaledBitmap(bmInput, widthView.toInt(), heightView.toInt(), true)
    }

    fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        // A BitmapDrawable returns its own bitmap instead of drawing into a new one.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        // A null drawable or a non-positive intrinsic size, as a color drawable reports, falls
        // back to 1 px, so a null input yields a 1x1 blank bitmap.
        val width = drawable?.intrinsicWidth?.takeIf { it > 0 } ?: 1
        val height = drawable?.intrinsicHeight?.takeIf { it > 0 } ?: 1

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bounds match the canvas so the drawable fills the whole bitmap.
        drawable?.setBounds(0, 0, canvas.width, canvas.height)
        drawable?.draw(canvas)

        return bitmap
    }

    fun shareFacebook(activity: Activity, pathShare: String) {
        // Each of these four methods passes a fixed app package to shareSocial.
        shareSocial(activity, pathShare, "com.facebook.katana")
    }

    fun shareInstagram(activity: Activity, pathShare: String) {
        shareSocial(activity, pathShare, "com.instagram.android")
    }

    fun shareTwitter(activity: Activity, pathShare: String) {
        shareSocial(activity, pathShare, "com.twitter.android")
    }

    fun shareMessenger(activity: Activity, pathShare: String) {
        shareSocial(activity, pathShare, "com.facebook.orca")
    }

    fun shareSocial(
        context: Context,
        pathShare: String,
        packageSocial: String
    ) {
        try {
            enableStrictMode()
            val fileShare = File(pathShare)
            val mime = MimeTypeMap.getSingleton()
            // The extension is the text after the last dot. A name with no dot gives lastIndexOf
            // -1, so the whole name is looked up, and an unknown extension leaves the type null.
            val newType = mime.getMimeTypeFromExtension(
                fileShare.name.substring(fileShare.name.lastIndexOf(".") + 1)
            )

            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = newType
                putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileShare))
                putExtra(Intent.EXTRA_SUBJECT, context.resources.getString(R.string.app_name))
                putExtra(
                    Intent.EXTRA_TEXT,
                    context.resources.getString(R.string.str_created_by) + " " +
                        BASE_GOOGLE_PLAY + context.packageName
                )
                // Setting the package limits the intent to that one app.
                setPackage(packageSocial)
            }

            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.resources.getString(R.string.str_share_via)
                )
            )
        } catch (e: Exception) {
            // Any exception while building or starting the intent ends in the error toast.
            showToast(context, R.string.str_share_error)
        }
    }

    fun shareImageAndText(context: Context, fileShare: File) {
        try {
            enableStrictMode()
            val mime = MimeTypeMap.getSingleton()
            val newType = mime.getMimeTypeFromExtension(
                fileShare.name.substring(fileShare.name.lastIndexOf(".") + 1)
            )

            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = newType
                putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileShare))
                putExtra(Intent.EXTRA_SUBJECT, context.resources.getString(R.string.app_name))
                putExtra(
                    Intent.EXTRA_TEXT,
                    context.resources.getString(R.string.str_created_by) + " " +
                        BASE_GOOGLE_PLAY + context.packageName
                )
            }

            // No package is set here, so any app that handles the send is a candidate; the query
            // keeps a chooser from opening with no targets.
            val activities = context.packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            
            if (activities.isNotEmpty()) {
                context.startActivity(
                    Intent.createChooser(
                        intent,
                        context.resources.getString(R.string.str_share_via)
                    )
                )
            } else {
                showToast(context, R.string.str_share_error)
            }
        } catch (e: Exception) {
            showToast(context, R.string.str_share_error)
        }
    }

    fun showDetailApp(context: Context) {
        try {
            // The store app's market scheme is tried first.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, android.net.Uri.parse(
                        "market://details?id="
                                + context.packageName
                    )
                )
            )
        } catch (e: Exception) {
            // The web page is used when starting the market intent throws.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, android.net.Uri.parse(
                        BASE_GOOGLE_PLAY
                                + context.packageName
                    )
                )
            )
        }
    }
}
