/*
 * Shows photos in a grid of square cells, loading each image from its path with GlideUtils and
 * reporting taps by passing the cell's index to onSelectImage. Cell size is worked out once, when
 * the adapter is built, as a third of the screen width. setData replaces the adapter's own copy of
 * the list and redraws every cell. Only items that have a path are sized, loaded and given a click
 * handler.
 */
package com.syneno.library.pickimage.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.databinding.LayoutItemLoadImageBinding
import com.syneno.library.core.clickitem.ClickAnim.Companion.setClickScale
import com.syneno.library.core.medialoader.bean.PhotoItem
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils

class ImageAdapter(private val onSelectImage: ((Int) -> Unit)) :
        RecyclerView.Adapter<ImageAdapter.ImageHolder>() {
    private var mListData = arrayListOf<PhotoItem>()
    /**
     * These stay at the values computed when the adapter was created, so a later change in screen
     * width doesn't resize the cells.
     */
    private var mWidthView: Int = 0
    private var mHeightView: Int = 0

    init {
        // Square cells, three per screen width
        mWidthView = LibraryUtils.displayMetrics.widthPixels / 3
        // Integer division, e.g. a width of 1080 or 1081 px both give 360×360 cells.
        mHeightView = LibraryUtils.displayMetrics.widthPixels / 3
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(listData: ArrayList<PhotoItem>) {
        mListData.clear()
        mListData.addAll(listData)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val binding = LayoutItemLoadImageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ImageHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        mListData[position].also {
            it.path?.also {
                // Applied at each bind so that the root layout takes the computed size, whatever
                // size the inflated layout had.
                LibraryUtils.resizeViewByPixel(
                    holder.mBindingView.itemImageLayoutRoot,
                    mWidthView,
                    mHeightView
                )
                GlideUtils.loadFromPathForImageView(
                    holder.itemView.context, it, holder.mBindingView.itemImageImgThumb
                )
                holder.itemView.setClickScale {
                    onSelectImage(position)
                }
            }
        }
    }

    inner class ImageHolder(val mBindingView: LayoutItemLoadImageBinding) :
            RecyclerView.ViewHolder(mBindingView.root)
}
