/*
 * Builds lists of asset paths for animated backgrounds. getDataAnimate walks two folder levels
 * under a fixed asset root and returns one list per category, where each entry holds its
 * asset-relative folder and a thumbnail URI. getListAnimateFromFolder takes such a folder and
 * lists its frame files as asset URIs. The mutable FPS field is read by UIUpdater when it is
 * built.
 */
package com.syneno.library.background.animate.utils

import android.content.Context
import com.syneno.library.background.animate.obj.DataAnimate

object AnimateUtils {
    private const val ASSET_ROOT_FOLDER_ANIMATE = "BgChange/Video"
    @JvmField var ANIMATE_COMPRESS_FORMAT_FILE = ".jpg"
    @JvmField var ANIMATE_FORMAT_FILE_NAME = "anim_%06d"
    @JvmField var ANIMATE_FPS = 90
    /**
     * Prefix that turns asset-relative paths into asset URIs; pathFolder is stored without it so
     * it can be passed back to assets.list.
     */
    private var ASSET_ROOT_PATH = "file:///android_asset/"

    fun getDataAnimate(context: Context): ArrayList<ArrayList<DataAnimate>> {
        val listItem = ArrayList<ArrayList<DataAnimate>>()
        val listFolderAnimate = context.assets.list(ASSET_ROOT_FOLDER_ANIMATE)
        // A missing or empty root gives an empty outer list.
        if (listFolderAnimate.isNullOrEmpty()){
            return listItem
        }
        for (folder in listFolderAnimate) {
            val arrayList = ArrayList<DataAnimate>()
            val listAnimate = context.assets.list("$ASSET_ROOT_FOLDER_ANIMATE/$folder")
            if (listAnimate != null) {
                if (listAnimate.isNotEmpty()) {
                    for (animate in listAnimate) {
                        val dataAnimate = DataAnimate()
                        dataAnimate.pathFolder = "$ASSET_ROOT_FOLDER_ANIMATE/$folder/$animate"
                        // Assumes each animation folder holds thumb.jpg; this is not checked.
                        dataAnimate.pathIcon = "${ASSET_ROOT_PATH}$ASSET_ROOT_FOLDER_ANIMATE/$folder/$animate/thumb.jpg"
                        arrayList.add(dataAnimate)
                    }
                }
            }
            // Each category is added even when empty or unreadable, so outer indices follow the
            // folder order from assets.list.
            listItem.add(arrayList)
        }

        return listItem
    }

    fun getListAnimateFromFolder(context: Context, pathFolder: String): ArrayList<String> {
        val listAnimate = ArrayList<String>()
        val listAnimateFolder = context.assets.list("$pathFolder/data")
        if (listAnimateFolder.isNullOrEmpty()){
            return listAnimate
        }
        for (path in listAnimateFolder) {
            listAnimate.add("$ASSET_ROOT_PATH$pathFolder/data/$path")
        }
        return listAnimate
    }
}
