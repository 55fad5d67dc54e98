/*
 * Binds the layout_item_overlay layout so callers reach its thumbnail and root through fields.
 * Both inflate overloads hand the built tree to bind, which checks for the thumbnail and otherwise
 * throws with the missing resource's name. The root RelativeLayout is kept as rootView and also
 * published as itemOverlayLayoutRoot, so the two are the same object.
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

public final class LayoutItemOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView itemOverlayImgThumb;

  @NonNull
  public final RelativeLayout itemOverlayLayoutRoot;

  private LayoutItemOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView itemOverlayImgThumb,
      @NonNull RelativeLayout itemOverlayLayoutRoot) {
    this.rootView = rootView;
    this.itemOverlayImgThumb = itemOverlayImgThumb;
    this.itemOverlayLayoutRoot = itemOverlayLayoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for layout params, because the inflater does not attach. The
    // addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemOverlayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.itemOverlayImgThumb;
      RoundedImageView itemOverlayImgThumb = ViewBindings.findChildViewById(rootView, id);
      if (itemOverlayImgThumb == null) {
        break missingId;
      }

      // The layout root itself is this field, with no lookup. The cast throws ClassCastException
      // if the root is another view type.
      RelativeLayout itemOverlayLayoutRoot = (RelativeLayout) rootView;

      return new LayoutItemOverlayBinding((RelativeLayout) rootView, itemOverlayImgThumb,
          itemOverlayLayoutRoot);
    }
    // This is reached through the break, when the thumbnail lookup returned null and id still
    // holds its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
