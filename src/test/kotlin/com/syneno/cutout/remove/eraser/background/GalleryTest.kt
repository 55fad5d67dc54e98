/*
 * Checks the gallery screen under Robolectric, with photos and videos written into the app's save
 * folders under public Pictures and Movies. Each test writes or removes those folders first. It
 * then creates DirectGalleryActivity with its folder fields pointed at them. Tapping cells must
 * start the editor for a photo or the video player for a video, and empty or missing folders must
 * show the empty layout.
 */
package com.syneno.cutout.remove.eraser.background

import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.AppTestSupport.idle
import com.syneno.cutout.remove.eraser.background.direct.DirectEditorActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectGalleryActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectHomeActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectSaveVideoActivity
import com.syneno.library.editor.utils.EditorUtils
import com.syneno.library.utils.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    /**
     * FileUtils.FOLDER_SAVE_FILE under each public directory; the gallery's own folder fields are
     * set to these same paths.
     */
    private val photos = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FileUtils.FOLDER_SAVE_FILE)
    private val videos = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), FileUtils.FOLDER_SAVE_FILE)

    /**
     * Ad settings are reset before each test, since the ads layout's visibility is asserted below.
     */
    @Before fun before() = resetAdSettings()

    /**
     * Writes a 4×4 PNG under each name, whatever the extension, creating the folder first, and
     * returns the paths in the order given.
     */
    private fun save(folder: File, vararg names: String) = names.map { name ->
        File(folder.apply { mkdirs() }, name).also { f ->
            f.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.path
    }

    /** Creates the gallery [intent] names, its folder fields set to the device's folders first. */
    private fun gallery(intent: Intent = Intent()): DirectGalleryActivity {
        // The folder fields are set on the unstarted activity so that they are in place before
        // setup() runs onCreate and lists the folders.
        val controller = Robolectric.buildActivity(DirectGalleryActivity::class.java, intent)
        controller.get().PATH_FILE_SAVE_PHOTO = photos.path
        controller.get().PATH_FILE_SAVE_VIDEO = videos.path
        return controller.setup().get().also { idle(200) }
    }

    /**
     * Clicks each laid-out cell, idles 1100 after every click and collects the next started
     * Intent, which is null if a click started nothing.
     */
    private fun tapCells(gallery: DirectGalleryActivity, rv: RecyclerView) = (0 until rv.childCount).map {
        rv.getChildAt(it).performClick()
        idle(1100)
        shadowOf(gallery).nextStartedActivity
    }

    @Test
    fun photoTabListsSavedPhotosVideoTabTheVideo() {
        // An upper-case .JPG must be listed too, and the video folder's PNG must not count as a
        // video, so the video tab shows one item.
        val saved = save(photos, "a.png", "b.JPG")
        val video = save(videos, "v.mp4", "thumb.png")[0]
        val home = Robolectric.buildActivity(DirectHomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.actHomeLayoutGallery)!!.performClick()
        val gallery = gallery(shadowOf(home).nextStartedActivity)
        val rv = gallery.findViewById<RecyclerView>(R.id.actGalleryRvItem)!!
        // Both photos must be listed and the ads layout shown. Tapping each cell must start only
        // the editor, once for each saved path.
        assertEquals(2, rv.adapter!!.itemCount)
        assertEquals(View.VISIBLE, gallery.findViewById<View>(R.id.actGalleryLayoutAds)!!.visibility)
        val edits = tapCells(gallery, rv)
        assertEquals(listOf(DirectEditorActivity::class.java.name), edits.map { it.component!!.className }.distinct())
        assertEquals(saved.toSet(), edits.map { it.getStringExtra(EditorUtils.INTENT_KEY_EDITOR) }.toSet())

        gallery.findViewById<View>(R.id.actGalleryBtnVideo)!!.performClick()
        idle(200)
        assertEquals(1, rv.adapter!!.itemCount)
        val cell = rv.getChildAt(0)
        // Video cells are square and show the play icon; tapping starts the video screen with the
        // .mp4 path.
        assertEquals(cell.layoutParams.width, cell.layoutParams.height)
        assertEquals(View.VISIBLE, cell.findViewById<View>(R.id.itemGalleryImgPlay)!!.visibility)
        val play = tapCells(gallery, rv).single()
        assertEquals(DirectSaveVideoActivity::class.java.name, play.component!!.className)
        assertEquals(video, play.getStringExtra(DirectSaveVideoActivity.INTENT_PATH_VIDEO_SAVE))

        // Back must first show the warning message in the shared dialog.
        gallery.onBackPressedDispatcher.onBackPressed()
        assertEquals(gallery.getString(R.string.str_dialog_warning_back), latestCoreDialogText(R.id.coreDialogTvMsg))
    }

    @Test
    fun videoTabWithoutAVideoFolderEmptiesTheGrid() {
        save(photos, "a.png")
        videos.deleteRecursively()
        val gallery = gallery()
        gallery.findViewById<View>(R.id.actGalleryBtnVideo)!!.performClick()
        assertEquals(View.VISIBLE, gallery.findViewById<View>(R.id.actGalleryLayoutEmpty)!!.visibility)
        assertEquals(0, gallery.findViewById<RecyclerView>(R.id.actGalleryRvItem)!!.adapter!!.itemCount)
    }

    @Test
    fun emptyOrMissingFolderShowsEmptyLayout() {
        // The photo folder exists but is empty and the video folder is missing. The empty layout
        // shows with ads hidden, and it stays shown after switching to videos.
        photos.deleteRecursively()
        photos.mkdirs()
        videos.deleteRecursively()
        val gallery = gallery()
        val empty = gallery.findViewById<View>(R.id.actGalleryLayoutEmpty)!!
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, gallery.findViewById<View>(R.id.actGalleryLayoutAds)!!.visibility)
        gallery.findViewById<View>(R.id.actGalleryBtnVideo)!!.performClick()
        assertEquals(View.VISIBLE, empty.visibility)
    }
}
