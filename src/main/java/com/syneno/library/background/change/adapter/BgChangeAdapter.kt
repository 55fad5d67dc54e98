/*
 * RecyclerView adapter for background thumbnails. setData copies and shuffles the given list.
 * Binding loads each item's pathBackground through GlideUtils and wires a scaling click that
 * reports the item. Recycling clears the image before the holder is reused.
 */
package com.syneno.library.background.change.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.databinding.BgChangeLayoutItemBinding
import com.syneno.library.background.change.obj.DataBgChange
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.utils.GlideUtils
import java.util.Collections

class BgChangeAdapter(private val clickItem: (DataBgChange) -> Unit) :
    RecyclerView.Adapter<BgChangeAdapter.BgChangeHolder>() {
    private var mListItem = ArrayList<DataBgChange>()
    fun setData(listData: ArrayList<DataBgChange>) {
        mListItem.clear()
        mListItem.addAll(listData)
        // Order is randomised on every setData call; the caller's list is untouched because it was
        // copied first.
        Collections.shuffle(mListItem)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mListItem.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BgChangeHolder {
        val binding = BgChangeLayoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BgChangeHolder(binding)
    }

    override fun onViewRecycled(holder: BgChangeHolder) {
        val context = holder.itemView.context
        // Clears the thumbnail through GlideUtils before another position reuses this holder.
        GlideUtils.clearLoadImageView(context, holder.mBindingView.itemBgChangeImgThumb)
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: BgChangeHolder, position: Int) {
        val context = holder.itemView.context
        GlideUtils.loadFromAssetForImageView(context, mListItem[position].pathBackground, holder.mBindingView.itemBgChangeImgThumb)
        ClickAnim.setClickScale(holder.mBindingView.itemBgChangeLayoutRoot) {
            // The item is looked up in mListItem when clicked, using the position captured at bind
            // time.
            clickItem.invoke(mListItem[position])
        }
    }

    inner class BgChangeHolder(val mBindingView: BgChangeLayoutItemBinding) : RecyclerView.ViewHolder(mBindingView.root)

}
