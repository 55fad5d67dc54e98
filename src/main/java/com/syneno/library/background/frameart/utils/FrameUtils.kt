package com.syneno.library.background.frameart.utils

import android.content.Context
import com.syneno.library.background.frameart.obj.DataFrameArt
import com.syneno.library.utils.LibraryUtils

object FrameUtils {
    private var ASSET_ROOT_PATH = "file:///android_asset/"
    private val ASSET_ROOT_FOLDER_FRAME_ART = "BgChange/Image"

    fun getDataFrameArt(context: Context): ArrayList<ArrayList<DataFrameArt>> {
        val listCategory = ArrayList<ArrayList<DataFrameArt>>()
        val listBg = ArrayList<String>()
        val listFg = ArrayList<String>()
        val listMask = ArrayList<String>()
        val listFgScreen = ArrayList<String>()
        val listIcon = ArrayList<String>()

        // assets.list returns child names; null or empty means no categories, so an empty outer
        // list is returned.
        val curListCategory = context.assets.list(ASSET_ROOT_FOLDER_FRAME_ART)
        if(!curListCategory.isNullOrEmpty()) {
            for (inCategory in curListCategory) {
                val listItem = ArrayList<DataFrameArt>()
                // These lists are shared by all categories, so clearing them here keeps one
                // category's paths out of the next.
                listBg.clear()
                listFg.clear()
                listMask.clear()
                listFgScreen.clear()
                listIcon.clear()

                val curItemArr = context.assets.list("$ASSET_ROOT_FOLDER_FRAME_ART/$inCategory/data")
                if(curItemArr != null && curItemArr.isNotEmpty()) {
                    for (inItem in curItemArr) {
                        // Only the screen layer is checked for existence; these three paths are
                        // built without checking.
                        listBg.add("$ASSET_ROOT_PATH$ASSET_ROOT_FOLDER_FRAME_ART/$inCategory/data/$inItem/layer_1.png")
                        listMask.add("$ASSET_ROOT_PATH$ASSET_ROOT_FOLDER_FRAME_ART/$inCategory/data/$inItem/layer_2_mask.png")
                        listFg.add("$ASSET_ROOT_PATH$ASSET_ROOT_FOLDER_FRAME_ART/$inCategory/data/$inItem/layer_3.png")

                        // The screen layer is optional; an empty path marks it as absent
                        val curPathScreen = "$ASSET_ROOT_FOLDER_FRAME_ART/$inCategory/data/$inItem/layer_4_screen.png"
                        if(LibraryUtils.isFileExistsInAssets(context, curPathScreen)) {
                            listFgScreen.add("$ASSET_ROOT_PATH$curPathScreen")
                        } else {
                            listFgScreen.add("")
                        }
                    }
                }

                // Thumbnails are matched to data folders only by listing order, not by name.
                val itemIconArr = context.assets.list("$ASSET_ROOT_FOLDER_FRAME_ART/$inCategory/thumb")
                if(itemIconArr != null && itemIconArr.isNotEmpty()) {
                    for (inIcon in itemIconArr) {
                        listIcon.add("$ASSET_ROOT_PATH$ASSET_ROOT_FOLDER_FRAME_ART/$inCategory/thumb/$inIcon")
                    }
                }

                // A count mismatch, such as 5 data folders but 4 thumbs, leaves this category
                // empty; listFgScreen gets one entry per data item, so it always matches listBg.
                if(listBg.size == listFg.size && listFg.size == listMask.size && listMask.size == listIcon.size) {
                    for(i in listBg.indices) {
                        val dataItem = DataFrameArt()
                        dataItem.pathBackground = listBg[i]
                        dataItem.pathMask = listMask[i]
                        dataItem.pathForeground = listFg[i]
                        dataItem.pathOverlayMode = listFgScreen[i]
                        dataItem.pathIcon = listIcon[i]
                        listItem.add(dataItem)
                    }
                }

                // Empty categories are still added, so outer indexes follow the category folder
                // listing.
                listCategory.add(listItem)

            }
        }

        return listCategory
    }

}
