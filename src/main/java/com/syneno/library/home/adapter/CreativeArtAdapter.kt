/*
 * Shows frame art thumbnails in a RecyclerView and reports taps through the clickItem callback.
 * setData copies the given list into the adapter's own list, shuffles it and redraws everything.
 * Binding loads each thumbnail from assets via GlideUtils, and recycling clears that load.
 */
package com.syneno.library.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.databinding.HomeItemFrameArtLayoutBinding
import com.syneno.library.background.frameart.obj.DataFrameArt
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.utils.GlideUtils

class CreativeArtAdapter(val clickItem:(DataFrameArt)->Unit) : RecyclerView.Adapter<CreativeArtAdapter.FrameArtHolder>() {

    private val mListItem : ArrayList<DataFrameArt> = arrayListOf()

    fun setData(listData : ArrayList<DataFrameArt>){
        mListItem.clear()
        mListItem.addAll(listData)
        // The order is randomized on every setData call, so positions do not match the caller's
        // list. Clicks therefore pass the item itself rather than its index.
        mListItem.shuffle()

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mListItem.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameArtHolder {
        val binding = HomeItemFrameArtLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FrameArtHolder(binding)
    }

    /**
     * Releases the thumbnail load before the holder is reused for another item.
     */
    override fun onViewRecycled(holder: FrameArtHolder) {
        GlideUtils.clearLoadImageView(holder.itemView.context,holder.mBindingView.homeItemFrameArtImgThumb)
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: FrameArtHolder, position: Int) {
        GlideUtils.loadFromAssetForImageView(holder.itemView.context, mListItem[position].pathIcon, holder.mBindingView.homeItemFrameArtImgThumb)

        // The lambda looks up mListItem at the bound position only when tapped, so it reads the
        // list as it stands at tap time.
        ClickAnim.setClickScale(holder.mBindingView.homeItemFrameArtLayoutRoot){
            clickItem(mListItem[position])
        }
    }

    inner class FrameArtHolder(val mBindingView : HomeItemFrameArtLayoutBinding) : RecyclerView.ViewHolder(mBindingView.root)

}
