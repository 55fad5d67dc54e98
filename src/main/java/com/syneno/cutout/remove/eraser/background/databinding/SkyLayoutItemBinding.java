/*
 * Binds one sky_layout_item tree for a list item. The tree holds a rounded thumbnail plus the root
 * layout. bind checks only for the thumbnail, since the second field reuses the root. The inflate
 * overloads share the same path into bind.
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
 * Binds R.layout.sky_layout_item; itemSkyLayoutRoot and the root are one view.
 */
public final class SkyLayoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RoundedImageView from the roundedimageview library. bind casts the lookup to it, so another
   * class under this id throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView itemSkyImgThumb;

  @NonNull
  public final RelativeLayout itemSkyLayoutRoot;

  private SkyLayoutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView itemSkyImgThumb, @NonNull RelativeLayout itemSkyLayoutRoot) {
    this.rootView = rootView;
    this.itemSkyImgThumb = itemSkyImgThumb;
    this.itemSkyLayoutRoot = itemSkyLayoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkyLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkyLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params. The explicit addView
    // attaches when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.sky_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkyLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so the exception below can only ever name itemSkyImgThumb.
      id = R.id.itemSkyImgThumb;
      RoundedImageView itemSkyImgThumb = ViewBindings.findChildViewById(rootView, id);
      if (itemSkyImgThumb == null) {
        break missingId;
      }

      // No lookup is made for the root's own id. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout itemSkyLayoutRoot = (RelativeLayout) rootView;

      return new SkyLayoutItemBinding((RelativeLayout) rootView, itemSkyImgThumb,
          itemSkyLayoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
