/*
 * Shows photo folders in a RecyclerView, each row giving the folder's name, its image count and a
 * thumbnail. Taps are reported by passing the row's index to onSelectFolder. setData replaces the
 * adapter's own copy of the list and redraws every row, and onBindViewHolder reads that copy by
 * position, so the index passed back refers to the list last given to setData.
 */
package com.syneno.library.pickimage.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.LayoutItemListFolderBinding
import com.syneno.library.core.clickitem.ClickAnim.Companion.setClickScale
import com.syneno.library.core.medialoader.bean.PhotoFolder
import com.syneno.library.utils.GlideUtils

class FolderAdapter(private val onSelectFolder: ((Int) -> Unit)) :
        RecyclerView.Adapter<FolderAdapter.FolderHolder>() {
    /**
     * Filled from setData rather than holding the caller's list, so later changes to the caller's
     * list don't show here until setData is called again.
     */
    private var mListData = arrayListOf<PhotoFolder>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(listData: ArrayList<PhotoFolder>) {
        mListData.clear()
        mListData.addAll(listData)
        // Redraws every row, because the old and new lists can differ in any way and no finer
        // change notice is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderHolder {
        val binding =
            LayoutItemListFolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FolderHolder(binding)
    }

    override fun onBindViewHolder(holder: FolderHolder, position: Int) {
        mListData[position].also {
            holder.mBindingView.itemFolderTvName.text = mListData[position].name
            // Shows how many items the folder holds, e.g. a folder with 12 photos shows "12".
            holder.mBindingView.itemFolderTvSize.text = mListData[position].items.size.toString()
            // Folder thumbnail is its first image, or a placeholder when empty
            if (mListData[position].items.isNotEmpty()) {
                GlideUtils.loadFromPathForImageView(
                    holder.itemView.context,
                    mListData[position].items[0].path,
                    holder.mBindingView.itemFolderImgThumb
                )
            } else {
                // Set explicitly so that a recycled row doesn't keep the thumbnail of the folder
                // it showed before.
                holder.mBindingView.itemFolderImgThumb.setImageResource(R.drawable.ic_pick_image_thumb)
            }
            // The index given is the position this row was bound at.
            holder.itemView.setClickScale {
                onSelectFolder(position)
            }
        }
    }

    inner class FolderHolder(val mBindingView: LayoutItemListFolderBinding) :
            RecyclerView.ViewHolder(mBindingView.root)
}
