/*
 * Shows a list of animation thumbnails and passes the tapped DataAnimate to clickItem. setData
 * replaces the whole list and redraws every row. Binding loads the item's pathIcon from assets
 * into the row image, and recycling clears that load.
 */
package com.syneno.library.background.animate.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.databinding.BgChangeLayoutItemBinding
import com.syneno.library.background.animate.obj.DataAnimate
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.utils.GlideUtils

class AnimateAdapter(val clickItem: (DataAnimate) -> Unit) :
    RecyclerView.Adapter<AnimateAdapter.AnimateHolder>() {

    /**
     * The adapter keeps its own list. setData copies items into it, so later changes to the
     * caller's list do not show until setData runs again.
     */
    private var mListItem = ArrayList<DataAnimate>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(listData: ArrayList<DataAnimate>) {
        mListItem.clear()
        mListItem.addAll(listData)
        notifyDataSetChanged()
    }

    override fun getItemCount() = mListItem.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnimateHolder {
        val itemBinding = BgChangeLayoutItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AnimateHolder(itemBinding)
    }

    /**
     * Clears the thumbnail load through GlideUtils before the holder is reused for another
     * position.
     */
    override fun onViewRecycled(holder: AnimateHolder) {
        GlideUtils.clearLoadImageView(holder.itemView.context, holder.mBindingView.itemBgChangeImgThumb)
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: AnimateHolder, position: Int) {
        GlideUtils.loadFromAssetForImageView(
            holder.itemView.context,
            mListItem[position].pathIcon,
            holder.mBindingView.itemBgChangeImgThumb
        )

        // A tap on the row root goes through ClickAnim.setClickScale. Its callback passes the item
        // at this bound position to clickItem.
        ClickAnim.setClickScale(holder.mBindingView.itemBgChangeLayoutRoot) {
            clickItem(mListItem[position])
        }
    }

    inner class AnimateHolder(val mBindingView: BgChangeLayoutItemBinding) :
        RecyclerView.ViewHolder(mBindingView.root)

}
