/*
 * Gives typed, non-null access to the save screen's views. Both inflate methods inflate
 * R.layout.activity_save and pass the root to bind. bind looks up eleven children in a fixed
 * order, throws on the first one it can't find, and otherwise casts the root to RelativeLayout. It
 * then gives the root and the children to the private constructor, which fixes them in final
 * fields.
 */
package com.syneno.cutout.remove.eraser.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syneno.cutout.remove.eraser.background.R;

/**
 * Views of R.layout.activity_save that SaveActivity and DirectSaveActivity use.
 */
public final class ActivitySaveBinding implements ViewBinding {
  /**
   * The bound root, kept private and returned typed as RelativeLayout by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actSaveBtnShareFacebook;

  @NonNull
  public final LinearLayout actSaveBtnShareInstagram;

  @NonNull
  public final LinearLayout actSaveBtnShareMessenger;

  @NonNull
  public final LinearLayout actSaveBtnShareMore;

  @NonNull
  public final LinearLayout actSaveBtnShareTwitter;

  @NonNull
  public final LinearLayout actSaveLayoutAds;

  @NonNull
  public final RelativeLayout actSaveLayoutBack;

  @NonNull
  public final RelativeLayout actSaveLayoutHome;

  @NonNull
  public final ImageView actSavePreview;

  /**
   * Typed RoundedImageView from the com.makeramen library; the layout element with this id must be
   * that class or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView actSaveRateApp;

  @NonNull
  public final RecyclerView actSaveRvCreativePhoto;

  /**
   * Only bind calls this, after all eleven lookups have succeeded. The six LinearLayout arguments
   * come in a row and are matched by position, so their order must follow the field order.
   */
  private ActivitySaveBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actSaveBtnShareFacebook,
      @NonNull LinearLayout actSaveBtnShareInstagram,
      @NonNull LinearLayout actSaveBtnShareMessenger,
      @NonNull LinearLayout actSaveBtnShareMore,
      @NonNull LinearLayout actSaveBtnShareTwitter,
      @NonNull LinearLayout actSaveLayoutAds,
      @NonNull RelativeLayout actSaveLayoutBack,
      @NonNull RelativeLayout actSaveLayoutHome,
      @NonNull ImageView actSavePreview,
      @NonNull RoundedImageView actSaveRateApp,
      @NonNull RecyclerView actSaveRvCreativePhoto) {
    this.rootView = rootView;
    this.actSaveBtnShareFacebook = actSaveBtnShareFacebook;
    this.actSaveBtnShareInstagram = actSaveBtnShareInstagram;
    this.actSaveBtnShareMessenger = actSaveBtnShareMessenger;
    this.actSaveBtnShareMore = actSaveBtnShareMore;
    this.actSaveBtnShareTwitter = actSaveBtnShareTwitter;
    this.actSaveLayoutAds = actSaveLayoutAds;
    this.actSaveLayoutBack = actSaveLayoutBack;
    this.actSaveLayoutHome = actSaveLayoutHome;
    this.actSavePreview = actSavePreview;
    this.actSaveRateApp = actSaveRateApp;
    this.actSaveRvCreativePhoto = actSaveRvCreativePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater applies no layout_ attributes of the root to LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's root, not the parent.
    // Attaching happens below, and when attachToParent is true it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out with id set to that lookup; the return is the only other way out
    // of the block.
    missingId: {
      id = R.id.actSaveBtnShareFacebook;
      LinearLayout actSaveBtnShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (actSaveBtnShareFacebook == null) {
        break missingId;
      }

      id = R.id.actSaveBtnShareInstagram;
      LinearLayout actSaveBtnShareInstagram = ViewBindings.findChildViewById(rootView, id);
      if (actSaveBtnShareInstagram == null) {
        break missingId;
      }

      id = R.id.actSaveBtnShareMessenger;
      LinearLayout actSaveBtnShareMessenger = ViewBindings.findChildViewById(rootView, id);
      if (actSaveBtnShareMessenger == null) {
        break missingId;
      }

      id = R.id.actSaveBtnShareMore;
      LinearLayout actSaveBtnShareMore = ViewBindings.findChildViewById(rootView, id);
      if (actSaveBtnShareMore == null) {
        break missingId;
      }

      id = R.id.actSaveBtnShareTwitter;
      LinearLayout actSaveBtnShareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (actSaveBtnShareTwitter == null) {
        break missingId;
      }

      id = R.id.actSaveLayoutAds;
      LinearLayout actSaveLayoutAds = ViewBindings.findChildViewById(rootView, id);
      if (actSaveLayoutAds == null) {
        break missingId;
      }

      id = R.id.actSaveLayoutBack;
      RelativeLayout actSaveLayoutBack = ViewBindings.findChildViewById(rootView, id);
      if (actSaveLayoutBack == null) {
        break missingId;
      }

      id = R.id.actSaveLayoutHome;
      RelativeLayout actSaveLayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (actSaveLayoutHome == null) {
        break missingId;
      }

      id = R.id.actSavePreview;
      ImageView actSavePreview = ViewBindings.findChildViewById(rootView, id);
      if (actSavePreview == null) {
        break missingId;
      }

      id = R.id.actSaveRateApp;
      RoundedImageView actSaveRateApp = ViewBindings.findChildViewById(rootView, id);
      if (actSaveRateApp == null) {
        break missingId;
      }

      id = R.id.actSaveRvCreativePhoto;
      RecyclerView actSaveRvCreativePhoto = ViewBindings.findChildViewById(rootView, id);
      if (actSaveRvCreativePhoto == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong class throws ClassCastException only after
      // all the children were found.
      return new ActivitySaveBinding((RelativeLayout) rootView, actSaveBtnShareFacebook,
          actSaveBtnShareInstagram, actSaveBtnShareMessenger, actSaveBtnShareMore,
          actSaveBtnShareTwitter, actSaveLayoutAds, actSaveLayoutBack, actSaveLayoutHome,
          actSavePreview, actSaveRateApp, actSaveRvCreativePhoto);
    }
    // Turns the failing id into its package:type/entry name, for example one ending in
    // id/actSaveLayoutHome, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
