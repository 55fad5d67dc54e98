/*
 * Exercises the image picker both as reached from Home and as started directly with extras: the
 * storage and camera permission flows, the folder list, single and multiple picks, and the back
 * confirmation. FakeMediaStore is registered under the MediaStore authority and backed by an
 * in-memory SQLite table. photos() writes a real PNG file and inserts a matching row, so the
 * picker's query finds both the row and the file on disk. openPicker and startPicker grant storage
 * unless told not to, build the activity and then call waitLoaded, which every later check on the
 * lists depends on. The extension helpers lay out RecyclerViews at a fixed size so their view
 * holders exist to be tapped, and they idle after each click so posted and delayed work runs.
 */
package com.syneno.cutout.remove.eraser.background

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.AppTestSupport.follow
import com.syneno.cutout.remove.eraser.background.AppTestSupport.idle
import com.syneno.cutout.remove.eraser.background.direct.DirectBgRemoveActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectFrameArtActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectHomeActivity
import com.syneno.cutout.remove.eraser.background.direct.DirectPickImageActivity
import com.syneno.library.background.frameart.ui.FrameArtActivity
import com.syneno.library.core.permissionutils.PermissionConstants
import com.syneno.library.pickimage.ui.PickImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The image picker as a user meets it from Home: permissions, folders, picks, camera and back. */
@RunWith(RobolectricTestRunner::class)
class PickImageTest {
    /** Stands in for the device's MediaStore: rows of the image files a test writes. */
    class FakeMediaStore : ContentProvider() {
        /**
         * SQLiteDatabase.create(null) gives an in-memory database that lives as long as this
         * provider, which is one test instance. The columns are named after MediaStore image
         * columns, and date_added carries the order that photos() gives each row.
         */
        val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _display_name TEXT, _data TEXT, bucket_display_name TEXT, date_added INTEGER)")
        }
        override fun onCreate() = true
        /**
         * Passes the projection, selection, arguments and sort order straight to SQLite and
         * ignores the uri, so every query is answered from the single images table.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            db.query("images", projection, selection, args, null, null, sort)
        /**
         * Inserts, deletes and updates through the resolver do nothing; only photos() fills the
         * table, and it writes to db directly.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Building the provider with MediaStore.AUTHORITY registers it, so the app's content resolver
     * sends MediaStore queries to this fake.
     */
    private val media = Robolectric.buildContentProvider(FakeMediaStore::class.java)
        .create(ProviderInfo().apply { authority = MediaStore.AUTHORITY }).get()
    /**
     * The app's own storage permission list; tests compare requested permissions against it and
     * grant it as a whole.
     */
    private val storage = PermissionConstants.listPermissionsStorage

    /** Writes one small image per name into its album folder, newest last, and lists it in MediaStore. */
    private fun photos(vararg albumAndName: Pair<String, String>): List<String> = albumAndName.mapIndexed { i, (album, name) ->
        val file = File(app.filesDir, "$album/$name.png").apply { parentFile!!.mkdirs() }
        // An 8×8 ARGB bitmap compressed to PNG leaves a real, decodable image at the path that the
        // row records.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        media.db.insert("images", null, ContentValues().apply {
            // date_added is the argument index, so later pairs are newer. For example,
            // photos("Camera" to "old", "Camera" to "new") gives 0 and 1, and the tests expect
            // "new" at grid position 0.
            put("_display_name", file.name); put("_data", file.path); put("bucket_display_name", album); put("date_added", i)
        })
        // Paths come back in argument order, so paths[i] belongs to the i-th pair.
        file.path
    }

    /** Home -> tap [button] -> the picker, with storage granted first when [grant]. */
    private fun openPicker(button: Int = R.id.actHomeImgRemoveBg, grant: Boolean = true): PickImageActivity {
        // Granting before Home is built means the picker finds storage already allowed and loads
        // at once instead of requesting it.
        if (grant) shadowOf(app).grantPermissions(*storage)
        val home = Robolectric.buildActivity(DirectHomeActivity::class.java).setup().get()
        home.v<View>(button).performClick()
        // follow builds the activity that Home started; the cast fails if the tap opened anything
        // other than the picker.
        return (follow(home) as PickImageActivity).also { waitLoaded(it) }
    }

    private fun startPicker(vararg extras: Pair<String, Any>): PickImageActivity {
        shadowOf(app).grantPermissions(*storage)
        val intent = Intent(app, DirectPickImageActivity::class.java)
        // Ints and Booleans keep their type as extras; anything else is put as its string form, so
        // callers can pass constants or file names alike.
        extras.forEach { (k, v) -> when (v) { is Int -> intent.putExtra(k, v); is Boolean -> intent.putExtra(k, v); else -> intent.putExtra(k, "$v") } }
        return Robolectric.buildActivity(DirectPickImageActivity::class.java, intent).setup().get().also { waitLoaded(it) }
    }

    private fun waitLoaded(pick: Activity) {
        // Idles 100 ms at a time while the loading layout is visible, for at most 100 rounds
        // (about ten seconds). The final idle() then runs whatever the finished load posted.
        repeat(100) { if (pick.v<View>(R.id.actPickImageLayoutLoading).visibility == View.VISIBLE) idle(100) }
        idle()
    }

    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> android.app.Dialog.v(id: Int): T = findViewById<T>(id)!!
    private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)
    /**
     * Measuring and laying out at exactly 1080×1920 makes the RecyclerView bind its visible rows;
     * without a layout pass, findViewHolderForAdapterPosition may find no holder to tap.
     */
    private fun Activity.rv(id: Int) = v<RecyclerView>(id).also { it.measure(exactly(1080), exactly(1920)); it.layout(0, 0, 1080, 1920) }
    private fun Activity.tapItem(id: Int, position: Int, child: Int = 0) {
        val item = rv(id).findViewHolderForAdapterPosition(position)!!.itemView
        (if (child == 0) item else item.v<View>(child)).performClick()
        idle()
    }
    private fun Activity.tap(id: Int) { v<View>(id).performClick(); idle() }
    private fun Activity.text(id: Int) = v<TextView>(id).text.toString()
    private fun Activity.shown(id: Int) = v<View>(id).visibility == View.VISIBLE
    /**
     * Taps a button in the latest dialog, then idles 1.5 s so any delayed work after the dismiss
     * has run.
     */
    private fun dialogTap(id: Int) { ShadowDialog.getLatestDialog().v<View>(id).performClick(); idle(1500) }

    /** Idles through the interstitial step until the picker starts the next screen. */
    private fun nextStarted(pick: Activity): Intent {
        // Polls up to 50 × 100 ms until a started intent with a component appears. peek leaves
        // that intent queued, so the nextStartedActivity that follows pops the same one.
        repeat(50) { if (shadowOf(pick).peekNextStartedActivity()?.component == null) idle(100) }
        return shadowOf(pick).nextStartedActivity!!
    }

    /**
     * Used when the picker returns its picks instead of starting a tool: it must be finishing,
     * with RESULT_OK, and hold the path list under KEY_CHOOSE_IMAGE_FINISH.
     */
    private fun resultList(pick: Activity): List<String> {
        idle(1500)
        assertTrue(pick.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        return shadowOf(pick).resultIntent.getStringArrayListExtra(PickImageActivity.KEY_CHOOSE_IMAGE_FINISH)!!
    }

    @Test
    fun storageIsAskedForAndGrantingLoadsThePhotos() {
        photos("Camera" to "a")
        val pick = openPicker(grant = false)
        // Without the grant, the picker requests storage itself; the recorded request is reused
        // below to send the answer back.
        val asked = shadowOf(pick).lastRequestedPermission
        assertEquals(storage.toList(), asked.requestedPermissions.toList())
        // There is no adapter yet, because nothing is listed until permission is given.
        assertEquals(null, pick.rv(R.id.actPickImageRvImage).adapter)
        shadowOf(app).grantPermissions(*storage)
        @Suppress("DEPRECATION")
        pick.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0, 0))
        waitLoaded(pick)
        assertEquals(1, pick.rv(R.id.actPickImageRvImage).adapter!!.itemCount)
    }

    @Test
    fun deniedStorageShowsRationaleAndDecliningClosesThePicker() {
        val pick = openPicker(grant = false)
        // With the rationale flag set, the denial counts as an ordinary refusal, so the picker
        // shows the "allow permission" message.
        storage.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        @Suppress("DEPRECATION")
        pick.onRequestPermissionsResult(2001, storage, IntArray(storage.size) { -1 })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.permission_txt_allow_permission), dialog.v<TextView>(R.id.coreDialogTvMsg).text.toString())
        dialogTap(R.id.coreDialogBtnCancel)
        assertTrue(pick.isFinishing)
    }

    @Test
    fun permanentlyDeniedStorageOffersTheAppSettings() {
        val pick = openPicker(grant = false)
        // The rationale flag is left unset here, so the same denial is treated as permanent and
        // the dialog shows the "denied" message.
        @Suppress("DEPRECATION")
        pick.onRequestPermissionsResult(2001, storage, IntArray(storage.size) { -1 })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.permission_txt_denied_permission), dialog.v<TextView>(R.id.coreDialogTvMsg).text.toString())
        // Registering a receiver for the app-details intent lets that start resolve; OK then opens
        // it for a result, and the picker finishes.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", app.packageName, null)), ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "settings"; name = "Details" } })
        dialogTap(R.id.coreDialogBtnOk)
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(pick).nextStartedActivityForResult.intent.action)
        assertTrue(pick.isFinishing)
    }

    @Test
    fun partialPhotoAccessOpensThePickerWithManage() {
        // API 34+: access to the user's selected photos only counts as granted, and Manage asks again.
        photos("Camera" to "a")
        val pick = openPicker(grant = false)
        // Only the user-selected photos permission is granted. The results -1 and 0 mark the first
        // storage entry denied and the second one granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        @Suppress("DEPRECATION")
        pick.onRequestPermissionsResult(2001, storage, intArrayOf(-1, 0))
        waitLoaded(pick)
        assertEquals(1, pick.rv(R.id.actPickImageRvImage).adapter!!.itemCount)
        assertTrue(pick.shown(R.id.actPickImageLayoutManage14))
        pick.tap(R.id.actPickImageLayoutManage14)
        // Tapping Manage requests the full storage set again.
        assertEquals(storage.toList(), shadowOf(pick).lastRequestedPermission.requestedPermissions.toList())
        // A second picker opened from Home asks for nothing and still shows Manage, because the
        // partial grant still stands.
        val again = openPicker(grant = false)
        assertEquals(null, shadowOf(again).lastRequestedPermission)
        assertTrue(again.shown(R.id.actPickImageLayoutManage14))
    }

    @Test
    fun foldersListAllImagesFirstThenEachAlbum() {
        // Two Camera photos and one Shots photo should give the folder rows All images 3, Camera 2
        // and Shots 1.
        photos("Camera" to "c1", "Shots" to "s1", "Camera" to "c2")
        val pick = openPicker()
        assertEquals("All images", pick.text(R.id.actPickImageTvFolder))
        pick.tap(R.id.actPickImageLayoutFolder)
        assertTrue(pick.shown(R.id.actPickImageRvFolder))
        val rows = pick.rv(R.id.actPickImageRvFolder)
        // Each row is read as name:count, so the order and the counts are checked together.
        val names = (0 until 3).map { rows.findViewHolderForAdapterPosition(it)!!.itemView }
            .map { it.v<TextView>(R.id.itemFolderTvName).text.toString() + ":" + it.v<TextView>(R.id.itemFolderTvSize).text }
        assertEquals(listOf("All images:3", "Camera:2", "Shots:1"), names)
        // Position 2 is Shots; choosing it hides the folder list and narrows the grid to its one
        // photo.
        pick.tapItem(R.id.actPickImageRvFolder, 2)
        assertFalse(pick.shown(R.id.actPickImageRvFolder))
        assertEquals("Shots", pick.text(R.id.actPickImageTvFolder))
        assertEquals(1, pick.rv(R.id.actPickImageRvImage).adapter!!.itemCount)
    }

    @Test
    fun noPhotosShowsTheEmptyLayout() {
        val pick = openPicker()
        // The fake store has no rows, so the empty layout shows in place of the pick layout.
        assertTrue(pick.shown(R.id.actPickImageLayoutEmpty))
        assertFalse(pick.shown(R.id.actPickImageLayoutPick))
    }

    @Test
    fun tappingAPhotoStartsTheToolWithItsPath() {
        val paths = photos("Camera" to "old", "Camera" to "new")
        val pick = openPicker(R.id.actHomeImgRemoveBg)
        // Position 0 holds "new", the newest by date_added, so the tool receives paths[1].
        pick.tapItem(R.id.actPickImageRvImage, 0)
        val next = nextStarted(pick)
        assertEquals(DirectBgRemoveActivity::class.java.name, next.component!!.className)
        assertEquals(listOf(paths[1]), next.getStringArrayListExtra("KEY_CHOOSE_IMAGE_FINISH"))
        assertTrue(pick.isFinishing)
    }

    @Test
    fun multiplePickFillsTheStripClearsAndStarts() {
        val paths = photos("A" to "1", "A" to "2", "A" to "3")
        // PICK_MULTIPLE_PHOTO is passed as both key and value. SET_RESULT_FINISH makes the picker
        // hand its picks back as a result, which resultList checks.
        val pick = startPicker(PickImageActivity.PICK_MULTIPLE_PHOTO to PickImageActivity.PICK_MULTIPLE_PHOTO,
            PickImageActivity.SET_RESULT_FINISH to true)
        // The selection strip stays hidden until something is picked.
        assertFalse(pick.shown(R.id.actPickImageLayoutMulti))
        pick.tapItem(R.id.actPickImageRvImage, 0)
        pick.tapItem(R.id.actPickImageRvImage, 1)
        assertTrue(pick.shown(R.id.actPickImageLayoutMulti))
        // Two taps give a count of 2 and two strip items.
        assertEquals("2", pick.text(R.id.actPickImageTvSelect))
        assertEquals(2, pick.rv(R.id.actPickImageRvSelect).adapter!!.itemCount)
        pick.tap(R.id.actPickImageLayoutClearAll)
        assertEquals(0, pick.rv(R.id.actPickImageRvSelect).adapter!!.itemCount)
        assertFalse(pick.shown(R.id.actPickImageLayoutMulti))
        // After Clear all, one tap on position 2 (the oldest photo, paths[0]) makes up the whole
        // result.
        pick.tapItem(R.id.actPickImageRvImage, 2)
        pick.tap(R.id.actPickImageLayoutStart)
        assertEquals(listOf(paths[0]), resultList(pick))
    }

    @Test
    fun multiplePickWithoutResultStartsTheToolWithItsData() {
        val paths = photos("A" to "1", "A" to "2")
        // Without SET_RESULT_FINISH, the picker starts the frame-art tool itself and passes the
        // frame data on under FrameArtActivity's own key.
        val pick = startPicker(PickImageActivity.PICK_MULTIPLE_PHOTO to PickImageActivity.PICK_MULTIPLE_PHOTO,
            DirectHomeActivity.INTENT_FRAME_ART to DirectHomeActivity.INTENT_FRAME_ART, DirectHomeActivity.INTENT_DATA_FRAME_ART to "frame.png")
        pick.tapItem(R.id.actPickImageRvImage, 0)
        pick.tapItem(R.id.actPickImageRvImage, 1)
        pick.tap(R.id.actPickImageLayoutStart)
        val next = nextStarted(pick)
        assertEquals(DirectFrameArtActivity::class.java.name, next.component!!.className)
        assertEquals("frame.png", next.getStringExtra(FrameArtActivity.INTENT_DATA_FRAME_ART_VIEW))
        // Grid positions 0 and 1 hold paths[1] and paths[0], and the list keeps the order of the
        // taps.
        assertEquals(listOf(paths[1], paths[0]), next.getStringArrayListExtra("KEY_CHOOSE_IMAGE_FINISH"))
    }

    @Test
    fun theLimitWarnsAndAddsNothing() {
        photos("A" to "1", "A" to "2", "A" to "3")
        val pick = startPicker(PickImageActivity.PICK_MULTIPLE_PHOTO to PickImageActivity.PICK_MULTIPLE_PHOTO,
            PickImageActivity.KEY_NUMBER_IMAGE to 2)
        (0..2).forEach { pick.tapItem(R.id.actPickImageRvImage, it) }
        // The third tap is refused with a toast and adds nothing, so the count stays at 2.
        assertEquals("You can pick up to 2 images.", ShadowToast.getTextOfLatestToast())
        assertEquals("2", pick.text(R.id.actPickImageTvSelect))
        assertEquals(2, pick.rv(R.id.actPickImageRvSelect).adapter!!.itemCount)
    }

    @Test
    fun removingFromTheStripKeepsStripAndListInStep() {
        val paths = photos("A" to "1", "A" to "2", "A" to "3")
        val pick = startPicker(PickImageActivity.PICK_MULTIPLE_PHOTO to PickImageActivity.PICK_MULTIPLE_PHOTO,
            PickImageActivity.SET_RESULT_FINISH to true)
        (0..2).forEach { pick.tapItem(R.id.actPickImageRvImage, it) }
        // Strip item 1 is deleted twice: after the first delete the old item 2 moves to index 1
        // and is deleted too, leaving only the first pick.
        pick.tapItem(R.id.actPickImageRvSelect, 1, R.id.itemSaveImageLayoutDelete)
        pick.tapItem(R.id.actPickImageRvSelect, 1, R.id.itemSaveImageLayoutDelete)
        assertEquals("1", pick.text(R.id.actPickImageTvSelect))
        assertEquals(1, pick.rv(R.id.actPickImageRvSelect).adapter!!.itemCount)
        // Grid position 1 is then picked again, so the result is paths[2] (from position 0)
        // followed by paths[1].
        pick.tapItem(R.id.actPickImageRvImage, 1)
        pick.tap(R.id.actPickImageLayoutStart)
        assertEquals(listOf(paths[2], paths[1]), resultList(pick))
    }

    @Test
    fun cameraPhotoIsPicked() {
        val pick = openPicker()
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        pick.tap(R.id.actPickImageLayoutCamera)
        // The camera button asks for CAMERA before any capture is started.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(pick).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        @Suppress("DEPRECATION")
        pick.onRequestPermissionsResult(2002, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val capture = shadowOf(pick).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        @Suppress("DEPRECATION")
        val out = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The capture writes to a uri from the app's own provider authority.
        assertEquals(com.syneno.library.utils.LibraryUtils.appProvider, out.authority)
        // Writing a 6×4 JPEG to that uri plays the part of the camera app.
        app.contentResolver.openOutputStream(out)!!.use { Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The result is RESULT_OK with no data, so the picker works from the output uri it chose
        // itself and then passes a file path on.
        shadowOf(pick).receiveResult(capture, Activity.RESULT_OK, null)
        val picked = nextStarted(pick).getStringArrayListExtra("KEY_CHOOSE_IMAGE_FINISH")!!.single()
        // A width of 6 shows that the picked file is the captured image.
        assertEquals(6, BitmapFactory.decodeFile(picked).width)
    }

    @Test
    fun backClosesTheFolderListThenAsksBeforeLeaving() {
        photos("A" to "1")
        val pick = openPicker()
        pick.tap(R.id.actPickImageLayoutFolder)
        // The first back only closes the folder list; the picker stays open.
        pick.onBackPressedDispatcher.onBackPressed()
        assertFalse(pick.shown(R.id.actPickImageRvFolder))
        assertFalse(pick.isFinishing)
        // The second back asks for confirmation, and OK finishes the picker.
        pick.onBackPressedDispatcher.onBackPressed()
        assertEquals(app.getString(R.string.str_dialog_warning_back),
            ShadowDialog.getLatestDialog().v<TextView>(R.id.coreDialogTvMsg).text.toString())
        dialogTap(R.id.coreDialogBtnOk)
        assertTrue(pick.isFinishing)
    }
}
