/*
 * Gives typed access to the layout_item_save_image layout, which holds a thumbnail and a
 * RelativeLayout child named itemSaveImageLayoutDelete. inflate builds the tree and passes it to
 * bind, which finds the thumbnail first and then the delete layout. Both must exist, or binding
 * throws with the name of the first one missing. Here the RelativeLayout field is a child found by
 * id, not the root.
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

public final class LayoutItemSaveImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView itemSaveImageImgThumb;

  @NonNull
  public final RelativeLayout itemSaveImageLayoutDelete;

  private LayoutItemSaveImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView itemSaveImageImgThumb,
      @NonNull RelativeLayout itemSaveImageLayoutDelete) {
    this.rootView = rootView;
    this.itemSaveImageImgThumb = itemSaveImageImgThumb;
    this.itemSaveImageLayoutDelete = itemSaveImageLayoutDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSaveImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSaveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only supplies layout params. The addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_save_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSaveImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.itemSaveImageImgThumb;
      RoundedImageView itemSaveImageImgThumb = ViewBindings.findChildViewById(rootView, id);
      if (itemSaveImageImgThumb == null) {
        break missingId;
      }

      // id is updated before this second lookup. If the thumbnail is present but this child is
      // not, the exception names itemSaveImageLayoutDelete.
      id = R.id.itemSaveImageLayoutDelete;
      RelativeLayout itemSaveImageLayoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemSaveImageLayoutDelete == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutItemSaveImageBinding((RelativeLayout) rootView, itemSaveImageImgThumb,
          itemSaveImageLayoutDelete);
    }
    // id is whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
