/*
 * Wraps the frame_art_layout_item layout so callers reach its views through typed fields rather
 * than repeated id lookups. Both inflate overloads build the view tree and pass it to bind, which
 * checks for the single required thumbnail child and fails fast if it is absent. The root
 * RelativeLayout is held twice, privately as rootView for getRoot and publicly as
 * itemFrameArtLayoutRoot, and both refer to the same object.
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

public final class FrameArtLayoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView itemFrameArtImgThumb;

  @NonNull
  public final RelativeLayout itemFrameArtLayoutRoot;

  private FrameArtLayoutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView itemFrameArtImgThumb,
      @NonNull RelativeLayout itemFrameArtLayoutRoot) {
    this.rootView = rootView;
    this.itemFrameArtImgThumb = itemFrameArtImgThumb;
    this.itemFrameArtLayoutRoot = itemFrameArtLayoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameArtLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to derive layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameArtLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for root. Attachment is
    // left to addView below, so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.frame_art_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameArtLayoutItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.itemFrameArtImgThumb;
      RoundedImageView itemFrameArtImgThumb = ViewBindings.findChildViewById(rootView, id);
      if (itemFrameArtImgThumb == null) {
        break missingId;
      }

      // The layout root itself fills this field, so no lookup is needed. The cast throws
      // ClassCastException if the bound view is not a RelativeLayout.
      RelativeLayout itemFrameArtLayoutRoot = (RelativeLayout) rootView;

      return new FrameArtLayoutItemBinding((RelativeLayout) rootView, itemFrameArtImgThumb,
          itemFrameArtLayoutRoot);
    }
    // This line is reached only through the break. At that point id still holds the id whose
    // lookup failed, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
