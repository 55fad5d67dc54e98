/*
 * Holds typed references to the thirteen child views of the activity_home layout, whose root is a
 * LinearLayout. The inflate methods create the view tree and always finish in bind. bind resolves
 * every child by id in field order, then either builds the binding through the private constructor
 * or throws a NullPointerException that names the first id it could not find. No lookup happens
 * after construction, so the fields stay fixed to one inflated tree.
 */
package com.syneno.cutout.remove.eraser.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syneno.cutout.remove.eraser.background.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Several children are RoundedImageView rather than a platform widget. The layout must declare
   * that class for these ids, or the typed lookups in bind fail with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView actHomeImgGallery;

  @NonNull
  public final RelativeLayout actHomeImgRate;

  @NonNull
  public final RoundedImageView actHomeImgRemoveBg;

  @NonNull
  public final RoundedImageView actHomeImgRemoveMulti;

  @NonNull
  public final LinearLayout actHomeLayoutAds;

  @NonNull
  public final RoundedImageView actHomeLayoutAnimate;

  @NonNull
  public final RoundedImageView actHomeLayoutBlurBg;

  @NonNull
  public final RoundedImageView actHomeLayoutChangeBG;

  @NonNull
  public final RoundedImageView actHomeLayoutChangeSky;

  @NonNull
  public final LinearLayout actHomeLayoutGallery;

  @NonNull
  public final RelativeLayout actHomeLayoutLanguage;

  @NonNull
  public final RecyclerView actHomeRvArtPhoto;

  @NonNull
  public final RecyclerView actHomeRvCreativePhoto;

  private ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView actHomeImgGallery, @NonNull RelativeLayout actHomeImgRate,
      @NonNull RoundedImageView actHomeImgRemoveBg,
      @NonNull RoundedImageView actHomeImgRemoveMulti, @NonNull LinearLayout actHomeLayoutAds,
      @NonNull RoundedImageView actHomeLayoutAnimate, @NonNull RoundedImageView actHomeLayoutBlurBg,
      @NonNull RoundedImageView actHomeLayoutChangeBG,
      @NonNull RoundedImageView actHomeLayoutChangeSky,
      @NonNull LinearLayout actHomeLayoutGallery, @NonNull RelativeLayout actHomeLayoutLanguage,
      @NonNull RecyclerView actHomeRvArtPhoto, @NonNull RecyclerView actHomeRvCreativePhoto) {
    this.rootView = rootView;
    this.actHomeImgGallery = actHomeImgGallery;
    this.actHomeImgRate = actHomeImgRate;
    this.actHomeImgRemoveBg = actHomeImgRemoveBg;
    this.actHomeImgRemoveMulti = actHomeImgRemoveMulti;
    this.actHomeLayoutAds = actHomeLayoutAds;
    this.actHomeLayoutAnimate = actHomeLayoutAnimate;
    this.actHomeLayoutBlurBg = actHomeLayoutBlurBg;
    this.actHomeLayoutChangeBG = actHomeLayoutChangeBG;
    this.actHomeLayoutChangeSky = actHomeLayoutChangeSky;
    this.actHomeLayoutGallery = actHomeLayoutGallery;
    this.actHomeLayoutLanguage = actHomeLayoutLanguage;
    this.actHomeRvArtPhoto = actHomeRvArtPhoto;
    this.actHomeRvCreativePhoto = actHomeRvCreativePhoto;
  }

  /**
   * Returns the LinearLayout root that bind cast and stored, narrowing ViewBinding's View return
   * type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attachment, so the caller decides
   * later where the root goes.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent only supplies layout params, and
    // the conditional addView below does the attaching. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.actHomeImgGallery;
      // The generic lookup infers RoundedImageView from this declaration, so a view with this id
      // of any other class throws ClassCastException at this line.
      RoundedImageView actHomeImgGallery = ViewBindings.findChildViewById(rootView, id);
      if (actHomeImgGallery == null) {
        break missingId;
      }

      id = R.id.actHomeImgRate;
      // This id is read as a RelativeLayout, unlike the image children around it, so the layout
      // must declare a RelativeLayout or a subclass for it.
      RelativeLayout actHomeImgRate = ViewBindings.findChildViewById(rootView, id);
      if (actHomeImgRate == null) {
        break missingId;
      }

      id = R.id.actHomeImgRemoveBg;
      RoundedImageView actHomeImgRemoveBg = ViewBindings.findChildViewById(rootView, id);
      if (actHomeImgRemoveBg == null) {
        break missingId;
      }

      id = R.id.actHomeImgRemoveMulti;
      RoundedImageView actHomeImgRemoveMulti = ViewBindings.findChildViewById(rootView, id);
      if (actHomeImgRemoveMulti == null) {
        break missingId;
      }

      id = R.id.actHomeLayoutAds;
      LinearLayout actHomeLayoutAds = ViewBindings.findChildViewById(rootView, id);
      if (actHomeLayoutAds == null) {
        break missingId;
      }

      id = R.id.actHomeLayoutAnimate;
      RoundedImageView actHomeLayoutAnimate = ViewBindings.findChildViewById(rootView, id);
      if (actHomeLayoutAnimate == null) {
        break missingId;
      }

      id = R.id.actHomeLayoutBlurBg;
      RoundedImageView actHomeLayoutBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (actHomeLayoutBlurBg == null) {
        break missingId;
      }

      id = R.id.actHomeLayoutChangeBG;
      RoundedImageView actHomeLayoutChangeBG = ViewBindings.findChildViewById(rootView, id);
      if (actHomeLayoutChangeBG == null) {
        break missingId;
      }

      id = R.id.actHomeLayoutChangeSky;
      RoundedImageView actHomeLayoutChangeSky = ViewBindings.findChildViewById(rootView, id);
      if (actHomeLayoutChangeSky == null) {
        break missingId;
      }

      id = R.id.actHomeLayoutGallery;
      LinearLayout actHomeLayoutGallery = ViewBindings.findChildViewById(rootView, id);
      if (actHomeLayoutGallery == null) {
        break missingId;
      }

      id = R.id.actHomeLayoutLanguage;
      RelativeLayout actHomeLayoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (actHomeLayoutLanguage == null) {
        break missingId;
      }

      id = R.id.actHomeRvArtPhoto;
      RecyclerView actHomeRvArtPhoto = ViewBindings.findChildViewById(rootView, id);
      if (actHomeRvArtPhoto == null) {
        break missingId;
      }

      id = R.id.actHomeRvCreativePhoto;
      RecyclerView actHomeRvCreativePhoto = ViewBindings.findChildViewById(rootView, id);
      if (actHomeRvCreativePhoto == null) {
        break missingId;
      }

      // The root cast runs only after all thirteen lookups succeed. A root that is not a
      // LinearLayout passes every check above and then throws ClassCastException here.
      return new ActivityHomeBinding((LinearLayout) rootView, actHomeImgGallery, actHomeImgRate,
          actHomeImgRemoveBg, actHomeImgRemoveMulti, actHomeLayoutAds, actHomeLayoutAnimate,
          actHomeLayoutBlurBg, actHomeLayoutChangeBG, actHomeLayoutChangeSky, actHomeLayoutGallery,
          actHomeLayoutLanguage, actHomeRvArtPhoto, actHomeRvCreativePhoto);
    }
    // id holds the value assigned just before the break. For example, if actHomeRvArtPhoto is
    // missing, id is R.id.actHomeRvArtPhoto, actHomeRvCreativePhoto is never looked up, and the
    // message names the former.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
