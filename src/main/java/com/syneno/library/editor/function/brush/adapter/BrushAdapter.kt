/*
 * Shows brush thumbnails in a RecyclerView with a fixed "none" entry first and a single
 * highlighted selection. setData must run before the list shows anything; it reloads the brush
 * list, shuffles it and puts null at index 0. Binding loads thumbnails from assets through Glide
 * and clears them when a row is recycled. A tap sends the position and brush (null for "none") to
 * clickItem, then moves the highlight.
 */
package com.syneno.library.editor.function.brush.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.BrushLayoutItemIconBinding
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.editor.function.brush.obj.DataBrush
import com.syneno.library.editor.function.brush.utils.BrushConstants
import com.syneno.library.utils.GlideUtils

class BrushAdapter(val clickItem: (Int, DataBrush?) -> Unit)
    : RecyclerView.Adapter<BrushAdapter.BrushHolder>() {
    private var mListIcon: ArrayList<DataBrush?> = arrayListOf()
    /**
     * Starts at 0, the "none" entry, which never draws the highlight, so no row is highlighted
     * until a tap.
     */
    private var mIndexSelect: Int = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setData(context: Context) {
        mListIcon.clear()
        mListIcon.addAll(BrushConstants.getDataBrush(context))
        // The shuffle runs before the null insert so that "none" stays at position 0.
        mListIcon.shuffle()
        // Position 0 is the "none" entry
        mListIcon.add(0, null)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mListIcon.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrushHolder {
        val mBindingView = BrushLayoutItemIconBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BrushHolder(mBindingView)
    }


    /**
     * Clearing the Glide request keeps a pending load from landing in a reused view.
     */
    override fun onViewRecycled(holder: BrushHolder) {
        GlideUtils.clearLoadImageView(
            holder.itemView.context,
            holder.mBindingView.itemIconImgThumb
        )
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: BrushHolder, position: Int) {
        if (position == 0) {
            holder.mBindingView.itemIconImgThumb.setImageResource(R.drawable.haircolor_ic_none)
        } else {
            mListIcon[position]?.let {
                GlideUtils.loadFromAssetForImageView(
                    holder.itemView.context,
                    it.itemThumb,
                    holder.mBindingView.itemIconImgThumb
                )
            }
        }

        // Position 0 is excluded, so tapping "none" removes the old highlight without drawing a
        // new one.
        if (mIndexSelect == position && position != 0) {
            holder.mBindingView.itemIconLayoutSelect.visibility = View.VISIBLE
        } else {
            holder.mBindingView.itemIconLayoutSelect.visibility = View.GONE
        }

        ClickAnim.setClickScale(holder.mBindingView.itemIconLayoutRoot) {
            clickItem(position, mListIcon[position])
            checkBgPosition(position)
        }
    }


    /**
     * Rebinds both the new and the previous row so the highlight moves; tapping the same row
     * rebinds it twice.
     */
    private fun checkBgPosition(position: Int) {
        val oldBg = mIndexSelect
        mIndexSelect = position
        notifyItemChanged(mIndexSelect)
        notifyItemChanged(oldBg)
    }


    inner class BrushHolder(val mBindingView: BrushLayoutItemIconBinding) :
        RecyclerView.ViewHolder(mBindingView.root)
}
