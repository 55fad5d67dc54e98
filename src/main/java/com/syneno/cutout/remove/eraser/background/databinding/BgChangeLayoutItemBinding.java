/*
 * Binds a list item layout whose root is a RelativeLayout holding a RoundedImageView. inflate
 * inflates R.layout.bg_change_layout_item and hands the root to bind. bind finds the single child
 * by id and exposes the root twice, as getRoot and as itemBgChangeLayoutRoot.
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
 * Binds R.layout.bg_change_layout_item; itemBgChangeLayoutRoot and the root are one view.
 */
public final class BgChangeLayoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView itemBgChangeImgThumb;

  @NonNull
  public final RelativeLayout itemBgChangeLayoutRoot;

  private BgChangeLayoutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView itemBgChangeImgThumb,
      @NonNull RelativeLayout itemBgChangeLayoutRoot) {
    this.rootView = rootView;
    this.itemBgChangeImgThumb = itemBgChangeImgThumb;
    this.itemBgChangeLayoutRoot = itemBgChangeLayoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgChangeLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgChangeLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bg_change_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgChangeLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup that can fail; if it does, id names it in the exception below.
      id = R.id.itemBgChangeImgThumb;
      // findChildViewById searches below rootView only and returns a view typed from this
      // assignment. A view of another class under this id throws ClassCastException.
      RoundedImageView itemBgChangeImgThumb = ViewBindings.findChildViewById(rootView, id);
      if (itemBgChangeImgThumb == null) {
        break missingId;
      }

      // The root field is not looked up: findChildViewById never matches rootView itself, so the
      // root is cast directly. A root that isn't a RelativeLayout throws ClassCastException here.
      RelativeLayout itemBgChangeLayoutRoot = (RelativeLayout) rootView;

      return new BgChangeLayoutItemBinding((RelativeLayout) rootView, itemBgChangeImgThumb,
          itemBgChangeLayoutRoot);
    }
    // Reached only through the break above; the message carries the package:type/entry name of the
    // thumbnail id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
