/*
 * Wraps the bg_remove_activity layout in an object with a LinearLayout root and fourteen typed
 * child views in public final fields. Callers either inflate the layout through one of the two
 * inflate overloads, both of which end in bind, or pass an already inflated tree straight to bind.
 * bind looks up each child by id in a fixed order and reaches the private constructor only once
 * all fourteen were found, so a binding object never has a gap. A missing child ends the process
 * with a NullPointerException that carries the resource name of the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syneno.cutout.remove.eraser.background.R;
import com.syneno.library.background.change.ui.ApplyBgChangeView;
import com.syneno.library.background.frameart.ui.ApplyFrameArtView;

/**
 * Holds the views of R.layout.bg_remove_activity. Every view is required, so no field is null.
 */
public final class BgRemoveActivityBinding implements ViewBinding {
  /**
   * Kept private so the root is read only through getRoot; it is the same object bind received,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field below, public and final: callers can use these views but cannot point the
   * binding at other views after construction.
   */
  @NonNull
  public final ApplyBgChangeView actBgRemoveApplyBgChangeView;

  @NonNull
  public final ApplyFrameArtView actBgRemoveApplyFrameArtView;

  @NonNull
  public final ImageView actBgRemoveImgApply;

  @NonNull
  public final ImageView actBgRemoveImgClose;

  @NonNull
  public final ImageView actBgRemoveImgPreview;

  @NonNull
  public final LinearLayout actBgRemoveLayoutAds;

  @NonNull
  public final RelativeLayout actBgRemoveLayoutApply;

  @NonNull
  public final LinearLayout actBgRemoveLayoutBottom;

  @NonNull
  public final LinearLayout actBgRemoveLayoutChangeBG;

  @NonNull
  public final RelativeLayout actBgRemoveLayoutClose;

  @NonNull
  public final LinearLayout actBgRemoveLayoutFrameArt;

  @NonNull
  public final RelativeLayout actBgRemoveLayoutLoading;

  @NonNull
  public final LinearLayout actBgRemoveLayoutRemove;

  @NonNull
  public final RelativeLayout actBgRemoveLayoutTop;

  /**
   * Private, so bind is the only way to build an instance, and bind passes in only views it has
   * already checked for null.
   */
  private BgRemoveActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ApplyBgChangeView actBgRemoveApplyBgChangeView,
      @NonNull ApplyFrameArtView actBgRemoveApplyFrameArtView,
      @NonNull ImageView actBgRemoveImgApply, @NonNull ImageView actBgRemoveImgClose,
      @NonNull ImageView actBgRemoveImgPreview, @NonNull LinearLayout actBgRemoveLayoutAds,
      @NonNull RelativeLayout actBgRemoveLayoutApply, @NonNull LinearLayout actBgRemoveLayoutBottom,
      @NonNull LinearLayout actBgRemoveLayoutChangeBG,
      @NonNull RelativeLayout actBgRemoveLayoutClose,
      @NonNull LinearLayout actBgRemoveLayoutFrameArt,
      @NonNull RelativeLayout actBgRemoveLayoutLoading,
      @NonNull LinearLayout actBgRemoveLayoutRemove, @NonNull RelativeLayout actBgRemoveLayoutTop) {
    this.rootView = rootView;
    this.actBgRemoveApplyBgChangeView = actBgRemoveApplyBgChangeView;
    this.actBgRemoveApplyFrameArtView = actBgRemoveApplyFrameArtView;
    this.actBgRemoveImgApply = actBgRemoveImgApply;
    this.actBgRemoveImgClose = actBgRemoveImgClose;
    this.actBgRemoveImgPreview = actBgRemoveImgPreview;
    this.actBgRemoveLayoutAds = actBgRemoveLayoutAds;
    this.actBgRemoveLayoutApply = actBgRemoveLayoutApply;
    this.actBgRemoveLayoutBottom = actBgRemoveLayoutBottom;
    this.actBgRemoveLayoutChangeBG = actBgRemoveLayoutChangeBG;
    this.actBgRemoveLayoutClose = actBgRemoveLayoutClose;
    this.actBgRemoveLayoutFrameArt = actBgRemoveLayoutFrameArt;
    this.actBgRemoveLayoutLoading = actBgRemoveLayoutLoading;
    this.actBgRemoveLayoutRemove = actBgRemoveLayoutRemove;
    this.actBgRemoveLayoutTop = actBgRemoveLayoutTop;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to LinearLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgRemoveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes
    // produce no LayoutParams and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgRemoveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root from it, yet
    // attachToRoot is always false, so the returned view is the layout's own root rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.bg_remove_activity, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required child is missing, the new tree is already
    // inside parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static BgRemoveActivityBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that failed.
    int id;
    // The labeled block acts as a forward jump: each failed lookup breaks out to the error code
    // after the block, while success returns from inside it.
    missingId: {
      // Lookups run in a fixed order; for example, if both actBgRemoveImgClose and
      // actBgRemoveLayoutTop are missing, only the first is reported, because the block stops at
      // the first null.
      id = R.id.actBgRemoveApplyBgChangeView;
      // findChildViewById searches the descendants of rootView, not rootView itself, and the
      // generic result is cast on assignment, so a view with this id but another class throws
      // ClassCastException instead of the missing-view error.
      ApplyBgChangeView actBgRemoveApplyBgChangeView = ViewBindings.findChildViewById(rootView, id);
      if (actBgRemoveApplyBgChangeView == null) {
        break missingId;
      }

      id = R.id.actBgRemoveApplyFrameArtView;
      ApplyFrameArtView actBgRemoveApplyFrameArtView = ViewBindings.findChildViewById(rootView, id);
      if (actBgRemoveApplyFrameArtView == null) {
        break missingId;
      }

      id = R.id.actBgRemoveImgApply;
      ImageView actBgRemoveImgApply = ViewBindings.findChildViewById(rootView, id);
      if (actBgRemoveImgApply == null) {
        break missingId;
      }

      id = R.id.actBgRemoveImgClose;
      ImageView actBgRemoveImgClose = ViewBindings.findChildViewById(rootView, id);
      if (actBgRemoveImgClose == null) {
        break missingId;
      }

      id = R.id.actBgRemoveImgPreview;
      ImageView actBgRemoveImgPreview = ViewBindings.findChildViewById(rootView, id);
      if (actBgRemoveImgPreview == null) {
        break missingId;
      }

      id = R.id.actBgRemoveLayoutAds;
      LinearLayout actBgRemoveLayoutAds = ViewBindings.findChildViewById(rootView, id);
      if (actBgRemoveLayoutAds == null) {
        break missingId;
      }

      id = R.id.actBgRemoveLayoutApply;
      RelativeLayout actBgRemoveLayoutApply = ViewBindings.findChildViewById(rootView, id);
      if (actBgRemoveLayoutApply == null) {
        break missingId;
      }

      id = R.id.actBgRemoveLayoutBottom;
      LinearLayout actBgRemoveLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (actBgRemoveLayoutBottom == null) {
        break missingId;
      }

      id = R.id.actBgRemoveLayoutChangeBG;
      LinearLayout actBgRemoveLayoutChangeBG = ViewBindings.findChildViewById(rootView, id);
      if (actBgRemoveLayoutChangeBG == null) {
        break missingId;
      }

      id = R.id.actBgRemoveLayoutClose;
      RelativeLayout actBgRemoveLayoutClose = ViewBindings.findChildViewById(rootView, id);
      if (actBgRemoveLayoutClose == null) {
        break missingId;
      }

      id = R.id.actBgRemoveLayoutFrameArt;
      LinearLayout actBgRemoveLayoutFrameArt = ViewBindings.findChildViewById(rootView, id);
      if (actBgRemoveLayoutFrameArt == null) {
        break missingId;
      }

      id = R.id.actBgRemoveLayoutLoading;
      RelativeLayout actBgRemoveLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (actBgRemoveLayoutLoading == null) {
        break missingId;
      }

      id = R.id.actBgRemoveLayoutRemove;
      LinearLayout actBgRemoveLayoutRemove = ViewBindings.findChildViewById(rootView, id);
      if (actBgRemoveLayoutRemove == null) {
        break missingId;
      }

      // Last of the fourteen checks; getting past it means every constructor argument below is
      // non-null.
      id = R.id.actBgRemoveLayoutTop;
      RelativeLayout actBgRemoveLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (actBgRemoveLayoutTop == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after the child checks, so a root of another
      // type fails with ClassCastException only when all children were found.
      return new BgRemoveActivityBinding((LinearLayout) rootView, actBgRemoveApplyBgChangeView,
          actBgRemoveApplyFrameArtView, actBgRemoveImgApply, actBgRemoveImgClose,
          actBgRemoveImgPreview, actBgRemoveLayoutAds, actBgRemoveLayoutApply,
          actBgRemoveLayoutBottom, actBgRemoveLayoutChangeBG, actBgRemoveLayoutClose,
          actBgRemoveLayoutFrameArt, actBgRemoveLayoutLoading, actBgRemoveLayoutRemove,
          actBgRemoveLayoutTop);
    }
    // getResourceName turns the int id into its package:type/name form, so the message ends in
    // something like id/actBgRemoveImgClose.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to catch it; no partly
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
