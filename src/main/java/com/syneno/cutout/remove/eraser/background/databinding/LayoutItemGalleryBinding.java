/*
 * Gives typed access to the layout_item_gallery views, namely a play icon, a rounded thumbnail and
 * the root. Both inflate overloads funnel into bind, which looks up the play icon first and then
 * the thumbnail, stopping at the first one that is absent. The root RelativeLayout is both
 * rootView and itemGalleryLayoutRoot. The order of the lookups decides which id a failure reports.
 */
package com.syneno.cutout.remove.eraser.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syneno.cutout.remove.eraser.background.R;

public final class LayoutItemGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemGalleryImgPlay;

  @NonNull
  public final RoundedImageView itemGalleryImgThumb;

  @NonNull
  public final RelativeLayout itemGalleryLayoutRoot;

  private LayoutItemGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemGalleryImgPlay, @NonNull RoundedImageView itemGalleryImgThumb,
      @NonNull RelativeLayout itemGalleryLayoutRoot) {
    this.rootView = rootView;
    this.itemGalleryImgPlay = itemGalleryImgPlay;
    this.itemGalleryImgThumb = itemGalleryImgThumb;
    this.itemGalleryLayoutRoot = itemGalleryLayoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that parent serves only for layout params. The addView below
    // does the attaching, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemGalleryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.itemGalleryImgPlay;
      ImageView itemGalleryImgPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryImgPlay == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that a later break reports the right view. For
      // example, if the play icon exists but the thumbnail does not, id is itemGalleryImgThumb
      // when the break runs.
      id = R.id.itemGalleryImgThumb;
      RoundedImageView itemGalleryImgThumb = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryImgThumb == null) {
        break missingId;
      }

      // The root is reused for this field without a lookup, and a non-RelativeLayout root makes
      // the cast throw.
      RelativeLayout itemGalleryLayoutRoot = (RelativeLayout) rootView;

      return new LayoutItemGalleryBinding((RelativeLayout) rootView, itemGalleryImgPlay,
          itemGalleryImgThumb, itemGalleryLayoutRoot);
    }
    // At this point id names whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
