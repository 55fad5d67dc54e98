/*
 * Backs a RecyclerView of spiral thumbnails. setData copies the caller's list and puts an empty
 * DataSpiral in front, so each input item sits one position later. Binding shows a fixed icon at
 * position 0 and loads every other item's pathIcon through GlideUtils. Recycling clears that load
 * so a reused holder keeps no old image, and a click hands the bound item to clickItem.
 */
package com.syneno.library.editor.function.spiral.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.LayoutItemSpiralBinding
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.editor.function.spiral.obj.DataSpiral
import com.syneno.library.utils.GlideUtils

/**
 * Receives the clicked item; position 0 passes an empty DataSpiral, the "none" entry.
 */
class SpiralAdapter(val clickItem: (DataSpiral) -> Unit) :
    RecyclerView.Adapter<SpiralAdapter.SpiralHolder>() {

    /**
     * Owned copy: after setData, adding to or removing from the caller's list does not change what
     * the adapter shows.
     */
    private val mListItem = ArrayList<DataSpiral>()

    fun setData(listData: ArrayList<DataSpiral>) {
        mListItem.clear()
        mListItem.addAll(listData)
        // first item is the "none" entry
        mListItem.add(0, DataSpiral())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mListItem.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpiralHolder {
        val binding = LayoutItemSpiralBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpiralHolder(binding)
    }

    override fun onViewRecycled(holder: SpiralHolder) {
        GlideUtils.clearLoadImageView(holder.itemView.context, holder.mBindingView.itemSpiralImgThumb)
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: SpiralHolder, position: Int) {
        val data = mListItem[position]
        // Position 0 is always the inserted DataSpiral(), so its pathIcon is never loaded.
        if (position == 0) {
            holder.mBindingView.itemSpiralImgThumb.setImageResource(R.drawable.haircolor_ic_none)
        } else {
            GlideUtils.loadFromAssetForImageView(holder.itemView.context, data.pathIcon, holder.mBindingView.itemSpiralImgThumb)
        }
        // The lambda captures the item bound now; a later rebind of this holder sets a new one.
        ClickAnim.setClickScale(holder.mBindingView.itemSpiralLayoutRoot) {
            clickItem.invoke(data)
        }
    }

    inner class SpiralHolder(val mBindingView: LayoutItemSpiralBinding) :
        RecyclerView.ViewHolder(mBindingView.root)
}
