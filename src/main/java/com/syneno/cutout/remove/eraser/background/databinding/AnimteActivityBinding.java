/*
 * Binds the animte_activity layout, whose root must be a LinearLayout, to four typed fields: an
 * ApplyAnimateView, a CutOutMainView, a LinearLayout and a RelativeLayout. Both inflate overloads
 * inflate the layout unattached and hand the root to bind. bind looks up each child by id and
 * throws a NullPointerException naming the first id it cannot find, so any returned instance has
 * every field set.
 */
package com.syneno.cutout.remove.eraser.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syneno.cutout.remove.eraser.background.R;
import com.syneno.library.background.animate.ui.ApplyAnimateView;
import com.syneno.library.cutout.ui.CutOutMainView;

public final class AnimteActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ApplyAnimateView actAnimateApplyView;

  @NonNull
  public final CutOutMainView actAnimateCutOutMainRootView;

  @NonNull
  public final LinearLayout actAnimateLayoutAds;

  @NonNull
  public final RelativeLayout actAnimateLayoutLoading;

  /**
   * Private; instances come only from bind, after all four lookups have returned non-null.
   */
  private AnimteActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ApplyAnimateView actAnimateApplyView,
      @NonNull CutOutMainView actAnimateCutOutMainRootView,
      @NonNull LinearLayout actAnimateLayoutAds,
      @NonNull RelativeLayout actAnimateLayoutLoading) {
    this.rootView = rootView;
    this.actAnimateApplyView = actAnimateApplyView;
    this.actAnimateCutOutMainRootView = actAnimateCutOutMainRootView;
    this.actAnimateLayoutAds = actAnimateLayoutAds;
    this.actAnimateLayoutLoading = actAnimateLayoutLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned View is the layout root itself. When attachToParent is
    // true, the root is added to parent by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.animte_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimteActivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first null. id still holds that view's id for
    // the message built after the block.
    missingId: {
      id = R.id.actAnimateApplyView;
      ApplyAnimateView actAnimateApplyView = ViewBindings.findChildViewById(rootView, id);
      if (actAnimateApplyView == null) {
        break missingId;
      }

      id = R.id.actAnimateCutOutMainRootView;
      // A view with this id that is not a CutOutMainView fails with ClassCastException here
      // instead of being reported as missing.
      CutOutMainView actAnimateCutOutMainRootView = ViewBindings.findChildViewById(rootView, id);
      if (actAnimateCutOutMainRootView == null) {
        break missingId;
      }

      id = R.id.actAnimateLayoutAds;
      LinearLayout actAnimateLayoutAds = ViewBindings.findChildViewById(rootView, id);
      if (actAnimateLayoutAds == null) {
        break missingId;
      }

      id = R.id.actAnimateLayoutLoading;
      RelativeLayout actAnimateLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (actAnimateLayoutLoading == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AnimteActivityBinding((LinearLayout) rootView, actAnimateApplyView,
          actAnimateCutOutMainRootView, actAnimateLayoutAds, actAnimateLayoutLoading);
    }
    // Reached only after a break; the numeric id is converted to its resource name so the
    // exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
