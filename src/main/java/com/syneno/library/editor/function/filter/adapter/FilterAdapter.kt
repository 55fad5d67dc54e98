/*
 * Shows filter thumbnails in a RecyclerView, with an extra first entry for no filter that shows a
 * fixed drawable. setData copies the caller's list and inserts an empty string at index 0, so each
 * supplied item sits one position later. A tap reports the position and its string to clickItem.
 * Thumbnails loaded through GlideUtils are cleared when a holder is recycled.
 */
package com.syneno.library.editor.function.filter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syneno.cutout.remove.eraser.background.R
import com.syneno.cutout.remove.eraser.background.databinding.LayoutItemFilterBinding
import com.syneno.library.core.clickitem.ClickAnim
import com.syneno.library.utils.GlideUtils

class FilterAdapter(val clickItem: (Int, String) -> Unit) : RecyclerView.Adapter<FilterAdapter.FilterHolder>() {

  private var mListItem = ArrayList<String>()

  fun setData(listData: ArrayList<String>) {
    // Clearing first makes setData replace the items rather than append to them.
    mListItem.clear()
    mListItem.addAll(listData)
    // Position 0 is the "no filter" item
    mListItem.add(0, "")
    notifyDataSetChanged()
  }

  override fun getItemCount() = mListItem.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterHolder {
    val binding = LayoutItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return FilterHolder(binding)
  }

  override fun onViewRecycled(holder: FilterHolder) {
    // Clears the loaded or pending image so a reused row does not keep a stale thumbnail.
    GlideUtils.clearLoadImageView(holder.itemView.context, holder.mBindingView.itemFilterImgThumb)
    super.onViewRecycled(holder)
  }

  override fun onBindViewHolder(holder: FilterHolder, position: Int) {
    if (position == 0) {
      holder.mBindingView.itemFilterImgThumb.setImageResource(R.drawable.haircolor_ic_none)
    } else {
      // Entries after index 0 are handed to GlideUtils as asset paths.
      GlideUtils.loadFromAssetForImageView(holder.itemView.context, mListItem[position], holder.mBindingView.itemFilterImgThumb)
    }
    ClickAnim.setClickScale(holder.mBindingView.itemFilterLayoutRoot) {
      // For position 0 the listener receives the empty string.
      clickItem(position, mListItem[position])
    }
  }

  inner class FilterHolder(val mBindingView: LayoutItemFilterBinding) : RecyclerView.ViewHolder(mBindingView.root)
}
