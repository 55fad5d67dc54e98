/*
 * Keeps the strip of picked photos, each showing a thumbnail and a delete control. The list grows
 * one item at a time through addItem, is emptied by clear, or is replaced whole by setData.
 * Tapping delete passes the row's index to removeItemSave, then removes that item from the
 * adapter's own list and redraws everything.
 */
package com.syneno.library.pickimage.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.databinding.LayoutItemSaveImageBinding
import com.syneno.library.core.clickitem.ClickAnim.Companion.setClickScale
import com.syneno.library.core.medialoader.bean.PhotoItem
import com.syneno.library.utils.GlideUtils

class SelectAdapter(private val removeItemSave: ((Int) -> Unit)) :
        RecyclerView.Adapter<SelectAdapter.ImageSaveHolder>() {
    private var mListData = arrayListOf<PhotoItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(listData: ArrayList<PhotoItem>) {
        mListData.clear()
        mListData.addAll(listData)
        notifyDataSetChanged()
    }

    fun addItem(item: PhotoItem) {
        mListData.add(item)
        // The new item is always last, so only that slot is announced, e.g. with 3 items already
        // shown, index 3 is inserted.
        notifyItemInserted(mListData.size - 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        mListData.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageSaveHolder {
        val binding = LayoutItemSaveImageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ImageSaveHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ImageSaveHolder, position: Int) {
        mListData[position].also {
            // If the path is null, no image is loaded into this row.
            it.path?.also {
                GlideUtils.loadFromPathForImageView(
                    holder.itemView.context, it, holder.mBindingView.itemSaveImageImgThumb
                )
            }
        }
        // Set outside the path check, so a row can be deleted even when its item has no path.
        holder.mBindingView.itemSaveImageLayoutDelete.setClickScale {
            // Runs before removeAt, so the callback gets the index while the item is still in this
            // list; the full refresh then rebinds every row so each one holds its new position.
            removeItemSave(position)
            mListData.removeAt(position)
            notifyDataSetChanged()
        }
    }

    inner class ImageSaveHolder(val mBindingView: LayoutItemSaveImageBinding) :
            RecyclerView.ViewHolder(mBindingView.root)
}
