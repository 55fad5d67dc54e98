package com.syneno.library.editor.function.brush.utils

import android.content.Context
import com.syneno.library.editor.function.brush.obj.DataBrush
import java.io.IOException

object BrushConstants {
    private const val ASSET_ROOT_PATH = "file:///android_asset/"
    private const val ASSET_ROOT_FOLDER_BRUSH = "Brush"
    private const val ASSET_ROOT_FOLDER_BRUSH_CHILD = "icon"

    fun getDataBrush(context: Context): ArrayList<DataBrush> {
        val listData = ArrayList<DataBrush>()
        try {
            // AssetManager.list takes a path relative to the asset root, so the URI prefix is
            // added only to the stored strings.
            val listFolder = context.assets.list(ASSET_ROOT_FOLDER_BRUSH)
            listFolder?.let { nameFolder ->
                if (nameFolder.isNotEmpty()) {
                    nameFolder.forEach {
                        val dataBrush = DataBrush()
                        dataBrush.itemThumb = ASSET_ROOT_PATH + ASSET_ROOT_FOLDER_BRUSH + "/" + it + "/thumb.jpg"
                        val listChildIcon = context.assets.list(ASSET_ROOT_FOLDER_BRUSH + "/" + it + "/" + ASSET_ROOT_FOLDER_BRUSH_CHILD)
                        listChildIcon?.let { nameChildIcon ->
                            if (nameChildIcon.isNotEmpty()) {
                                nameChildIcon.forEach { nameIcon ->
                                    dataBrush.listChildIcon.add(ASSET_ROOT_PATH + ASSET_ROOT_FOLDER_BRUSH + "/" + it + "/" + ASSET_ROOT_FOLDER_BRUSH_CHILD + "/" + nameIcon)
                                }
                            }
                        }
                        // A folder with no icon entries still yields a DataBrush, with an empty
                        // icon list.
                        listData.add(dataBrush)
                    }
                }
            }
        } catch (ignore: IOException) {
        }
        // An IOException from any listing ends the scan and returns the brushes gathered before
        // it.
        return listData
    }

    const val BRUSH = "brush"
    const val ERASER = "eraser"
}
