/*
 * Exposes the views of the layout_item_filter layout through typed fields. Inflation runs through
 * the three-argument inflate into bind, which verifies the thumbnail child exists before building
 * the instance. The root RelativeLayout is stored both as rootView and as itemFilterLayoutRoot, so
 * both name one view. Binding fails with a NullPointerException carrying the resource name of the
 * missing view.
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

public final class LayoutItemFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView itemFilterImgThumb;

  @NonNull
  public final RelativeLayout itemFilterLayoutRoot;

  private LayoutItemFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView itemFilterImgThumb,
      @NonNull RelativeLayout itemFilterLayoutRoot) {
    this.rootView = rootView;
    this.itemFilterImgThumb = itemFilterImgThumb;
    this.itemFilterLayoutRoot = itemFilterLayoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent gives the root no parent-derived layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs layout params, because the inflater is told not to attach.
    // Attachment happens below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.itemFilterImgThumb;
      RoundedImageView itemFilterImgThumb = ViewBindings.findChildViewById(rootView, id);
      if (itemFilterImgThumb == null) {
        break missingId;
      }

      // The layout root is reused as this field rather than being looked up by id. The cast fails
      // with ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout itemFilterLayoutRoot = (RelativeLayout) rootView;

      return new LayoutItemFilterBinding((RelativeLayout) rootView, itemFilterImgThumb,
          itemFilterLayoutRoot);
    }
    // This is the failure path after a break, where id is the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
