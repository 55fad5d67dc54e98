/*
 * Binds the home_item_frame_art_layout layout to typed fields so callers skip manual view lookups.
 * The no-parent inflate delegates to the three-argument one, which inflates the tree and hands it
 * to bind. bind requires the thumbnail child and reuses the root RelativeLayout as
 * homeItemFrameArtLayoutRoot, so that field and getRoot return the same view. A missing thumbnail
 * aborts with a NullPointerException naming the resource.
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

public final class HomeItemFrameArtLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView homeItemFrameArtImgThumb;

  @NonNull
  public final RelativeLayout homeItemFrameArtLayoutRoot;

  private HomeItemFrameArtLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView homeItemFrameArtImgThumb,
      @NonNull RelativeLayout homeItemFrameArtLayoutRoot) {
    this.rootView = rootView;
    this.homeItemFrameArtImgThumb = homeItemFrameArtImgThumb;
    this.homeItemFrameArtLayoutRoot = homeItemFrameArtLayoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemFrameArtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is built without layout params from any container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemFrameArtLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps parent only as the source of layout params. The
    // explicit addView then attaches on request, and it throws if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_item_frame_art_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemFrameArtLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.homeItemFrameArtImgThumb;
      RoundedImageView homeItemFrameArtImgThumb = ViewBindings.findChildViewById(rootView, id);
      if (homeItemFrameArtImgThumb == null) {
        break missingId;
      }

      // No lookup is needed because the root view doubles as this field. A root of any other type
      // makes the cast throw ClassCastException.
      RelativeLayout homeItemFrameArtLayoutRoot = (RelativeLayout) rootView;

      return new HomeItemFrameArtLayoutBinding((RelativeLayout) rootView, homeItemFrameArtImgThumb,
          homeItemFrameArtLayoutRoot);
    }
    // Only the break path gets here, and id is the thumbnail's id, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
