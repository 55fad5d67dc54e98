/*
 * Shows frame-art entries as RecyclerView rows. setData replaces the backing list and redraws
 * everything, and each bound row loads its pathIcon through GlideUtils. A tap on the row root goes
 * through ClickAnim.setClickScale to the clickItem lambda given at construction.
 */
package com.syneno.library.background.frameart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.databinding.FrameArtLayoutItemBinding
import com.syneno.library.background.frameart.obj.DataFrameArt
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.utils.GlideUtils

class FrameArtAdapter(
    val clickItem : (DataFrameArt) -> Unit
) : RecyclerView.Adapter<FrameArtAdapter.FrameArtHolder>() {

    /**
     * The adapter keeps its own list object, so later changes to the caller's list object don't
     * reach it.
     */
    private val mListItem = ArrayList<DataFrameArt>()

    fun setData(listData: ArrayList<DataFrameArt>) {
        mListItem.clear()
        mListItem.addAll(listData)
        // The whole list is redrawn because old and new entries are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mListItem.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameArtHolder {
        return FrameArtHolder(
            FrameArtLayoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onViewRecycled(holder: FrameArtHolder) {
        // Hands the thumbnail view to GlideUtils before the holder is reused for another entry.
        GlideUtils.clearLoadImageView(
            holder.itemView.context,
            holder.mBindingView.itemFrameArtImgThumb
        )
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: FrameArtHolder, position: Int) {

        GlideUtils.loadFromAssetForImageView(
            holder.itemView.context,
            mListItem[position].pathIcon,
            holder.mBindingView.itemFrameArtImgThumb
        )

        ClickAnim.setClickScale(holder.mBindingView.itemFrameArtLayoutRoot){
            // Reads the entry at the position this holder was bound with.
            clickItem(mListItem[position])
        }

    }

    inner class FrameArtHolder(val mBindingView: FrameArtLayoutItemBinding) :
        RecyclerView.ViewHolder(mBindingView.root)
}
