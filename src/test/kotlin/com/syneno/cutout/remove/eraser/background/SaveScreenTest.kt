/*
 * Checks the save screen against a PNG that is written before each test into the public Pictures
 * save folder. The tests cover the preview, a missing file, the share targets, rating, and going
 * back to Home or on to the picker. GraphicsMode NATIVE gives real bitmaps, so the decoded preview
 * can be read pixel by pixel. save() starts the screen with the file path extra and idles 200 ms.
 * tap() clicks a view and pops whatever intent that started, which is null when the tap only
 * showed a toast or a dialog.
 */
package com.syneno.cutout.remove.eraser.background

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.AppTestSupport.idle
import com.syneno.cutout.remove.eraser.background.direct.DirectHomeActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectPickImageActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectSaveActivity
import com.syneno.library.utils.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveScreenTest {
    /**
     * The folder named by FileUtils.FOLDER_SAVE_FILE under Pictures, so the screen reads the file
     * from the app's save location.
     */
    private val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FileUtils.FOLDER_SAVE_FILE)
    private lateinit var file: File

    @Before
    fun before() {
        resetAdSettings()
        // mkdirs runs before every test; the 8×6 red image gives a known width and colour to
        // check.
        file = File(folder.apply { mkdirs() }, "saved.png")
        file.outputStream().use {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    private fun save(path: String = file.path): DirectSaveActivity = Robolectric.buildActivity(
        DirectSaveActivity::class.java,
        Intent().putExtra(DirectSaveActivity.INTENT_PATH_FILE_SAVE, path)
    ).setup().get().also { idle(200) }

    private fun tap(activity: DirectSaveActivity, id: Int): Intent? {
        activity.findViewById<View>(id)!!.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * A made-up receiver to register for an intent, so that intent resolves to an activity.
     */
    private fun receiver(app: String) = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = app; name = "$app.Main" } }

    private fun dialogOk() = ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.coreDialogBtnOk)!!.performClick()

    /**
     * Share taps are wrapped in a chooser; the send intent itself is the chooser's EXTRA_INTENT.
     */
    private fun sendOf(chooser: Intent?): Intent {
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun previewShowsSavedFile() {
        val preview = save().findViewById<ImageView>(R.id.actSavePreview)!!
        var waited = 0
        // The preview loads asynchronously, so this polls up to 50 × 100 ms for the drawable.
        while (preview.drawable == null && waited++ < 50) idle(100)
        val bitmap = (preview.drawable as BitmapDrawable).bitmap
        assertEquals(8, bitmap.width)
        // Pixel (4, 3) lies inside the 8×6 image, so it must be red.
        assertEquals(Color.RED, bitmap.getPixel(4, 3))
    }

    @Test
    fun missingFileShowsErrorAndCloses() {
        val save = save(File(folder, "gone.png").path)
        var waited = 0
        // Polls until the screen finishes itself because the path cannot be read.
        while (!save.isFinishing && waited++ < 50) idle(100)
        assertTrue(save.isFinishing)
        assertEquals(save.getString(R.string.huawei_image_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sharesNameTheAppAndTheFile() {
        val save = save()
        mapOf(
            R.id.actSaveBtnShareFacebook to "com.facebook.katana",
            R.id.actSaveBtnShareMessenger to "com.facebook.orca",
            R.id.actSaveBtnShareTwitter to "com.twitter.android",
            R.id.actSaveBtnShareInstagram to "com.instagram.android"
        ).forEach { (id, app) ->
            val send = sendOf(tap(save, id))
            // Each named share button sends straight to its app's package and carries the saved
            // file as a file uri.
            assertEquals(app, send.`package`)
            assertEquals(Uri.fromFile(file), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        }
        // With nothing registered for ACTION_SEND, More starts nothing and shows the share error
        // toast.
        assertNull(tap(save, R.id.actSaveBtnShareMore))
        assertEquals(save.getString(R.string.str_share_error), ShadowToast.getTextOfLatestToast())
        shadowOf(save.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND), receiver("org.example.share"))
        val more = sendOf(tap(save, R.id.actSaveBtnShareMore))
        // Once a receiver exists, More sends with no package set, so the chooser decides the
        // target.
        assertNull(more.`package`)
        assertEquals(Uri.fromFile(file), more.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun rateOpensMarketThenWebWhenNothingTakesIt() {
        val save = save()
        tap(save, R.id.actSaveRateApp)
        // Rate asks through a dialog first, and OK opens the market uri.
        dialogOk()
        assertEquals("market://details?id=${save.packageName}", shadowOf(save).nextStartedActivity.dataString)
        val web = "https://play.google.com/store/apps/details?id=${save.packageName}"
        // checkActivities(true) makes starts with no resolving activity fail, so the market uri is
        // refused and the screen falls back to the web address, which has a receiver.
        shadowOf(save.application).checkActivities(true)
        shadowOf(save.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)), receiver("org.example.browser"))
        tap(save, R.id.actSaveRateApp)
        dialogOk()
        assertEquals(web, shadowOf(save).nextStartedActivity.dataString)
    }

    @Test
    fun homeAndBackClearToHomeFrameArtOpensPicker() {
        val save = save()
        tap(save, R.id.actSaveLayoutHome)
        // Home is started after a delay; idling 1.1 s lets that start happen.
        idle(1100)
        val home = shadowOf(save).nextStartedActivity
        assertEquals(DirectHomeActivity::class.java.name, home.component!!.className)
        // The flags are exactly NEW_TASK with CLEAR_TASK, so Home begins a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags)
        save.onBackPressedDispatcher.onBackPressed()
        assertEquals(save.getString(R.string.str_dialog_warning_home), latestCoreDialogText(R.id.coreDialogTvMsg))
        dialogOk()
        idle(1100)
        assertEquals(DirectHomeActivity::class.java.name, shadowOf(save).nextStartedActivity.component!!.className)
        // The first creative photo item opens the picker with a frame path inside the app's
        // assets.
        save.findViewById<RecyclerView>(R.id.actSaveRvCreativePhoto)!!.getChildAt(0).performClick()
        val pick = shadowOf(save).nextStartedActivity
        assertEquals(DirectPickImageActivity::class.java.name, pick.component!!.className)
        assertTrue(pick.getStringExtra(DirectHomeActivity.INTENT_DATA_FRAME_ART)!!.startsWith("file:///android_asset/BgChange/Image/"))
    }
}
