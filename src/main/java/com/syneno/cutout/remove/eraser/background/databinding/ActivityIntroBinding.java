/*
 * Wraps the activity_intro layout: four images, several text and container children, and the
 * RelativeLayout root itself, which is also exposed as actIntroLayoutRoot. inflate builds the tree
 * and hands its root to bind, which checks each child by id in field order. Only a complete set
 * reaches the private constructor, and the first missing id ends in a NullPointerException that
 * names it. Because the root doubles as a field, getRoot and actIntroLayoutRoot return the same
 * object.
 */
package com.syneno.cutout.remove.eraser.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syneno.cutout.remove.eraser.background.R;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actIntroLayout1;

  @NonNull
  public final ImageView actIntroLayout2;

  @NonNull
  public final ImageView actIntroLayout3;

  @NonNull
  public final ImageView actIntroLayout4;

  @NonNull
  public final LinearLayout actIntroLayoutAds;

  @NonNull
  public final LinearLayout actIntroLayoutFunction;

  @NonNull
  public final TextView actIntroLayoutNext1;

  @NonNull
  public final TextView actIntroLayoutNext2;

  @NonNull
  public final RelativeLayout actIntroLayoutRoot;

  @NonNull
  public final ImageView actIntroLayoutSkip;

  @NonNull
  public final RelativeLayout actIntroLayoutTryIt;

  @NonNull
  public final TextView actIntroTvDes;

  @NonNull
  public final TextView actIntroTvFunction;

  /**
   * bind passes the same RelativeLayout as both rootView and actIntroLayoutRoot, so these two
   * references never differ.
   */
  private ActivityIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actIntroLayout1, @NonNull ImageView actIntroLayout2,
      @NonNull ImageView actIntroLayout3, @NonNull ImageView actIntroLayout4,
      @NonNull LinearLayout actIntroLayoutAds, @NonNull LinearLayout actIntroLayoutFunction,
      @NonNull TextView actIntroLayoutNext1, @NonNull TextView actIntroLayoutNext2,
      @NonNull RelativeLayout actIntroLayoutRoot, @NonNull ImageView actIntroLayoutSkip,
      @NonNull RelativeLayout actIntroLayoutTryIt, @NonNull TextView actIntroTvDes,
      @NonNull TextView actIntroTvFunction) {
    this.rootView = rootView;
    this.actIntroLayout1 = actIntroLayout1;
    this.actIntroLayout2 = actIntroLayout2;
    this.actIntroLayout3 = actIntroLayout3;
    this.actIntroLayout4 = actIntroLayout4;
    this.actIntroLayoutAds = actIntroLayoutAds;
    this.actIntroLayoutFunction = actIntroLayoutFunction;
    this.actIntroLayoutNext1 = actIntroLayoutNext1;
    this.actIntroLayoutNext2 = actIntroLayoutNext2;
    this.actIntroLayoutRoot = actIntroLayoutRoot;
    this.actIntroLayoutSkip = actIntroLayoutSkip;
    this.actIntroLayoutTryIt = actIntroLayoutTryIt;
    this.actIntroTvDes = actIntroTvDes;
    this.actIntroTvFunction = actIntroTvFunction;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with no attachment leaves the root detached and without parent-derived layout
   * params until the caller adds it.
   */
  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and attachment is done by addView below only when requested.
    // This means a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.actIntroLayout1;
      // The ImageView type is fixed by this declaration through the generic lookup. A different
      // class under this id gives ClassCastException instead of the missing-view error.
      ImageView actIntroLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (actIntroLayout1 == null) {
        break missingId;
      }

      id = R.id.actIntroLayout2;
      ImageView actIntroLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (actIntroLayout2 == null) {
        break missingId;
      }

      id = R.id.actIntroLayout3;
      ImageView actIntroLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (actIntroLayout3 == null) {
        break missingId;
      }

      id = R.id.actIntroLayout4;
      ImageView actIntroLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (actIntroLayout4 == null) {
        break missingId;
      }

      id = R.id.actIntroLayoutAds;
      LinearLayout actIntroLayoutAds = ViewBindings.findChildViewById(rootView, id);
      if (actIntroLayoutAds == null) {
        break missingId;
      }

      id = R.id.actIntroLayoutFunction;
      LinearLayout actIntroLayoutFunction = ViewBindings.findChildViewById(rootView, id);
      if (actIntroLayoutFunction == null) {
        break missingId;
      }

      id = R.id.actIntroLayoutNext1;
      TextView actIntroLayoutNext1 = ViewBindings.findChildViewById(rootView, id);
      if (actIntroLayoutNext1 == null) {
        break missingId;
      }

      id = R.id.actIntroLayoutNext2;
      TextView actIntroLayoutNext2 = ViewBindings.findChildViewById(rootView, id);
      if (actIntroLayoutNext2 == null) {
        break missingId;
      }

      // The root is reused without a lookup or null check, since findChildViewById searches only
      // below rootView and would not return the root. A root that is not a RelativeLayout throws
      // ClassCastException here, before the remaining lookups. id still holds
      // R.id.actIntroLayoutNext2 at this point, and the next step reassigns it before any further
      // break.
      RelativeLayout actIntroLayoutRoot = (RelativeLayout) rootView;

      id = R.id.actIntroLayoutSkip;
      ImageView actIntroLayoutSkip = ViewBindings.findChildViewById(rootView, id);
      if (actIntroLayoutSkip == null) {
        break missingId;
      }

      id = R.id.actIntroLayoutTryIt;
      RelativeLayout actIntroLayoutTryIt = ViewBindings.findChildViewById(rootView, id);
      if (actIntroLayoutTryIt == null) {
        break missingId;
      }

      id = R.id.actIntroTvDes;
      TextView actIntroTvDes = ViewBindings.findChildViewById(rootView, id);
      if (actIntroTvDes == null) {
        break missingId;
      }

      id = R.id.actIntroTvFunction;
      TextView actIntroTvFunction = ViewBindings.findChildViewById(rootView, id);
      if (actIntroTvFunction == null) {
        break missingId;
      }

      // The root is cast again here for rootView, giving the same object as actIntroLayoutRoot.
      return new ActivityIntroBinding((RelativeLayout) rootView, actIntroLayout1, actIntroLayout2,
          actIntroLayout3, actIntroLayout4, actIntroLayoutAds, actIntroLayoutFunction,
          actIntroLayoutNext1, actIntroLayoutNext2, actIntroLayoutRoot, actIntroLayoutSkip,
          actIntroLayoutTryIt, actIntroTvDes, actIntroTvFunction);
    }
    // Only a break reaches this point. For example, a missing actIntroTvDes leaves id at
    // R.id.actIntroTvDes, actIntroTvFunction is never checked, and the message names
    // actIntroTvDes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
