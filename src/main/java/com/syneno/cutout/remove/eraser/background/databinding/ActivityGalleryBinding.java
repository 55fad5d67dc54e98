/*
 * Gives typed access to the views of the activity_gallery layout, whose root is a RelativeLayout.
 * Both inflate methods build the view tree and pass its root to bind, which resolves each required
 * child by id and calls the private constructor only when all of them are found. If a child is
 * missing, bind throws a NullPointerException naming the id it could not find. The fields are
 * final and set once, so a binding stays tied to the single tree returned by getRoot.
 */
package com.syneno.cutout.remove.eraser.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syneno.cutout.remove.eraser.background.R;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actGalleryBtnPhoto;

  @NonNull
  public final TextView actGalleryBtnVideo;

  @NonNull
  public final LinearLayout actGalleryLayoutAds;

  @NonNull
  public final RelativeLayout actGalleryLayoutBack;

  @NonNull
  public final LinearLayout actGalleryLayoutEmpty;

  @NonNull
  public final RelativeLayout actGalleryLayoutTop;

  @NonNull
  public final RecyclerView actGalleryRvItem;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes in
   * only views that have already passed their null checks.
   */
  private ActivityGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actGalleryBtnPhoto, @NonNull TextView actGalleryBtnVideo,
      @NonNull LinearLayout actGalleryLayoutAds, @NonNull RelativeLayout actGalleryLayoutBack,
      @NonNull LinearLayout actGalleryLayoutEmpty, @NonNull RelativeLayout actGalleryLayoutTop,
      @NonNull RecyclerView actGalleryRvItem) {
    this.rootView = rootView;
    this.actGalleryBtnPhoto = actGalleryBtnPhoto;
    this.actGalleryBtnVideo = actGalleryBtnVideo;
    this.actGalleryLayoutAds = actGalleryLayoutAds;
    this.actGalleryLayoutBack = actGalleryLayoutBack;
    this.actGalleryLayoutEmpty = actGalleryLayoutEmpty;
    this.actGalleryLayoutTop = actGalleryLayoutTop;
    this.actGalleryRvItem = actGalleryRvItem;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, the same type bind casts the root
   * to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * XML layout attributes are not applied until the root is added somewhere.
   */
  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build matching layout params while leaving
    // attachment to the check below. attachToParent set to true therefore needs a non-null parent,
    // or addView fails.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.actGalleryBtnPhoto;
      // findChildViewById is generic, so the cast to TextView happens at this assignment. A view
      // with this id but a different type throws ClassCastException here instead of being reported
      // as missing.
      TextView actGalleryBtnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (actGalleryBtnPhoto == null) {
        break missingId;
      }

      id = R.id.actGalleryBtnVideo;
      TextView actGalleryBtnVideo = ViewBindings.findChildViewById(rootView, id);
      if (actGalleryBtnVideo == null) {
        break missingId;
      }

      id = R.id.actGalleryLayoutAds;
      LinearLayout actGalleryLayoutAds = ViewBindings.findChildViewById(rootView, id);
      if (actGalleryLayoutAds == null) {
        break missingId;
      }

      id = R.id.actGalleryLayoutBack;
      RelativeLayout actGalleryLayoutBack = ViewBindings.findChildViewById(rootView, id);
      if (actGalleryLayoutBack == null) {
        break missingId;
      }

      id = R.id.actGalleryLayoutEmpty;
      LinearLayout actGalleryLayoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (actGalleryLayoutEmpty == null) {
        break missingId;
      }

      id = R.id.actGalleryLayoutTop;
      RelativeLayout actGalleryLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (actGalleryLayoutTop == null) {
        break missingId;
      }

      id = R.id.actGalleryRvItem;
      RecyclerView actGalleryRvItem = ViewBindings.findChildViewById(rootView, id);
      if (actGalleryRvItem == null) {
        break missingId;
      }

      return new ActivityGalleryBinding((RelativeLayout) rootView, actGalleryBtnPhoto,
          actGalleryBtnVideo, actGalleryLayoutAds, actGalleryLayoutBack, actGalleryLayoutEmpty,
          actGalleryLayoutTop, actGalleryRvItem);
    }
    // Reached only through a break, with id still holding the last id tried. For example, if
    // actGalleryLayoutBack is absent, the lookups stop there, and the message names that entry in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
