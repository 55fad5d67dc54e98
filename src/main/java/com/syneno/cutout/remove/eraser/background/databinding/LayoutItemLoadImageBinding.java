/*
 * Wraps the layout_item_load_image layout in typed fields for its thumbnail and root. Inflation
 * flows through the three-argument inflate into bind. bind requires the thumbnail child and reuses
 * the root RelativeLayout as itemImageLayoutRoot, so that field and getRoot return one view. If
 * the thumbnail is absent, binding throws a NullPointerException with its resource name.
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

public final class LayoutItemLoadImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView itemImageImgThumb;

  @NonNull
  public final RelativeLayout itemImageLayoutRoot;

  private LayoutItemLoadImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView itemImageImgThumb, @NonNull RelativeLayout itemImageLayoutRoot) {
    this.rootView = rootView;
    this.itemImageImgThumb = itemImageImgThumb;
    this.itemImageLayoutRoot = itemImageLayoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemLoadImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemLoadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved, and addView below does the
    // attaching. This needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_load_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemLoadImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.itemImageImgThumb;
      RoundedImageView itemImageImgThumb = ViewBindings.findChildViewById(rootView, id);
      if (itemImageImgThumb == null) {
        break missingId;
      }

      // The root fills this field directly instead of through a lookup. A root that is not a
      // RelativeLayout makes the cast throw.
      RelativeLayout itemImageLayoutRoot = (RelativeLayout) rootView;

      return new LayoutItemLoadImageBinding((RelativeLayout) rootView, itemImageImgThumb,
          itemImageLayoutRoot);
    }
    // Only the break path reaches here, and id is the thumbnail id, since that is the one lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
