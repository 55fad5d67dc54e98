/*
 * Gives typed access to the brush_layout_item_icon layout: a RelativeLayout root, a
 * RoundedImageView and a second RelativeLayout found below it by id, plus a field that reuses the
 * root. Both inflate overloads inflate the layout and hand the root to bind, which builds the
 * object through the private constructor or throws a NullPointerException naming the first absent
 * id.
 */
package com.syneno.cutout.remove.eraser.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syneno.cutout.remove.eraser.background.R;

/**
 * Binds R.layout.brush_layout_item_icon; itemIconLayoutRoot and the root are one view.
 */
public final class BrushLayoutItemIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView itemIconImgThumb;

  @NonNull
  public final RelativeLayout itemIconLayoutRoot;

  @NonNull
  public final RelativeLayout itemIconLayoutSelect;

  /**
   * Private and called only from bind, which passes the same reference for rootView and
   * itemIconLayoutRoot.
   */
  private BrushLayoutItemIconBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView itemIconImgThumb, @NonNull RelativeLayout itemIconLayoutRoot,
      @NonNull RelativeLayout itemIconLayoutSelect) {
    this.rootView = rootView;
    this.itemIconImgThumb = itemIconImgThumb;
    this.itemIconLayoutRoot = itemIconLayoutRoot;
    this.itemIconLayoutSelect = itemIconLayoutSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrushLayoutItemIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrushLayoutItemIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the item root; the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.brush_layout_item_icon, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrushLayoutItemIconBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which the exception names.
    int id;
    missingId: {
      id = R.id.itemIconImgThumb;
      RoundedImageView itemIconImgThumb = ViewBindings.findChildViewById(rootView, id);
      if (itemIconImgThumb == null) {
        break missingId;
      }

      id = R.id.itemIconLayoutSelect;
      RelativeLayout itemIconLayoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemIconLayoutSelect == null) {
        break missingId;
      }

      // No lookup is done here: findChildViewById searches only below rootView, so the view that
      // carries the root's own id is taken by casting rootView instead.
      RelativeLayout itemIconLayoutRoot = (RelativeLayout) rootView;

      // Both casts of rootView are to RelativeLayout; a root of another type fails with
      // ClassCastException, but only after both children were found.
      return new BrushLayoutItemIconBinding((RelativeLayout) rootView, itemIconImgThumb,
          itemIconLayoutRoot, itemIconLayoutSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
