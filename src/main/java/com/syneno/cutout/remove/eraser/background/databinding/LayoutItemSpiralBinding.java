/*
 * Binds the layout_item_spiral layout to typed fields for its thumbnail and root. Both inflate
 * overloads delegate to bind, which requires the thumbnail child and throws a NullPointerException
 * naming it if absent. The root RelativeLayout is reused as itemSpiralLayoutRoot, so that field
 * and getRoot refer to the same view.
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

public final class LayoutItemSpiralBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView itemSpiralImgThumb;

  @NonNull
  public final RelativeLayout itemSpiralLayoutRoot;

  private LayoutItemSpiralBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView itemSpiralImgThumb, @NonNull RelativeLayout itemSpiralLayoutRoot) {
    this.rootView = rootView;
    this.itemSpiralImgThumb = itemSpiralImgThumb;
    this.itemSpiralLayoutRoot = itemSpiralLayoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSpiralBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSpiralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params, since attaching is left to addView below. A true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_spiral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSpiralBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.itemSpiralImgThumb;
      RoundedImageView itemSpiralImgThumb = ViewBindings.findChildViewById(rootView, id);
      if (itemSpiralImgThumb == null) {
        break missingId;
      }

      // This field is the root itself rather than a looked-up child. A root of a different type
      // makes the cast throw ClassCastException.
      RelativeLayout itemSpiralLayoutRoot = (RelativeLayout) rootView;

      return new LayoutItemSpiralBinding((RelativeLayout) rootView, itemSpiralImgThumb,
          itemSpiralLayoutRoot);
    }
    // The only way here is the break, with id still set to the thumbnail id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
