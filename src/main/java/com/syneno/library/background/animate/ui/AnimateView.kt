/*
 * Draws the body-cut bitmap over the origin bitmap and blends a looping series of overlay frames
 * over both in screen mode, then can render the same stack into an mp4. setFolderAnimate supplies
 * the frame asset paths, and each UIUpdater tick calls invalidateAnimation, which loads the next
 * frame and refits the overlay matrices so the frame covers the view. Drag, pinch and two-finger
 * rotate gestures edit one matrix that places both the body cut and the origin, while the overlay
 * stays fixed. saveAnimate runs saveVideo off the main thread: it redraws every frame at the save
 * size, writes each as a JPEG, and encodes the folder once every frame has been written.
 */
package com.syneno.library.background.animate.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.syneno.library.background.animate.obj.DataAnimate
import com.syneno.library.background.animate.utils.AnimateUtils
import com.syneno.library.background.animate.utils.UIUpdater
import com.syneno.library.utils.BaseRx
import com.syneno.library.utils.FFMPEGUtils
import com.syneno.library.utils.FileUtils
import com.syneno.library.utils.GlideUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Uses the two-argument View constructor, which is the one Android calls when inflating the view
 * from an XML layout.
 */
class AnimateView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    /**
     * One of NONE, DRAG or ZOOM; onActionMove changes the matrix only in DRAG or ZOOM.
     */
    private var mCurrentModeTouchEvent: Int = NONE
    /**
     * Holds both pointers' coordinates from the last second-finger down and is nulled when a
     * finger lifts; onActionMove only tests it for null before applying rotation.
     */
    private var mFloatArrayEvent: FloatArray? = null
    /**
     * Finger spacing at the second-finger down, used as the divisor of the pinch scale.
     */
    private var mOldDistance = 0f
    /**
     * Angle of the line between the first two fingers at pointer-down, in degrees; the rotation
     * applied is the current angle minus this.
     */
    private var mRotatedEvent = 0f
    /**
     * Pivot for both pinch scale and rotation, fixed at pointer-down rather than following the
     * fingers.
     */
    private var mMidPoint = PointF()

    /**
     * Shared by the body cut and the origin, so the two always move together; refit by
     * setBitmapBodyCut and changeWidthHeight, and edited by touch.
     */
    private var mMatrixBodyCut = Matrix()
    /**
     * Snapshot taken when a gesture starts; every move restarts from it, so the offsets, scales
     * and angles are totals since the start and do not compound.
     */
    private var mMatrixBodyCutSavedElement = Matrix()
    /**
     * The overlay matrix and its horizontally mirrored twin are always rebuilt together from the
     * same frame size.
     */
    private var mMatrixAnimate = Matrix()
    private var mMatrixAnimateFlip = Matrix()

    /**
     * Drawing happens only while this is non-null.
     */
    var mBitmapBodyCut: Bitmap? = null
    var mBitmapOrigin: Bitmap? = null
    private var mCurrentBitmapAnimate: Bitmap? = null

    /**
     * Also used by saveVideo, so saved frames blend the same way as the screen.
     */
    internal var mPaintAnimate = Paint()

    /**
     * Set only through changeWidthHeight and 0 until then, which makes every fitting scale 0 and
     * collapses the bitmaps.
     */
    private var mWidthView: Float = 0f
    private var mHeightView: Float = 0f

    /**
     * Starts at -1 so the first tick advances to index 0.
     */
    private var mIndexAnimate = -1
    private var mListPathAnimate = ArrayList<String>()

    /**
     * Returns the view to an empty state; updates already running keep firing, but
     * invalidateAnimation does nothing while the path list is empty.
     */
    fun resetView() {
        mMatrixBodyCut.reset()
        mMatrixBodyCutSavedElement.reset()
        mMatrixAnimate.reset()
        mMatrixAnimateFlip.reset()

        mCurrentModeTouchEvent = NONE
        mFloatArrayEvent = null

        mCurrentBitmapAnimate = null

        mPaintAnimate.reset()
        // The new paint blends overlay frames in SCREEN mode, which only lightens: black pixels in
        // a frame leave what lies beneath unchanged.
        mPaintAnimate = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaintAnimate.xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)

        mIndexAnimate = -1
        mListPathAnimate.clear()
        mBitmapBodyCut = null
        mBitmapOrigin = null
    }

    /**
     *  o-----------------------------------------------------------------------------------------o
     *  |                                                                                         |
     *  |                                      ANIMATE                                            |
     *  |                                                                                         |
     *  o-----------------------------------------------------------------------------------------o
     *
     */

    private val mUIUpdater = UIUpdater { this.invalidateAnimation() }

    /**
     * Calls stopUpdates before startUpdates so a restart begins from a stopped updater.
     */
    private fun startAnimation() {
        stopAnimation()
        mUIUpdater.startUpdates()
    }

    private fun stopAnimation() {
        mUIUpdater.stopUpdates()
    }

    /**
     * Stops the ticks so frames are no longer loaded for a view that has left the window.
     */
    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    /**
     * Advances the frame index cyclically; with 3 paths the index runs -1→0, 1, 2, then 3 wraps to
     * 0. Any exception is swallowed so a bad tick does not end the loop.
     */
    private fun invalidateAnimation() {
        try {
            if (mListPathAnimate.isNotEmpty()) {
                mIndexAnimate++

                if (mIndexAnimate == mListPathAnimate.size) {
                    mIndexAnimate = 0
                }

                val path = mListPathAnimate[mIndexAnimate]

                // The load completes asynchronously, so the new frame appears only when
                // onResourceReady sets it; a failed load just redraws the current frame.
                GlideUtils.loadBitmapFromAsset(
                    context = context,
                    uri = path,
                    onResourceReady = { bmAnimate ->
                        setBitmapAnimate(bmAnimate)
                    },
                    onLoadFail = {
                        invalidate()
                    }
                )
                // Redraws at once with whichever frame is already set.
                invalidate()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Replaces the frame list and restarts the loop from the first frame; with an empty folder no
     * updates are started and the view is only redrawn.
     */
    fun setFolderAnimate(data: DataAnimate) {
        mIndexAnimate = -1
        mListPathAnimate.clear()

        mListPathAnimate =
            AnimateUtils.getListAnimateFromFolder(
                context,
                data.pathFolder
            )

        if (mListPathAnimate.isNotEmpty()) {
            startAnimation()
        } else {
            invalidate()
        }
    }

    /**
     * A null bitmap is ignored but still triggers a redraw. Each frame is refit because frames can
     * differ in size.
     */
    private fun setBitmapAnimate(bmAnimate: Bitmap?, mustSetMatrix: Boolean = true) {
        bmAnimate?.let {
            mCurrentBitmapAnimate = it
            if (mustSetMatrix) {
                setMatrixGround(it)
            }
        }
        invalidate()
    }

    /**
     * Fits the overlay frame to cover the view. For a 1080×1920 view and a 540×540 frame, the
     * translate is (270, 690) to centre it, and the ratios are 2 and 3.556, so the larger, 3.556,
     * scales it about the view centre to 1920×1920, filling the height and overflowing the width.
     */
    private fun setMatrixGround(bmOrigin: Bitmap?) {
        if (bmOrigin != null) {
            mMatrixAnimate.reset()
            mMatrixAnimateFlip.reset()

            mMatrixAnimate.setTranslate(
                (mWidthView - bmOrigin.width) / 2,
                (mHeightView - bmOrigin.height) / 2
            )

            mMatrixAnimateFlip.setTranslate(
                (mWidthView - bmOrigin.width) / 2,
                (mHeightView - bmOrigin.height) / 2
            )

            // Taking the larger ratio makes the frame cover the whole view and crop the overflow,
            // instead of fitting inside with bars.
            val scaleWidth = mWidthView * 1f / bmOrigin.width
            val scaleHeight = mHeightView * 1f / bmOrigin.height
            mMatrixAnimate.postScale(
                max(scaleWidth, scaleHeight), max(scaleWidth, scaleHeight),
                mWidthView / 2, mHeightView / 2
            )

            mMatrixAnimateFlip.postScale(
                max(scaleWidth, scaleHeight), max(scaleWidth, scaleHeight),
                mWidthView / 2, mHeightView / 2
            )
            // Mirrors left-right about the view's vertical centre line; it is applied after the
            // fit so the fitted frame is flipped in place.
            mMatrixAnimateFlip.postScale(
                -1f, 1f,
                mWidthView / 2, mHeightView / 2
            )
        }
    }

    /**
     * Passing null keeps the current body cut but still refits its matrix, discarding any touch
     * edits, and redraws.
     */
    fun setBitmapBodyCut(bmBodyCut: Bitmap?) {
        bmBodyCut?.let {
            mBitmapBodyCut = it
        }

        mBitmapBodyCut?.let {
            mMatrixBodyCut.reset()
            mMatrixBodyCut.setTranslate(
                (mWidthView - it.width) / 2,
                (mHeightView - it.height) / 2
            )

            val scaleWidth = mWidthView * 1f / it.width
            val scaleHeight = mHeightView * 1f / it.height
            mMatrixBodyCut.postScale(
                max(scaleWidth, scaleHeight), max(scaleWidth, scaleHeight),
                mWidthView / 2, mHeightView / 2
            )
        }

        invalidate()
    }

    /**
     * Refits the body-cut and overlay matrices to the new size with the same cover rule,
     * discarding touch edits; it does not redraw.
     */
    fun changeWidthHeight(width: Float, height: Float) {
        mWidthView = width
        mHeightView = height

        mBitmapBodyCut?.let {
            mMatrixBodyCut.reset()
            mMatrixBodyCut.setTranslate(
                (mWidthView - it.width) / 2,
                (mHeightView - it.height) / 2
            )

            val scaleWidth = mWidthView * 1f / it.width
            val scaleHeight = mHeightView * 1f / it.height
            mMatrixBodyCut.postScale(
                max(scaleWidth, scaleHeight), max(scaleWidth, scaleHeight),
                mWidthView / 2, mHeightView / 2
            )
        }

        // Nothing is refit for the overlay until a frame has loaded; setBitmapAnimate fits it
        // then.
        mCurrentBitmapAnimate?.let {

            mMatrixAnimate.reset()
            mMatrixAnimateFlip.reset()

            mMatrixAnimate.setTranslate(
                (mWidthView - it.width) / 2,
                (mHeightView - it.height) / 2
            )

            mMatrixAnimateFlip.setTranslate(
                (mWidthView - it.width) / 2,
                (mHeightView - it.height) / 2
            )

            val scaleWidth = mWidthView * 1f / it.width
            val scaleHeight = mHeightView * 1f / it.height
            mMatrixAnimate.postScale(
                max(scaleWidth, scaleHeight), max(scaleWidth, scaleHeight),
                mWidthView / 2, mHeightView / 2
            )

            mMatrixAnimateFlip.postScale(
                max(scaleWidth, scaleHeight), max(scaleWidth, scaleHeight),
                mWidthView / 2, mHeightView / 2
            )

            mMatrixAnimateFlip.postScale(
                -1f, 1f,
                mWidthView / 2, mHeightView / 2
            )
        }
    }

    /**
     *  o-----------------------------------------------------------------------------------------o
     *  |                                                                                         |
     *  |                                      DRAW                                               |
     *  |                                                                                         |
     *  o-----------------------------------------------------------------------------------------o
     *
     */

    override fun onDraw(canvas: Canvas) {
        // Paint order decides the look: origin, then the mirrored overlay blended on it, then the
        // body cut covering that, then the upright overlay blended over everything.
        super.onDraw(canvas)

        mBitmapBodyCut?.let {

            // Without an origin, neither the origin, the mirrored overlay nor the body cut itself
            // is drawn, leaving only the upright overlay.
            mBitmapOrigin?.let { bmOrigin ->
                canvas.drawBitmap(bmOrigin, mMatrixBodyCut, null)

                mCurrentBitmapAnimate?.let {
                    // The blended mirrored frame shows only where the body cut drawn next does not
                    // cover it.
                    canvas.drawBitmap(it, mMatrixAnimateFlip, mPaintAnimate)
                }

                // Drawn with the same matrix as the origin so the two stay aligned through every
                // gesture.
                canvas.drawBitmap(it, mMatrixBodyCut, null)
            }

            // Drawn whenever the body cut exists, blended over all layers beneath.
            mCurrentBitmapAnimate?.let {
                canvas.drawBitmap(it, mMatrixAnimate, mPaintAnimate)
            }
        }
    }

    /**
     *  o-----------------------------------------------------------------------------------------o
     *  |                                                                                         |
     *  |                                HANDLE TOUCH EVENTS                                      |
     *  |                                                                                         |
     *  o-----------------------------------------------------------------------------------------o
     *
     */

    private var _touchStartX: Float = 0f
    /**
     * Where the first finger went down; drag offsets are measured from here.
     */
    private var _touchStartY: Float = 0f
    /**
     * Offset from the start point, recomputed on every move even while zooming.
     */
    private var _dx: Float = 0f
    private var _dy: Float = 0f

    /**
     * Returning true for ACTION_DOWN is what makes Android deliver the later move and up events;
     * unlisted actions, such as cancel, return false.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> onActionDown(event)
            MotionEvent.ACTION_POINTER_DOWN -> actionPointerDown(event)
            // Lifting either finger of a pinch ends the gesture, so the remaining finger cannot
            // drag until a new down starts over.
            MotionEvent.ACTION_POINTER_UP -> { mCurrentModeTouchEvent = NONE; mFloatArrayEvent = null }
            MotionEvent.ACTION_MOVE -> onActionMove(event)
            MotionEvent.ACTION_UP -> {}
            else -> return false
        }
        return true
    }

    /**
     * Starts a drag from a fresh snapshot of the current matrix.
     */
    private fun onActionDown(event: MotionEvent) {

        _touchStartX = event.x
        _touchStartY = event.y

        mMatrixBodyCutSavedElement.set(mMatrixBodyCut)

        mCurrentModeTouchEvent = DRAG
    }

    /**
     * A second finger switches to ZOOM only if the fingers are more than 10 px apart; otherwise
     * the mode stays as it was.
     */
    private fun actionPointerDown(event: MotionEvent) {
        mOldDistance = spacingEvent(event)

        if (mOldDistance > 10f) {
            mMatrixBodyCutSavedElement.set(mMatrixBodyCut)
            midPointEvent(mMidPoint, event)
            mCurrentModeTouchEvent = ZOOM
        }

        // Allocated even when ZOOM was not entered, so a later ZOOM move can still rotate.
        mFloatArrayEvent = FloatArray(4)

        mFloatArrayEvent?.let {
            it[0] = event.getX(0)
            it[1] = event.getX(1)
            it[2] = event.getY(0)
            it[3] = event.getY(1)
            mRotatedEvent = rotationEvent(event)
        }
    }

    /**
     * Rebuilds the matrix from the snapshot on each move, then applies the gesture's total change.
     */
    private fun onActionMove(event: MotionEvent) {

        _dx = event.x - _touchStartX
        _dy = event.y - _touchStartY

        if (mCurrentModeTouchEvent == DRAG) {
            mMatrixBodyCut.set(mMatrixBodyCutSavedElement)
            mMatrixBodyCut.postTranslate(_dx, _dy)
        }

        if (mCurrentModeTouchEvent == ZOOM) {
            val currentDistance = spacingEvent(event)
            mMatrixBodyCut.set(mMatrixBodyCutSavedElement)
            if (currentDistance > 10f) {
                // Ratio of current to starting spacing: fingers 200 px apart at first and 500 px
                // now give 2.5.
                var scale = currentDistance / mOldDistance

                // Clamped to the range 0.2..3, so 700 px from a 200 px start (3.5) gives 3.
                if (scale < LIMIT_ZOOM_IN) scale = LIMIT_ZOOM_IN
                if (scale > LIMIT_ZOOM_OUT) scale = LIMIT_ZOOM_OUT

                mMatrixBodyCut.postScale(
                    scale,
                    scale,
                    mMidPoint.x,
                    mMidPoint.y
                )
            }

            // Rotation still applies when the spacing is 10 px or under and scaling is skipped;
            // for example, a start angle of 45° and a current one of 90° rotate 45° about the
            // pivot.
            if (mFloatArrayEvent != null && event.pointerCount >= 2) {
                val currentRotated = rotationEvent(event)
                mMatrixBodyCut.postRotate(
                    currentRotated - mRotatedEvent,
                    mMidPoint.x,
                    mMidPoint.y
                )
            }
        }

        invalidate()
    }

    /**
     *  o-----------------------------------------------------------------------------------------o
     *  |                                                                                         |
     *  |                                      SAVE VIDEO                                         |
     *  |                                                                                         |
     *  o-----------------------------------------------------------------------------------------o
     *
     */

    fun saveAnimate(
        mWidthSave: Float,
        mHeightSave: Float,
        onSuccess: (String) -> Unit,
        onError: () -> Unit,
        onUpdate: (Int) -> Unit
    ) {
        // Stops the frame loop so the live view no longer changes while saving. Any value that is
        // empty, or any stream or synchronous error, reports onError; a path reports onSuccess.
        try {
            stopAnimation()
            System.gc()

            BaseRx().apply {
                // The whole of saveVideo starts on an io thread and its result is delivered on the
                // main thread.
                val observable = Observable.create<String>({
                    saveVideo(
                        mWidthSave = mWidthSave,
                        mHeightSave = mHeightSave,
                        onSuccess = { pathVideo ->
                            it.onNext(pathVideo)
                        }
                    )
                })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                composite.add(observable.subscribe({
                    if (it.isEmpty()) {
                        onError()
                    } else {
                        onSuccess(it)
                    }
                    // Disposing after the first value ends the subscription, so only one outcome
                    // reaches the caller.
                    composite.dispose()
                }, {
                    onError()
                }))
            }

            System.gc()
        } catch (_: Exception) {
            onError()
        }
    }

    /**
     * Renders every frame at the save size and reports through onSuccess, where "" means failure;
     * a null body cut fails at once.
     */
    fun saveVideo(
        mWidthSave: Float,
        mHeightSave: Float,
        onSuccess: (String) -> Unit
    ) {
        mBitmapBodyCut?.let { bodyCut ->

            val ratioScale = min(
                (mWidthSave / mWidthView * 1f),
                (mHeightSave / mHeightView * 1f)
            )

            // The view matrices are copied and scaled from (0,0) by the smaller save-to-view
            // ratio; a 540×960 view saved at 1080×1920 gives 2, and at 1080×1080 it gives min(2,
            // 1.125) = 1.125.
            val matrixAnimate = Matrix().apply {
                set(mMatrixAnimate)
                postScale(ratioScale, ratioScale)
            }
            val matrixAnimateFlip = Matrix().apply {
                set(mMatrixAnimateFlip)
                postScale(ratioScale, ratioScale)
            }

            // Carries the touch edits into the saved frames, since it starts from the live
            // body-cut matrix.
            val newMatrixBitmapFrameCut = Matrix().apply {
                set(mMatrixBodyCut)
                postScale(ratioScale, ratioScale)
            }

            val folder = FileUtils.createFolderInInternalStorage(context)
            // Counts only frames written successfully; encoding starts when it reaches the frame
            // count.
            var loadedImageCount = 0
            val size = mListPathAnimate.size

            // With nothing to encode, the save ends at once as a failure.
            if (size == 0) onSuccess("")
            // Loads may finish in any order, but each file is named from its index i, so the files
            // on disk follow the frame order.
            for (i in mListPathAnimate.indices) {
                    val path = mListPathAnimate[i]

                    // Each frame's bitmap is made once its asset has loaded and recycled once it is
                    // written, so only the frames in progress are held in memory.
                    GlideUtils.loadBitmapFromAsset(
                        context = context,
                        uri = path,
                        onResourceReady = { bmAnimate ->
                            val bitmapSave = Bitmap.createBitmap(
                                mWidthSave.toInt(),
                                mHeightSave.toInt(),
                                Bitmap.Config.ARGB_8888
                            )

                            Canvas(bitmapSave).apply {
                                // Clears the new bitmap to transparent before layering.
                                drawColor(0, PorterDuff.Mode.CLEAR)

                                mBitmapOrigin?.let { bmOrigin ->
                                    drawBitmap(bmOrigin, newMatrixBitmapFrameCut, null)
                                }
                                // Same layer order as onDraw, except the body cut is drawn even
                                // when there is no origin.
                                drawBitmap(bmAnimate, matrixAnimateFlip, mPaintAnimate)
                                drawBitmap(bodyCut, newMatrixBitmapFrameCut, null)
                                drawBitmap(bmAnimate, matrixAnimate, mPaintAnimate)
                            }

                            val fileName = String.format(
                                AnimateUtils.ANIMATE_FORMAT_FILE_NAME, i
                            ) + AnimateUtils.ANIMATE_COMPRESS_FORMAT_FILE

                            val pathSave =
                                "$folder/${fileName}"

                            val fileSave = File(pathSave)

                            BaseRx().apply {
                                // Writing the JPEG happens on an io thread and the result is
                                // handled on the main thread.
                                val observable = Observable.create<String>({ emitter ->

                                    FileUtils.saveBitmapToInternal(
                                        fileSave = fileSave,
                                        bitmapSave = bitmapSave,
                                        formatImage = Bitmap.CompressFormat.JPEG,
                                        onSaveSuccess = { file ->
                                            emitter.onNext(file.absolutePath)
                                        },
                                        onSaveFailure = {
                                            emitter.onNext("")
                                        }
                                    )
                                    // Recycled after saveBitmapToInternal returns.
                                    bitmapSave.recycle()
                                })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())

                                composite.add(observable.subscribe({ fileVideoSave ->

                                    if (fileVideoSave.isEmpty()) {
                                        // Any single failed write reports failure.
                                        onSuccess("")
                                    } else {

                                        loadedImageCount++
                                        // Once every frame is written, encode the folder into a video
                                        if (loadedImageCount == size) {
                                            // A second-resolution timestamp names the video, so
                                            // two saves within the same second get the same name.
                                            val timeStamp: String = SimpleDateFormat(
                                                "yyyyMMdd_HHmmss",
                                                Locale.US
                                            ).format(Date())

                                            val folderVideo = FileUtils.getFolderSaveVideo()
                                            val videoSave = "$folderVideo/${timeStamp}.mp4"

                                            // "" means the Movies folder cannot be made: the save fails.
                                            if (folderVideo.isEmpty()) onSuccess("") else FFMPEGUtils.makeVideoFromFolder(
                                                fps = AnimateUtils.ANIMATE_FPS,
                                                inputFormat = AnimateUtils.ANIMATE_COMPRESS_FORMAT_FILE,
                                                pathFolderInput = folder.absolutePath,
                                                pathVideoOut = videoSave,
                                                onSuccess = {
                                                    onSuccess(videoSave)
                                                    System.gc()
                                                },
                                                onFail = {
                                                    onSuccess("")
                                                },
                                                onUpdate = {

                                                }
                                            )
                                        }
                                    }
                                    // Disposes this frame's own composite after its one result.
                                    composite.dispose()
                                }, {
                                    onSuccess("")
                                }))
                            }
                        },
                        onLoadFail = {
                            onSuccess("")
                        }
                    )
            }
        } ?: onSuccess("")
    }

    /**
     *  o-----------------------------------------------------------------------------------------o
     *  |                                                                                         |
     *  |                          Determine the space between the first two fingers              |
     *  |                                                                                         |
     *  o-----------------------------------------------------------------------------------------o
     *
     */

    private fun spacingEvent(event: MotionEvent): Float {
        // Straight-line distance between pointers 0 and 1; (0,0) and (300,400) give 500.
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt(x * x + y * y.toDouble()).toFloat()
    }

    /**
     *  o-----------------------------------------------------------------------------------------o
     *  |                                                                                         |
     *  |                             Calculate the mid point of the first two fingers            |
     *  |                                                                                         |
     *  o-----------------------------------------------------------------------------------------o
     *
     */

    private fun midPointEvent(point: PointF, event: MotionEvent) {
        // Average of the two pointers, written into the given PointF instead of a new object.
        val x = event.getX(0) + event.getX(1)
        val y = event.getY(0) + event.getY(1)
        point.set(x / 2, y / 2)
    }

    /**
     *  o-----------------------------------------------------------------------------------------o
     *  |                                                                                         |
     *  |                             Calculate the degree to be rotated by the event             |
     *  |                     Use Math.toDegrees() method to convert to rotation degree           |
     *  o-----------------------------------------------------------------------------------------o
     *
     */

    private fun rotationEvent(event: MotionEvent): Float {
        // atan2 of the vector from pointer 1 to pointer 0; pointer 0 at (100,100) and pointer 1 at
        // (0,0) give 45°, and results fall in -180..180.
        val x = event.getX(0) - event.getX(1).toDouble()
        val y = event.getY(0) - event.getY(1).toDouble()
        val radians = atan2(y, x)
        return Math.toDegrees(radians).toFloat()
    }

    companion object {
        const val NONE = 0
        const val DRAG = 1
        const val ZOOM = 2
        const val OPACITY = 127
        /**
         * LIMIT_ZOOM_IN is the lowest pinch scale and LIMIT_ZOOM_OUT the highest, each relative to
         * the gesture start.
         */
        const val LIMIT_ZOOM_IN = 0.2f
        const val LIMIT_ZOOM_OUT = 3f
    }

    /**
     * Only non-null arguments replace the stored bitmaps; nothing is refit or redrawn, so
     * setBitmapBodyCut or changeWidthHeight must follow for the body cut to be placed.
     */
    fun setBitmapBodyAndBitmapOrigin(
        bmOrigin: Bitmap?,
        bmBodyCut: Bitmap?
    ) {
        bmBodyCut?.let {
            mBitmapBodyCut = it
        }
        bmOrigin?.let {
            mBitmapOrigin = it
        }
    }
}
