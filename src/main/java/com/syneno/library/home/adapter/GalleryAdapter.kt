/*
 * Shows media file paths as square thumbnails in a RecyclerView and reports taps by position
 * through onSelectImage. setData replaces the list, keeping the given order, and redraws
 * everything. Each bind sizes the cell, loads the file via GlideUtils, and shows a play icon only
 * for paths ending in .mp4.
 */
package com.syneno.library.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.databinding.LayoutItemGalleryBinding
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.utils.GlideUtils
import com.syneno.library.utils.LibraryUtils

class GalleryAdapter(private val onSelectImage : (Int)->Unit) : RecyclerView.Adapter<GalleryAdapter.ImageHolder>() {

    private val mListData : ArrayList<String> = arrayListOf()
    /**
     * Width and height both use a third of the screen width, so cells are square; a 1080 px wide
     * screen gives 360 by 360 px.
     */
    private val mWidthView = LibraryUtils.displayMetrics.widthPixels/3
    private val mHeightView = LibraryUtils.displayMetrics.widthPixels/3

    fun setData(listData : ArrayList<String>){
        mListData.clear()
        mListData.addAll(listData)

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val binding = LayoutItemGalleryBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ImageHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        LibraryUtils.resizeViewByPixel(holder.mBindingView.itemGalleryLayoutRoot,mWidthView,mHeightView)
        GlideUtils.loadFromPathForImageView(holder.itemView.context,mListData[position],holder.mBindingView.itemGalleryImgThumb)

        // The match is case-sensitive, so a path ending in .MP4 gets no play icon.
        if (mListData[position].endsWith(".mp4")){
            holder.mBindingView.itemGalleryImgPlay.visibility = View.VISIBLE
        }else{
            holder.mBindingView.itemGalleryImgPlay.visibility = View.GONE
        }

        // Passes the bind-time position rather than the path, so it refers to the list order last
        // given to setData.
        ClickAnim.setClickScale(holder.itemView){
            onSelectImage(position)
        }
    }

    inner class ImageHolder(val mBindingView : LayoutItemGalleryBinding) : RecyclerView.ViewHolder(mBindingView.root)
}
