/*
 * Robolectric tests with native graphics for the animate tool. A test picture is cut, its
 * animation frames are drawn and moved by touch, and Apply encodes the frames into an mp4 and
 * opens the save-video screen. That screen previews, shares, goes home and sets a live wallpaper
 * whose engine plays the stored path. Helpers build the input image, render views to bitmaps,
 * build pointer events, poll the clock until a next screen or toast appears, and count frames by
 * running ffprobe on the encoded file. WallpaperManagerShadow stands in for WallpaperManager so a
 * test can read how often it was cleared.
 */
package com.syneno.cutout.remove.eraser.background

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.AppTestSupport.follow
import com.syneno.cutout.remove.eraser.background.AppTestSupport.idle
import com.syneno.cutout.remove.eraser.background.direct.DirectAnimateActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectHomeActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectPickImageActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectSaveVideoActivity
import com.syneno.library.background.animate.ui.AnimateView
import com.syneno.library.cutout.ui.CutOutMainView
import com.syneno.library.cutout.ui.CutoutView
import com.syneno.library.home.service.VideoLiveWallpaperService
import com.syneno.library.utils.BaseRx
import com.syneno.library.utils.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.file.Files
import java.io.FileNotFoundException

/** Animate tool from DirectAnimateActivity (as Pick image starts it) to the video, its save screen and live wallpaper. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [WallpaperManagerShadow::class])
class AnimateTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the tool with a picture (red person on a dark ground) and waits for the cut. */
    private fun start(): DirectAnimateActivity {
        // 120x160 dark grey with a red 40x120 column at x 40..80, y 40..160; the checks at (5,5)
        // and (60,120) pick one point outside it and one inside.
        val bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.DKGRAY); clipRect(40, 40, 80, 160); drawColor(Color.RED) }
        val file = File(app.cacheDir, "person.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, DirectAnimateActivity::class.java)
            .putStringArrayListExtra("KEY_CHOOSE_IMAGE_FINISH", arrayListOf(file.absolutePath))
        val activity = Robolectric.buildActivity(DirectAnimateActivity::class.java, intent).setup().get()
        // Waits up to 10 s in 100 ms steps for the cut bitmap, then 1 s more.
        for (i in 0 until 100) if (animateView(activity).mBitmapBodyCut == null) idle(100)
        idle(1000)
        return activity
    }

    private fun animateView(activity: DirectAnimateActivity): AnimateView = activity.mBindingView.actAnimateApplyView.mBindingView.libAnimateView

    /**
     * Uses the view's laid-out size; a view with zero width or height makes createBitmap throw.
     */
    private fun render(view: View) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /** Count and mean x of the body's plain red pixels drawn by [view]. */
    private fun red(view: View): Pair<Int, Float> {
        val bitmap = render(view)
        var count = 0
        var sum = 0f
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            val c = bitmap.getPixel(x, y)
            // Only near-pure red counts, so the dark grey ground and mixed edge pixels are left
            // out.
            if (Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60) { count++; sum += x }
        }
        // coerceAtLeast(1) avoids a division by zero; with no red pixels the mean is 0.
        return count to sum / count.coerceAtLeast(1)
    }

    private fun touch(view: View, action: Int, vararg xy: Float) {
        // xy holds x,y pairs: four floats give two pointers with ids 0 and 1.
        val count = xy.size / 2
        val properties = Array(count) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(count) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } }
        val time = SystemClock.uptimeMillis()
        // Down time and event time are the same; pressure and size are 1, with no meta state,
        // buttons or flags.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    /** Taps Apply and waits for the next screen; returns the intent it starts, if any. */
    private fun apply(activity: DirectAnimateActivity): Intent? {
        activity.mBindingView.actAnimateApplyView.mBindingView.libAnimateLayoutApply.performClick()
        // Polls up to 30 s until a start or a toast shows up; a failed Apply reports through the
        // toast.
        for (i in 0 until 300) if (shadowOf(activity).peekNextStartedActivity() == null && ShadowToast.getLatestToast() == null) idle(100)
        return shadowOf(activity).peekNextStartedActivity()
    }

    private fun frameCount(video: String): Int {
        // Decodes every frame of the first video stream and prints only the count, so the output
        // is a single number.
        val process = ProcessBuilder("ffprobe", "-v", "error", "-count_frames", "-select_streams", "v:0",
            "-show_entries", "stream=nb_read_frames", "-of", "csv=p=0", video).start()
        // Reads all output before waitFor, so the process is not left blocked on a full pipe.
        return process.inputStream.bufferedReader().readText().trim().toInt().also { process.waitFor() }
    }

    /**
     * list() is null when the folder is missing, which fails the !!.
     */
    private fun tmpFrames() = File(app.filesDir, "${FileUtils.FOLDER_SAVE_FILE}/${FileUtils.FOLDER_TMP_ANIMATE}").list()!!.sorted()

    private fun saveVideoScreen(path: String): DirectSaveVideoActivity {
        val intent = Intent(app, DirectSaveVideoActivity::class.java).putExtra(DirectSaveVideoActivity.INTENT_PATH_VIDEO_SAVE, path)
        // Idles once after setup to run posted work.
        return Robolectric.buildActivity(DirectSaveVideoActivity::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun showCutsPersonListsAnimationsPlaysFramesAndMovesTheCut() {
        val activity = start()
        val apply = activity.mBindingView.actAnimateApplyView.mBindingView
        val view = animateView(activity)
        // The animation list offers exactly two items.
        assertEquals(2, apply.libAnimateRvItem.adapter!!.itemCount)
        val cut = view.mBitmapBodyCut!!
        assertEquals(0, Color.alpha(cut.getPixel(5, 5)))
        assertEquals(Color.RED, cut.getPixel(60, 120))

        val renders = HashSet<List<Int>>()
        repeat(6) {
            // Six renders spaced by clock steps give exactly three distinct images, so the view
            // shows three different frames.
            idle(11, 11)
            val bitmap = render(view)
            renders.add(IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }.toList())
        }
        assertEquals(3, renders.size)

        val (count, x) = red(view)
        // A 50 px drag moves the mean x of the red pixels by 50, within 5.
        touch(view, MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(view, MotionEvent.ACTION_MOVE, 150f, 100f)
        touch(view, MotionEvent.ACTION_UP, 150f, 100f)
        val (_, movedX) = red(view)
        assertEquals(x + 50f, movedX, 5f)
        touch(view, MotionEvent.ACTION_DOWN, movedX, 100f)
        // The second pointer goes down at index 1 with the two pointers 200 px apart; moving them
        // to (x,170) and (x+50,230) brings them to about 78 px apart, a pinch to roughly 0.39, so
        // red pixels drop below 30%.
        touch(view, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), movedX, 100f, movedX, 300f)
        touch(view, MotionEvent.ACTION_MOVE, movedX, 170f, movedX + 50f, 230f)
        val (zoomed, _) = red(view)
        assertTrue("$zoomed of $count", zoomed < count * 0.3f)

        (view.parent as ViewGroup).removeView(view)
        idle(100)
        val still = render(view)
        repeat(6) { idle(11, 11); assertTrue(render(view).sameAs(still)) }
    }

    @Test
    fun focusEditOpensRefineAndItsApplyReplacesTheCut() {
        val activity = start()
        val view = animateView(activity)
        // Focus edit shows the cut-out refine view, whose Apply gives its refinedBitmap, the same
        // instance, to the animate view and hides the refine view.
        activity.mBindingView.actAnimateApplyView.mBindingView.libAnimateFocusEdit.performClick()
        idle(500)
        val refine: CutOutMainView = activity.mBindingView.actAnimateCutOutMainRootView
        assertEquals(View.VISIBLE, refine.visibility)
        refine.findViewById<View>(R.id.libCutoutLayoutApply)!!.performClick()
        idle()
        assertSame(refine.findViewById<CutoutView>(R.id.libCutoutView)!!.refinedBitmap, view.mBitmapBodyCut)
        assertEquals(View.GONE, refine.visibility)
    }

    @Test
    fun applyEncodesTheFramesIntoAVideoAndOpensSaveVideo() {
        val activity = start()
        val next = apply(activity)!!
        assertEquals(DirectSaveVideoActivity::class.java.name, next.component!!.className)
        val video = next.getStringExtra(DirectSaveVideoActivity.INTENT_PATH_VIDEO_SAVE)!!
        // Saved in the video folder as an .mp4 holding 3 frames, as many as the distinct renders
        // above.
        assertTrue(video.startsWith(FileUtils.getFolderSaveVideo() + "/") && video.endsWith(".mp4"))
        assertEquals(3, frameCount(video))
        // The save screen previews the same path.
        val save = follow(activity) as DirectSaveVideoActivity
        assertEquals(video, shadowOf(save.mBindingView.actSaveVideoPreview).videoURIString)
    }

    @Test
    fun framesAreNamedFromZeroAndOnlyThisAnimationsAreEncoded() {
        val activity = start()
        // A leftover frame numbered 3; after Apply only frames 0..2 remain, and the video still
        // has 3 frames.
        val stale = File(app.filesDir, "${FileUtils.FOLDER_SAVE_FILE}/${FileUtils.FOLDER_TMP_ANIMATE}/anim_000003.jpg")
        stale.parentFile!!.mkdirs()
        stale.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val next = apply(activity)!!
        assertEquals(listOf("anim_000000.jpg", "anim_000001.jpg", "anim_000002.jpg"), tmpFrames())
        assertEquals(3, frameCount(next.getStringExtra(DirectSaveVideoActivity.INTENT_PATH_VIDEO_SAVE)!!))
    }

    @Test
    fun failedEncodeOrFrameWriteReportsTheErrorAndStays() {
        val activity = start()
        // Replacing the Movies folder with a plain file makes the first Apply fail.
        val movies = File(FileUtils.getFolderSaveVideo())
        movies.delete()
        movies.writeText("not a folder")
        val frames = File(app.filesDir, FileUtils.FOLDER_SAVE_FILE)
        // Then the Movies folder cannot be made; then the frames' folder cannot, so no frame is written.
        val blocks = listOf({ movies.delete(); Files.createSymbolicLink(movies.toPath(), File(movies.parentFile, "gone").toPath()) },
            { movies.delete(); frames.deleteRecursively(); frames.writeText("not a folder") }, {})
        // Each round, Apply starts nothing, shows the error toast and hides the loading layer,
        // then the block sets up the next failure; the last block is empty.
        for (block in blocks) {
            assertNull(apply(activity))
            assertEquals(app.getString(R.string.str_hair_error_detect), ShadowToast.getTextOfLatestToast())
            assertEquals(View.GONE, activity.mBindingView.actAnimateApplyView.mBindingView.libAnimateLayoutLoading.visibility)
            ShadowToast.reset()
            block()
        }
    }

    @Test
    fun baseRxRunsEachCallMadeOnTheSameInstance() {
        // The same BaseRx is used twice, and both values arrive in order, waiting up to 5 s for
        // each.
        val rx = BaseRx()
        val got = ArrayList<Int>()
        for (n in 1..2) {
            rx.observableCreate<Int>({ it.onNext(n) }, { got += it }, {})
            for (i in 0 until 50) if (got.size < n) idle(100)
        }
        assertEquals(listOf(1, 2), got)
    }

    @Test
    fun saveVideoPreviewsLoopingWithPlayPauseHomeAndFrameArt() {
        val path = File(app.filesDir, "v.mp4").absolutePath
        val save = saveVideoScreen(path)
        val preview: VideoView = save.mBindingView.actSaveVideoPreview
        val player = MediaPlayer()
        // Handing a MediaPlayer to the prepared listener makes the screen loop it, start the
        // preview and hide the play button.
        shadowOf(preview).onPreparedListener.onPrepared(player)
        assertTrue(player.isLooping)
        assertEquals(ShadowVideoView.START, shadowOf(preview).currentVideoState)
        assertEquals(View.GONE, save.mBindingView.actSaveVideoBtnPlay.visibility)
        save.mBindingView.actSaveBtnShareFacebook.performClick()
        // Sharing starts a chooser, and the wrapped intent is checked for its target package and
        // the video's file Uri.
        val share = shadowOf(save).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.facebook.katana", share.`package`)
        assertEquals(Uri.fromFile(File(path)), share.getParcelableExtra(Intent.EXTRA_STREAM))
        save.mBindingView.actSaveLayoutHome.performClick()
        // Home is started within 1.5 s with NEW_TASK and CLEAR_TASK, replacing the whole task.
        idle(1500)
        val home = shadowOf(save).nextStartedActivity
        assertEquals(DirectHomeActivity::class.java.name, home.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags)

        val again = saveVideoScreen(path)
        val list: RecyclerView = again.mBindingView.actSaveRvCreativePhoto
        // Measured and laid out by hand so the list creates its first holder.
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
        // Tapping the first creative item starts the pick-image screen with the frame-art extras.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.homeItemFrameArtLayoutRoot)!!.performClick()
        val pick = shadowOf(again).nextStartedActivity
        assertEquals(DirectPickImageActivity::class.java.name, pick.component!!.className)
        assertEquals(DirectHomeActivity.INTENT_FRAME_ART, pick.getStringExtra(DirectHomeActivity.INTENT_FRAME_ART))
        assertNotNull(pick.getStringExtra(DirectHomeActivity.INTENT_DATA_FRAME_ART))
    }

    @Test
    fun setWallpaperStoresThePathAndTheEnginePlaysIt() {
        val path = File(app.filesDir, "v.mp4").absolutePath
        val save = saveVideoScreen(path)
        // Resets the shadow's clear count before the click.
        WallpaperManagerShadow.cleared = 0
        save.mBindingView.actSaveBtnSetWallpaper.performClick()
        assertEquals(ShadowVideoView.PAUSE, shadowOf(save.mBindingView.actSaveVideoPreview).currentVideoState)
        // The path is written to a plain file in filesDir, and the engine below reads it from
        // there.
        assertEquals(path, File(app.filesDir, "video_live_wallpaper_file_path").readText())
        assertEquals(1, WallpaperManagerShadow.cleared)
        val chooser = shadowOf(save).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        val component = ComponentName(app, VideoLiveWallpaperService::class.java)
        assertEquals(component, chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        // The service is guarded by BIND_WALLPAPER and points to the livewallpaper xml in its
        // meta-data.
        val info = app.packageManager.getServiceInfo(component, PackageManager.GET_META_DATA)
        assertEquals(android.Manifest.permission.BIND_WALLPAPER, info.permission)
        assertEquals(R.xml.livewallpaper, info.metaData.getInt("android.service.wallpaper"))

        var player: MediaPlayer? = null
        // Captures the player the engine creates; the media info gives the path a 1000 ms
        // duration, so preparing it succeeds.
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(1000, 0))
        val engine = Robolectric.setupService(VideoLiveWallpaperService::class.java).onCreateEngine()
        engine.onCreate(engine.surfaceHolder)
        engine.onSurfaceCreated(engine.surfaceHolder)
        assertEquals(DataSource.toDataSource(path), shadowOf(player).dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
        assertTrue(player!!.isLooping)
        // Hiding the wallpaper pauses the player, and onDestroy releases it (END).
        engine.onVisibilityChanged(false)
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).state)
        engine.onDestroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    @Test
    fun engineWithoutAStoredPathOrItsVideoPlaysNothing() {
        var player: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
        val engine = Robolectric.setupService(VideoLiveWallpaperService::class.java).onCreateEngine()
        engine.onCreate(engine.surfaceHolder)
        engine.onSurfaceCreated(engine.surfaceHolder)
        engine.onVisibilityChanged(true)
        engine.onDestroy()
        // With no stored path, no player is ever created.
        assertNull(player)
        // the stored video was deleted since
        val path = File(app.filesDir, "gone.mp4").absolutePath
        File(app.filesDir, "video_live_wallpaper_file_path").writeText(path)
        // Setting the data source throws FileNotFoundException, and the engine ends with that
        // player released.
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), FileNotFoundException(path))
        val gone = Robolectric.setupService(VideoLiveWallpaperService::class.java).onCreateEngine()
        gone.onCreate(gone.surfaceHolder)
        gone.onSurfaceCreated(gone.surfaceHolder)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }
}
