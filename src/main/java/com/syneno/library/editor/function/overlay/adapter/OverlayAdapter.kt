/*
 * Shows overlay thumbnails in a RecyclerView, with a fixed "none" entry at position 0 followed by
 * the asset paths given to setData. Binding sets a drawable for position 0 and loads every other
 * path from assets through GlideUtils, and recycling clears that load. A tap reports the position
 * and the path to clickItem, and the "none" entry reports an empty string.
 */
package com.syneno.library.editor.function.overlay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.LayoutItemOverlayBinding
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.utils.GlideUtils

class OverlayAdapter(val clickItem: (/*position*/Int,/*path*/String) -> Unit) :
    RecyclerView.Adapter<OverlayAdapter.OverlayHolder>() {

    private val mListItem = ArrayList<String>()

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not show here. Inserting the blank entry at index 0 shifts every path up by one, so list
     * index and adapter position match: 3 paths give an item count of 4.
     */
    fun setData(listData: ArrayList<String>) {
        mListItem.clear()
        mListItem.addAll(listData)
        // first item is the "none" entry
        mListItem.add(0,"")
        // The whole list is replaced, so every row is refreshed instead of a changed range.
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return mListItem.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OverlayHolder {
        val binding = LayoutItemOverlayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OverlayHolder(binding)
    }

    override fun onViewRecycled(holder: OverlayHolder) {

        // The image load on this thumbnail is cleared before the holder is reused for another
        // position.
        GlideUtils.clearLoadImageView(
            holder.itemView.context,
            holder.mBindingView.itemOverlayImgThumb
        )
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: OverlayHolder, position: Int) {
        if (position == 0) {

            holder.mBindingView.itemOverlayImgThumb.setImageResource(R.drawable.haircolor_ic_none)
        } else {
            GlideUtils.loadFromAssetForImageView(
                holder.itemView.context,
                mListItem[position],
                holder.mBindingView.itemOverlayImgThumb
            )

        }
        // The position is captured at bind time, and the lambda reads mListItem at that index when
        // tapped.
        ClickAnim.setClickScale(holder.mBindingView.itemOverlayLayoutRoot) {
            clickItem.invoke(position,mListItem[position])
        }
    }

    inner class OverlayHolder(val mBindingView: LayoutItemOverlayBinding) :
        RecyclerView.ViewHolder(mBindingView.root) {

    }
}
