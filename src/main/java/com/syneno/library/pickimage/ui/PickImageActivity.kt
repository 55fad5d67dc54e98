/*
 * Lets the user choose images from the device gallery or the camera, gated behind storage and
 * camera permissions. onCreate decides whether storage access must be requested first. Once access
 * is settled, initView reads the intent extras, wires three adapters (folders, images, current
 * selection) and loads photos through MediaLoader. Taps on images either finish at once (single
 * mode) or collect paths up to a cap (multiple mode). finishChooseImage then either returns a
 * result intent or hands the paths to mUiPickImageListener. CODE_PERMISSION and LIST_PERMISSION
 * record which request is pending, so the shared permission callback knows whether to build the
 * view or open the camera.
 */
package com.syneno.library.pickimage.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.application.GlobalApplication
import com.syneno.cutout.remove.eraser.background.databinding.ActivityPickImageBinding
import com.syneno.library.base.BaseActivity
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.core.medialoader.MediaLoader
import com.syneno.library.core.medialoader.bean.PhotoFolder
import com.syneno.library.core.medialoader.bean.PhotoItem
import com.syneno.library.core.medialoader.bean.PhotoResult
import com.syneno.library.core.medialoader.callback.OnPhotoLoaderCallBack
import com.syneno.library.core.permissionutils.PermissionAppUtils
import com.syneno.library.core.permissionutils.PermissionConstants
import com.syneno.library.core.permissionutils.PermissionResultListener
import com.syneno.library.core.permissionutils.handleOnRequestPermissionResult
import com.syneno.library.core.permissionutils.openAppDetailSettings
import com.syneno.library.core.permissionutils.requestPermissionsActivity
import com.syneno.library.core.permissionutils.shouldAskPermissionStorage14
import com.syneno.library.core.permissionutils.shouldAskPermissions
import com.syneno.library.pickimage.adapter.FolderAdapter
import com.syneno.library.pickimage.adapter.ImageAdapter
import com.syneno.library.pickimage.adapter.SelectAdapter
import com.syneno.library.pickimage.callback.UiPickImageListener
import com.syneno.library.utils.FileUtils
import com.syneno.library.utils.LibraryUtils
import java.io.File

/**
 * Open so another activity can extend it; every close and finish action is routed through
 * mUiPickImageListener, so nothing closes the screen unless that listener is set.
 */
open class PickImageActivity : BaseActivity() {
    lateinit var mBindingView: ActivityPickImageBinding

    private var mFolderAdapter: FolderAdapter? = null
    private var mImageAdapter: ImageAdapter? = null
    private var mSelectAdapter: SelectAdapter? = null

    /**
     * When true, finishing sets an activity result; when false, the paths go to the listener's
     * onFinish instead.
     */
    private var mResultFinish = false
    private var mMustPickAllImage = false

    private var cameraFile: File? = null

    var mUiPickImageListener: UiPickImageListener? = null

    companion object {
        const val KEY_CHOOSE_IMAGE_FINISH = "KEY_CHOOSE_IMAGE_FINISH"
        const val KEY_CHOOSE_IMAGE_HAIR_MODEL = "KEY_CHOOSE_IMAGE_HAIR_MODEL"
        const val PICK_A_PHOTO = "PICK_A_PHOTO"
        const val PICK_MULTIPLE_PHOTO = "PICK_MULTIPLE_PHOTO"
        const val KEY_NUMBER_IMAGE = "KEY_NUMBER_IMAGE"
        const val MUST_PICK_ALL_IMAGE = "MUST_PICK_ALL_IMAGE"
        const val SET_RESULT_FINISH = "SET_RESULT_FINISH"
    }

    // 2001 = storage permission request, 2002 = camera permission request
    private var CODE_PERMISSION = 2001
    /**
     * Always reassigned together with CODE_PERMISSION, so a rationale retry or a return from
     * settings re-requests the same set that was pending.
     */
    private var LIST_PERMISSION: Array<String> = PermissionConstants.listPermissionsStorage

    /**
     * Multiple-select mode is on only when the PICK_MULTIPLE_PHOTO extra carries exactly the
     * string PICK_MULTIPLE_PHOTO; any other value keeps single-pick behaviour.
     */
    private var mIntentFromSelectImage: String = PICK_A_PHOTO
    /**
     * Cap for multiple mode; it stays 9 unless KEY_NUMBER_IMAGE is supplied.
     */
    private var mNumberMaxImages = 9
    /**
     * Kept in the same order as the SelectAdapter items, so the index that adapter reports on
     * removal also removes the matching path here.
     */
    private val mListPathImageSelected = ArrayList<String>()
    /**
     * After loading, index 0 is always the synthetic all-images folder, followed by the loader's
     * folders in their original order.
     */
    private val mListAllFolder = ArrayList<PhotoFolder>()
    /**
     * The images of the folder now shown; positions reported by ImageAdapter index into this list.
     */
    private val mListImage = ArrayList<PhotoItem>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBindingView = ActivityPickImageBinding.inflate(layoutInflater)
        setContentView(mBindingView.root)
        // On API 34 and above, shouldAskPermissionStorage14 makes a second check. If it says no
        // request is needed, the view opens even though the full storage list is not granted, and
        // initView then shows the Manage14 button so access can be requested later.
        if (this.shouldAskPermissions(PermissionConstants.listPermissionsStorage)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (this.shouldAskPermissionStorage14()) {
                    requestPermissionStorage()
                } else {
                    initView()
                }
            } else {
                requestPermissionStorage()
            }
        } else {
            initView()
        }
    }

    private fun requestPermissionStorage() {
        // Recording the code and list before asking lets onRequestPermissionsResult and
        // onActivityResult tell a storage request from a camera request.
        CODE_PERMISSION = 2001
        LIST_PERMISSION = PermissionConstants.listPermissionsStorage
        this.requestMultiplePermissionWithListener(CODE_PERMISSION, LIST_PERMISSION)
    }

    private fun requestPermissionCamera() {
        CODE_PERMISSION = 2002
        LIST_PERMISSION = PermissionConstants.listPermissionsCamera
        this.requestMultiplePermissionWithListener(CODE_PERMISSION, LIST_PERMISSION)
    }

    private fun setClick() {
        ClickAnim.setClickScale(mBindingView.actPickImageLayoutBack) {
            mUiPickImageListener?.clickClose()
        }
        ClickAnim.setClickScale(mBindingView.actPickImageLayoutCamera) {
            requestPermissionCamera()
        }
        ClickAnim.setClickScale(mBindingView.actPickImageLayoutFolder) {
            if (isShowListFolder()) {
                goneListFolderVertical()
            } else {
                visibleListFolderVertical()
            }
        }
        ClickAnim.setClickScale(mBindingView.actPickImageLayoutClearAll) {
            // Clears both the path list and the adapter so their indexes stay aligned, then hides
            // the selection bar.
            mListPathImageSelected.clear()
            mSelectAdapter?.clear()
            checkShowLayoutSelect()
        }
        ClickAnim.setClickScale(mBindingView.actPickImageLayoutStart) {
            finishChooseImage()
        }
        ClickAnim.setClickScale(mBindingView.actPickImageLayoutManage14) {
            requestPermissionStorage()
        }
    }

    private fun initView() {
        setClick()
        // initView can run a second time after storage is granted from the Manage14 button; this
        // resets the selection, and the adapters are rebuilt below.
        mListPathImageSelected.clear()
        if (intent.hasExtra(PICK_MULTIPLE_PHOTO)) {
            intent.getStringExtra(PICK_MULTIPLE_PHOTO)?.let {
                mIntentFromSelectImage = it
            }
        }
        if (intent.hasExtra(KEY_NUMBER_IMAGE)) {
            mNumberMaxImages = intent.getIntExtra(KEY_NUMBER_IMAGE, 1)
        }
        if (intent.hasExtra(MUST_PICK_ALL_IMAGE)) {
            mMustPickAllImage = intent.getBooleanExtra(MUST_PICK_ALL_IMAGE, false)
        }
        if (intent.hasExtra(SET_RESULT_FINISH)) {
            mResultFinish = intent.getBooleanExtra(SET_RESULT_FINISH, false)
        }

        // The adapters must exist before loadDataFolder, because the loader callback pushes data
        // straight into them.
        initViewListFolder()
        initViewImageAdapter()
        initSaveAdapter()
        loadDataFolder()

        // The button stays visible on API 34+ while the full storage list is still missing; below
        // API 34 it is never shown here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (this.shouldAskPermissions(PermissionConstants.listPermissionsStorage)) {
                mBindingView.actPickImageLayoutManage14.visibility = View.VISIBLE
            } else {
                mBindingView.actPickImageLayoutManage14.visibility = View.GONE
            }
        }
    }

    private fun initViewListFolder() {
        // The callback receives a folder index; the image list is replaced in place so
        // ImageAdapter positions refer to the new folder.
        mFolderAdapter = FolderAdapter {
            goneListFolderVertical()
            mListImage.clear()
            mListImage.addAll(mListAllFolder[it].items)
            mImageAdapter?.setData(mListImage)
            setNameFolder(mListAllFolder[it].name)
        }
        mBindingView.actPickImageRvFolder.adapter = mFolderAdapter
    }

    private fun setNameFolder(name: String?) {
        // Clearing first makes a null folder name show as blank rather than the previous name.
        mBindingView.actPickImageTvFolder.text = ""
        name?.let {
            mBindingView.actPickImageTvFolder.text = name
        }
    }

    fun goneListFolderVertical() {
        // The arrow is rotated 180 degrees while the folder list is hidden and 0 while it is
        // shown; the folder button toggles between these two states.
        mBindingView.actPickImageImgDown.rotation = 180f
        mBindingView.actPickImageRvFolder.visibility = View.GONE
    }

    private fun visibleListFolderVertical() {
        mBindingView.actPickImageImgDown.rotation = 0f
        mBindingView.actPickImageRvFolder.visibility = View.VISIBLE
    }

    fun isShowListFolder(): Boolean {
        return mBindingView.actPickImageRvFolder.visibility == View.VISIBLE
    }

    private fun initViewImageAdapter() {
        // In single mode one tap adds one path and finishes at once. For example, tapping position
        // 4 returns a list holding only mListImage[4].path.
        mImageAdapter = ImageAdapter {
            if (mIntentFromSelectImage == PICK_MULTIPLE_PHOTO) {
                addPathSelect(mListImage[it])
            } else {
                mListPathImageSelected.add(mListImage[it].path)
                finishChooseImage()
            }
        }
        mBindingView.actPickImageRvImage.adapter = mImageAdapter
    }

    private fun addPathSelect(item: PhotoItem) {
        // With the default cap of 9 and nine paths selected, the tenth tap only shows the warning
        // toast, formatted with 9, and selects nothing.
        if (mListPathImageSelected.size >= mNumberMaxImages) {
            LibraryUtils.showToast(this, resources.getString(R.string.str_pick_image_warning_max_pick).format(mNumberMaxImages.toString()))
        } else {
            mListPathImageSelected.add(item.path)
            mSelectAdapter?.addItem(item)
            // Scrolls the selection strip toward its newest entry.
            mBindingView.actPickImageRvSelect.smoothScrollToPosition(mListPathImageSelected.size)
            checkShowLayoutSelect()
        }
    }

    private fun initSaveAdapter() {
        mSelectAdapter = SelectAdapter {
            // The index comes from SelectAdapter and is assumed to match this list's order, which
            // addPathSelect and the clear-all action keep.
            mListPathImageSelected.removeAt(it)
            checkShowLayoutSelect()
        }
        mBindingView.actPickImageRvSelect.adapter = mSelectAdapter
    }

    private fun checkShowLayoutSelect() {
        // The counter and the bar's visibility both follow the path list, so the bar hides when
        // the last item is removed.
        mBindingView.actPickImageTvSelect.text = mListPathImageSelected.size.toString()
        if (mListPathImageSelected.size > 0) {
            mBindingView.actPickImageLayoutMulti.visibility = View.VISIBLE
        } else {
            mBindingView.actPickImageLayoutMulti.visibility = View.GONE
        }
    }

    private fun finishChooseImage() {
        if (mResultFinish)
            chooseImageWithResult()
        else
            chooseImageWithListener()
    }

    private fun chooseImageWithListener() {
        mUiPickImageListener?.onFinish(mListPathImageSelected)
    }

    /**
     * The intent is the same object passed to setResult, so extras added afterwards travel with
     * the result. Closing is left to the listener's clickClose.
     */
    fun chooseImageWithResult() {
        val intent = Intent()
        setResult(RESULT_OK, intent)
        intent.putStringArrayListExtra(KEY_CHOOSE_IMAGE_FINISH, mListPathImageSelected)
        mUiPickImageListener?.clickClose()
    }

    private fun loadDataFolder() {
        mBindingView.actPickImageLayoutLoading.visibility = View.VISIBLE
        // If the loader reports a null result nothing is updated and the loading overlay stays
        // visible.
        MediaLoader.getLoader().loadPhotos(this, object : OnPhotoLoaderCallBack {
            override fun onResult(result: PhotoResult?) {
                result?.let { photoResult ->
                    mListAllFolder.clear()
                    mListAllFolder.addAll(photoResult.folders)
                    // For example, three device folders holding 40 photos in total give four
                    // entries, with "all images" listing all 40 at index 0.
                    val mAllImageFolder = PhotoFolder().apply {
                        name = getString(R.string.str_pick_image_all_image)
                        items.addAll(photoResult.items)
                    }
                    mListAllFolder.add(0, mAllImageFolder)
                    mFolderAdapter?.setData(mListAllFolder)
                    mListImage.clear()
                    mListImage.addAll(photoResult.items)
                    mImageAdapter?.setData(mListImage)
                    setNameFolder(mListAllFolder[0].name)
                    checkShowLayoutNoImage()
                    mBindingView.actPickImageLayoutLoading.visibility = View.GONE
                }
            }
        })
    }

    private fun checkShowLayoutNoImage() {
        // Folders are never empty after a load because of the synthetic entry, so in practice the
        // empty state depends on whether any photos were found.
        if (mListAllFolder.isNotEmpty() && mListImage.isNotEmpty()) {
            mBindingView.actPickImageLayoutEmpty.visibility = View.GONE
            mBindingView.actPickImageLayoutPick.visibility = View.VISIBLE
            mBindingView.actPickImageLayoutFolder.visibility = View.VISIBLE
        } else {
            mBindingView.actPickImageLayoutEmpty.visibility = View.VISIBLE
            mBindingView.actPickImageLayoutPick.visibility = View.GONE
            mBindingView.actPickImageLayoutFolder.visibility = View.GONE
        }
    }

    fun openCamera() {
        LibraryUtils.enableStrictMode()
        val cameraPicIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // resolveActivity returns null when no installed app handles image capture, which leads to
        // the toast below.
        if (cameraPicIntent.resolveActivity(packageManager) != null) {
            // Stored in a field because the camera app writes to this file and onActivityResult
            // later reads its path; if no file can be made, the capture is not started.
            cameraFile = FileUtils.getNewFileInDir(this)
            if (cameraFile == null) {
                LibraryUtils.showToast(this, R.string.str_pick_image_error_camera)
            } else {
                // Set before launching the camera and cleared in onActivityResult whatever the
                // outcome.
                GlobalApplication.isUseCamera = true
                cameraPicIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileUtils.getFileUri(this, LibraryUtils.appProvider, cameraFile!!)
                )
                // 2003 = camera capture request
                startActivityForResult(cameraPicIntent, 2003)
            }
        } else {
            LibraryUtils.showToast(this, R.string.str_pick_image_no_camera_app)
        }
    }

    /**
     * Each model image reports a drawable resource id through onFinish instead of a file path;
     * repeated calls re-register the same click handlers.
     */
    fun showWomenHairstylesModel() {
        mBindingView.actPickImageLayoutHairModel.visibility = View.VISIBLE
        mBindingView.actPickImageLayoutHairWomenModel.visibility = View.VISIBLE
        ClickAnim.setClickScale(mBindingView.actPickImageImgWomenModel1) {
            mUiPickImageListener?.onFinish(R.drawable.pick_image_model_woman_1)
        }
        ClickAnim.setClickScale(mBindingView.actPickImageImgWomenModel2) {
            mUiPickImageListener?.onFinish(R.drawable.pick_image_model_woman_2)
        }
        ClickAnim.setClickScale(mBindingView.actPickImageImgWomenModel3) {
            mUiPickImageListener?.onFinish(R.drawable.pick_image_model_woman_3)
        }
    }

    /**
     * Mirrors the women's variant with the men's layout and drawables.
     */
    fun showMenHairstylesModel() {
        mBindingView.actPickImageLayoutHairModel.visibility = View.VISIBLE
        mBindingView.actPickImageLayoutHairMenModel.visibility = View.VISIBLE
        ClickAnim.setClickScale(mBindingView.actPickImageImgMenModel1) {
            mUiPickImageListener?.onFinish(R.drawable.pick_image_model_man_1)
        }
        ClickAnim.setClickScale(mBindingView.actPickImageImgMenModel2) {
            mUiPickImageListener?.onFinish(R.drawable.pick_image_model_man_2)
        }
        ClickAnim.setClickScale(mBindingView.actPickImageImgMenModel3) {
            mUiPickImageListener?.onFinish(R.drawable.pick_image_model_man_3)
        }
    }

    //-----------------------------------------------------------------------------------LISTENER PERMISSION-----------------------------------------------------------------------------------//
    // multiple permission
    private fun requestMultiplePermissionWithListener(
        requestCode: Int,
        mListPermission: Array<String>,
    ) {
        // requestCode is stored by the caller in CODE_PERMISSION before this call, so the result
        // handler can match the response.
        this.requestPermissionsActivity(
            mListPermission,
            requestCode
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both the pending code and the code received are passed in, and the outcome is dispatched
        // to the listener below.
        handleOnRequestPermissionResult(
            CODE_PERMISSION,
            requestCode,
            permissions,
            grantResults,
            object : PermissionResultListener {
                override fun onPermissionRationaleShouldBeShown() {
                    PermissionAppUtils.showDialogAllow(
                        this@PickImageActivity,
                        {
                            // Retries the pending set with its own code, so a storage retry stays
                            // a storage request.
                            requestPermissions(LIST_PERMISSION, CODE_PERMISSION)
                        },
                        {
                            runOnUiThread {
                                LibraryUtils.showToast(
                                this@PickImageActivity,
                                R.string.permission_txt_allow_permission
                            ) }
                            // Only a declined storage request closes the screen; declining the
                            // camera keeps the gallery usable and shows only the toast.
                            if (CODE_PERMISSION == 2001) {
                                mUiPickImageListener?.clickClose()
                            }
                        }
                    )
                }

                override fun onPermissionPermanentlyDenied() {
                    PermissionAppUtils.showDialogDenied(
                        this@PickImageActivity,
                        {
                            // The screen closes right after opening settings, so the settings
                            // result is not handled by this instance.
                            this@PickImageActivity.openAppDetailSettings()
                            mUiPickImageListener?.clickClose()
                        },
                        {
                            runOnUiThread { LibraryUtils.showToast(
                                this@PickImageActivity,
                                R.string.permission_txt_allow_permission
                            ) }
                            if (CODE_PERMISSION == 2001) {
                                mUiPickImageListener?.clickClose()
                            }
                        }
                    )
                }

                // Storage approval builds the gallery view; any other pending code (camera)
                // launches the capture.
                override fun onPermissionGranted() {
                    if (CODE_PERMISSION == 2001) {
                        initView()
                    } else {
                        // Failures while starting the camera are swallowed, so the user simply
                        // stays on the picker.
                        try {
                            openCamera()
                        } catch (_: Exception) {

                        }
                    }
                }
            }
        )
    }

    //-----------------------------------------------------------------------------------ON ACTIVITY RESULT-----------------------------------------------------------------------------------//
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cleared before the result code is checked, so a cancelled capture also resets the flag.
        GlobalApplication.isUseCamera = false
        // Cancelled results for every request code are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // return from the permission settings screen
                2000 -> {
                    // Asks again for whatever CODE_PERMISSION and LIST_PERMISSION recorded before
                    // the user left.
                    requestMultiplePermissionWithListener(
                        CODE_PERMISSION,
                        LIST_PERMISSION,
                    )
                }

                2003 -> {
                    try {
                        if (cameraFile == null) {
                            runOnUiThread {
                                LibraryUtils.showToast(this, R.string.str_pick_image_error_camera_retrieve)
                            }
                        } else {
                            if (mIntentFromSelectImage == PICK_MULTIPLE_PHOTO) {
                                // Wraps the captured file in a PhotoItem so it goes through the
                                // same cap check and selection strip as a gallery tap.
                                addPathSelect(PhotoItem(0, System.currentTimeMillis().toString(), cameraFile!!.path))
                            } else {
                                // In single mode the captured photo alone completes the pick, just
                                // like a single gallery tap.
                                mListPathImageSelected.add(cameraFile!!.path)
                                finishChooseImage()
                            }
                        }
                    } catch (e: Exception) {
                        runOnUiThread {
                            LibraryUtils.showToast(this, R.string.str_pick_image_error_camera_retrieve)
                        }
                    }
                }
            }
        }
    }
}
