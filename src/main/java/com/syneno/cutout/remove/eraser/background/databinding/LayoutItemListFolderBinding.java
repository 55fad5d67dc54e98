/*
 * Binds the layout_item_list_folder layout, whose root is a LinearLayout holding a thumbnail and
 * two text views. inflate builds the tree and passes it to bind, which finds the thumbnail, then
 * the name text, then the size text, aborting at the first one that is absent. Unlike the
 * RelativeLayout-rooted bindings, no public field aliases the root, so callers reach it only
 * through getRoot.
 */
package com.syneno.cutout.remove.eraser.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syneno.cutout.remove.eraser.background.R;

public final class LayoutItemListFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView itemFolderImgThumb;

  @NonNull
  public final TextView itemFolderTvName;

  @NonNull
  public final TextView itemFolderTvSize;

  private LayoutItemListFolderBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView itemFolderImgThumb, @NonNull TextView itemFolderTvName,
      @NonNull TextView itemFolderTvSize) {
    this.rootView = rootView;
    this.itemFolderImgThumb = itemFolderImgThumb;
    this.itemFolderTvName = itemFolderTvName;
    this.itemFolderTvSize = itemFolderTvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemListFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params here, because attaching is deferred to addView
    // below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_list_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListFolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.itemFolderImgThumb;
      RoundedImageView itemFolderImgThumb = ViewBindings.findChildViewById(rootView, id);
      if (itemFolderImgThumb == null) {
        break missingId;
      }

      // The shared id variable is updated before every lookup. If the thumbnail and name are found
      // but the size text is not, the exception names itemFolderTvSize.
      id = R.id.itemFolderTvName;
      TextView itemFolderTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemFolderTvName == null) {
        break missingId;
      }

      id = R.id.itemFolderTvSize;
      TextView itemFolderTvSize = ViewBindings.findChildViewById(rootView, id);
      if (itemFolderTvSize == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the supplied root is some other view
      // type.
      return new LayoutItemListFolderBinding((LinearLayout) rootView, itemFolderImgThumb,
          itemFolderTvName, itemFolderTvSize);
    }
    // This is reached only via break, with id set to the first of the three lookups that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
