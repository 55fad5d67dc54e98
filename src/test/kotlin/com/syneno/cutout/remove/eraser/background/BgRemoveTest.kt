/*
 * Runs DirectBgRemoveActivity end to end under Robolectric with native graphics. A 90x120 pale
 * picture with a red figure is written to the cache and passed as the picked path list. The tests
 * then wait for the cut preview and check its transparency, the change-background and frame-art
 * panels, saving into Pictures/AppAIBgRemove, leaving through the confirm dialog, and whether a
 * premium user gets the banner. The helpers poll by idling the main looper in 100 ms steps, so
 * work on other threads has posted back before any assertion.
 */
package com.syneno.cutout.remove.eraser.background

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.syneno.cutout.remove.eraser.background.AppTestSupport.follow
import com.syneno.cutout.remove.eraser.background.AppTestSupport.idle
import com.syneno.cutout.remove.eraser.background.direct.DirectBgRemoveActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectSaveActivity
import com.syneno.library.background.frameart.utils.FrameUtils
import com.syneno.library.core.adsmanager.AdmobControl
import com.syneno.library.utils.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Remove background: DirectBgRemoveActivity started as DirectPickImageActivity starts it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BgRemoveTest {
    /**
     * Color of the figure; the tests expect it to come through the cut and the saved PNG
     * unchanged, pixel for pixel.
     */
    private val figure = Color.rgb(180, 40, 40)

    /** A plain pale background with a red figure in the middle, written where a picked image is. */
    private fun picture(): String {
        // The figure covers x 30..60 and y 30..100, so (2,2) lies in the background and (45,65) in
        // the figure.
        val bitmap = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.rgb(225, 230, 200))
            drawRect(30f, 30f, 60f, 100f, Paint().apply { color = figure })
        }
        // Always the same name, pick.png, so each call overwrites the previous picture.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "pick.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    private fun start(paths: ArrayList<String>): DirectBgRemoveActivity {
        // The activity reads the paths from this extra; a missing file or an empty list is the
        // error case.
        val intent = Intent(RuntimeEnvironment.getApplication(), DirectBgRemoveActivity::class.java)
            .putStringArrayListExtra("KEY_CHOOSE_IMAGE_FINISH", paths)
        return Robolectric.buildActivity(DirectBgRemoveActivity::class.java, intent).setup().get()
    }

    /**
     * Polls up to maxMillis in 100 ms idle steps, so 10000 gives at most 100 rounds; the last
     * assert fails with "timed out" if done is still false.
     */
    private fun until(maxMillis: Long = 10000, done: () -> Boolean) {
        var waited = 0L
        while (!done() && waited < maxMillis) { idle(100); waited += 100 }
        assertTrue("timed out", done())
    }

    /**
     * Takes an Activity or a View as root so one helper serves the screen and its panels; a
     * missing id throws a NullPointerException.
     */
    private fun view(root: Any, id: Int): View =
        (if (root is android.app.Activity) root.findViewById<View>(id) else (root as View).findViewById<View>(id))!!

    /**
     * Null when the preview has no drawable or its drawable is not a BitmapDrawable.
     */
    private fun preview(activity: DirectBgRemoveActivity) =
        ((view(activity, R.id.actBgRemoveImgPreview) as ImageView).drawable as? BitmapDrawable)?.bitmap

    /**
     * Ready once the preview shows a bitmap and the loading layout is gone.
     */
    private fun cut(): DirectBgRemoveActivity = start(arrayListOf(picture())).also { activity ->
        until { preview(activity) != null && view(activity, R.id.actBgRemoveLayoutLoading).visibility == View.GONE }
    }

    private fun click(root: Any, id: Int) {
        view(root, id).performClick()
        // Idles after the click so work the click posts runs before the next assertion.
        idle()
    }

    @Test
    fun cutMakesBackgroundTransparentAndKeepsFigure() {
        val activity = cut()
        val bitmap = preview(activity)!!
        // The background corner must be fully transparent, while the figure keeps its exact color.
        assertEquals(0, Color.alpha(bitmap.getPixel(2, 2)))
        assertEquals(figure, bitmap.getPixel(45, 65))
        assertEquals(View.GONE, view(activity, R.id.actBgRemoveLayoutLoading).visibility)
    }

    @Test
    fun unreadableOrMissingImageShowsErrorToast() {
        // Covers a path that does not exist and an empty list; the toast is reset each round so
        // the wait sees only this round's toast.
        for (paths in listOf(arrayListOf("/nonexistent/none.png"), arrayListOf())) {
            ShadowToast.reset()
            val activity = start(paths)
            until { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(activity.getString(R.string.str_hair_error_detect), ShadowToast.getTextOfLatestToast())
            assertEquals(View.GONE, view(activity, R.id.actBgRemoveLayoutLoading).visibility)
            // On failure the preview holds no bitmap.
            assertEquals(null, preview(activity))
        }
    }

    /** What [v] shows, drawn as the screen draws it. */
    private fun drawn(v: View): Bitmap =
        Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }

    /** Opens the panel of [button], waits until [drawView] in it shows a picture behind the cut, then taps [tap]. */
    private fun throughPanel(activity: DirectBgRemoveActivity, button: Int, panelId: Int, drawView: Int, tap: Int) {
        // The panel is looked up before the click so the same view can be checked first visible,
        // then gone.
        val panel = view(activity, panelId)
        click(activity, button)
        assertEquals(View.VISIBLE, panel.visibility)
        // Waits until the panel's draw view has an opaque corner, meaning a picture is drawn
        // behind the cut.
        until { Color.alpha(drawn(view(panel, drawView)).getPixel(1, 1)) == 255 }
        click(panel, tap)
        assertEquals(View.GONE, panel.visibility)
    }

    /** Cuts, then through the panel of [button]: Close keeps the cut shown, Apply shows the cut over a picture. */
    private fun closeThenApply(button: Int, panelId: Int, drawView: Int, close: Int, apply: Int): Pair<DirectBgRemoveActivity, Bitmap> {
        val activity = cut()
        val cutBitmap = preview(activity)!!
        throughPanel(activity, button, panelId, drawView, close)
        // Close leaves the preview on the very same bitmap instance (===), not a copy.
        assertTrue(preview(activity) === cutBitmap)
        throughPanel(activity, button, panelId, drawView, apply)
        // After Apply the corner (2,2) is opaque, so the preview now shows the cut over a picture.
        assertEquals(255, Color.alpha(preview(activity)!!.getPixel(2, 2)))
        return activity to cutBitmap
    }

    @Test
    fun changeBackgroundAppliesIntoPreviewAndRemoveReturnsToCut() {
        val (activity, cutBitmap) = closeThenApply(R.id.actBgRemoveLayoutChangeBG, R.id.actBgRemoveApplyBgChangeView,
            R.id.libBgChangeView, R.id.libBgChangeLayoutClose, R.id.libBgChangeLayoutApply)
        click(activity, R.id.actBgRemoveLayoutRemove)
        // Remove brings back the original cut instance.
        assertTrue(preview(activity) === cutBitmap)
    }

    @Test
    fun frameArtAppliesIntoPreviewAndReopenedPanelListsEachFrameOnce() {
        val (activity, _) = closeThenApply(R.id.actBgRemoveLayoutFrameArt, R.id.actBgRemoveApplyFrameArtView,
            R.id.libFrameArtView, R.id.libFrameArtLayoutClose, R.id.libFrameArtLayoutApply)
        // Counts the frames of all groups; the reopened panel's list must hold exactly that many,
        // so reopening adds no duplicates.
        val frames = FrameUtils.getDataFrameArt(activity).sumOf { it.size }
        assertEquals(frames, (view(activity, R.id.libFrameArtRvItem) as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun saveWritesPngAndOpensSaveScreen() {
        // Save needs mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val activity = cut()
        assertTrue((view(activity, R.id.actBgRemoveLayoutAds) as ViewGroup).getChildAt(0) is AdView)
        click(activity, R.id.actBgRemoveLayoutApply)
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AppAIBgRemove")
        // single() fails unless exactly one file was written.
        val file = folder.listFiles()!!.single()
        assertTrue(file.name.endsWith(".png"))
        // The toast is str_file_saved followed by the file's absolute path.
        assertEquals(activity.getString(R.string.str_file_saved) + file.absolutePath, ShadowToast.getTextOfLatestToast())
        val saved = android.graphics.BitmapFactory.decodeFile(file.path)
        assertEquals(0, Color.alpha(saved.getPixel(2, 2)))
        assertEquals(figure, saved.getPixel(45, 65))
        // follow idles until the save screen is started and builds it; the screen gets the written
        // path, and the remove screen stays open.
        val save = follow(activity)
        assertEquals(DirectSaveActivity::class.java, save.javaClass)
        assertEquals(file.path, save.intent.getStringExtra(DirectSaveActivity.INTENT_PATH_FILE_SAVE))
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun noFileToSaveWhenTheSaveFolderCannotBeMade() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // a file stands where the save folder's parent would be made
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "taken").writeText("")
        // Starts non-null, so asserting null proves the callback ran and passed null.
        var file: File? = File("unset")
        // A plain file named taken stands where a folder must be made, so no new file can be
        // created under it.
        FileUtils.getNewFile(RuntimeEnvironment.getApplication(), "taken/${FileUtils.FOLDER_SAVE_FILE}", ".png") { file = it }
        assertNull(file)
    }

    @Test
    fun closeAndConfirmedBackLeaveThroughAdStep() {
        val closed = cut()
        click(closed, R.id.actBgRemoveLayoutClose)
        // Close first shows a dialog and does not finish; only after 1.5 s of idling is the screen
        // finishing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing && !closed.isFinishing)
        idle(1500)
        assertTrue(closed.isFinishing)
        val back = cut()
        back.onBackPressedDispatcher.onBackPressed()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // Cancel keeps the screen; a second back followed by OK finishes it after the idle.
        dialog.findViewById<View>(R.id.coreDialogBtnCancel)!!.performClick()
        idle(1500)
        assertTrue(!back.isFinishing)
        back.onBackPressedDispatcher.onBackPressed()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.coreDialogBtnOk)!!.performClick()
        idle(1500)
        assertTrue(back.isFinishing)
    }

    @Test
    fun premiumUserGetsNoBanner() {
        // isPremium is static, so the finally block resets it and the other tests still get
        // banners.
        AdmobControl.isPremium = true
        try {
            assertEquals(0, (view(start(arrayListOf(picture())), R.id.actBgRemoveLayoutAds) as ViewGroup).childCount)
        } finally {
            AdmobControl.isPremium = false
        }
    }
}
