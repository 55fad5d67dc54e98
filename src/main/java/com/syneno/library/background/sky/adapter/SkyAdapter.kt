/*
 * RecyclerView adapter that shows sky thumbnails from asset paths and passes the tapped path to
 * clickItem. setData replaces the contents and refreshes every row, and recycling clears each
 * row's image load.
 */
package com.syneno.library.background.sky.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.databinding.SkyLayoutItemBinding
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.utils.GlideUtils

class SkyAdapter (val clickItem : (pathImage : String)->Unit) : RecyclerView.Adapter<SkyAdapter.SkyHolder>() {

    private var mListItem = ArrayList<String>()

    /**
     * Entries are copied into the adapter's own list, so later changes to the caller's list are
     * not shown.
     */
    fun setData(listData : ArrayList<String>) {
        mListItem.clear()
        mListItem.addAll(listData)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mListItem.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkyHolder {
        return SkyHolder(SkyLayoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onViewRecycled(holder: SkyHolder) {
        // Clearing the load before reuse keeps an old image from showing on a rebound row.
        GlideUtils.clearLoadImageView(holder.itemView.context,holder.mBindingView.itemSkyImgThumb)
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: SkyHolder, position: Int) {
        GlideUtils.loadFromAssetForImageView(holder.itemView.context,mListItem[position],holder.mBindingView.itemSkyImgThumb)
        // The callback gets the path at the position this holder was bound to.
        ClickAnim.setClickScale(holder.mBindingView.itemSkyLayoutRoot) {
            clickItem.invoke(mListItem[position])
        }
    }

    inner class SkyHolder(val mBindingView : SkyLayoutItemBinding) : RecyclerView.ViewHolder(mBindingView.root)
}
