/*
 * Lists the BgChange/Travel asset folder and wraps each file name in a background entry, giving
 * one entry per asset in listing order.
 */
package com.syneno.library.background.change.utils

import android.content.Context
import com.syneno.library.background.change.obj.DataBgChange

object BgChangeUtils {
    private var ASSET_ROOT_PATH = "file:///android_asset/"
    private const val ASSET_ROOT_FOLDER_TRAVEL = "BgChange/Travel"
    fun getDataBackground(context: Context): ArrayList<DataBgChange> {
        val listBg = ArrayList<DataBgChange>()
        val files = context.assets.list(ASSET_ROOT_FOLDER_TRAVEL)
        // A null or empty listing returns the empty list.
        if (files.isNullOrEmpty()) return listBg
        for (item in files) {
            val dataBgChange = DataBgChange().apply {
                pathBackground = ASSET_ROOT_PATH + ASSET_ROOT_FOLDER_TRAVEL + "/" + item
            }
            listBg.add(dataBgChange)
        }
        return listBg
    }
}
