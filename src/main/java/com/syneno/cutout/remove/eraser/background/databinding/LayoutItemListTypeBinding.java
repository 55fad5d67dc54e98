/*
 * Provides typed fields for the layout_item_list_type layout, which has a LinearLayout root with a
 * thumbnail, a name text and a size text. The two inflate overloads end in bind, which resolves
 * the three children in that fixed order. A missing child produces a NullPointerException naming
 * its resource. The root is exposed only through getRoot, since no public field refers to it.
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

public final class LayoutItemListTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView itemTypeImgThumb;

  @NonNull
  public final TextView itemTypeTvName;

  @NonNull
  public final TextView itemTypeTvSize;

  private LayoutItemListTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView itemTypeImgThumb, @NonNull TextView itemTypeTvName,
      @NonNull TextView itemTypeTvSize) {
    this.rootView = rootView;
    this.itemTypeImgThumb = itemTypeImgThumb;
    this.itemTypeTvName = itemTypeTvName;
    this.itemTypeTvSize = itemTypeTvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemListTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only shapes the layout params. Attaching is handled below, and it
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_list_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.itemTypeImgThumb;
      RoundedImageView itemTypeImgThumb = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeImgThumb == null) {
        break missingId;
      }

      id = R.id.itemTypeTvName;
      TextView itemTypeTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeTvName == null) {
        break missingId;
      }

      // This is the last lookup. Because id is reassigned before each one, a missing size text
      // leaves id as itemTypeTvSize for the error.
      id = R.id.itemTypeTvSize;
      TextView itemTypeTvSize = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeTvSize == null) {
        break missingId;
      }

      // bind succeeds only if rootView is a LinearLayout, and any other type throws
      // ClassCastException here.
      return new LayoutItemListTypeBinding((LinearLayout) rootView, itemTypeImgThumb,
          itemTypeTvName, itemTypeTvSize);
    }
    // id identifies the first child whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
