/*
 * Binds the sky_activity layout. An inflate overload creates the tree, bind finds four child views
 * by id, and the private constructor stores them with the LinearLayout root. An instance exists
 * only when all four are found. Otherwise bind throws a NullPointerException naming the first
 * missing id, checked in the order actSkyApplyView, actSkyCutOutMainRootView, actSkyLayoutAds,
 * actSkyLayoutLoading.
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
import com.syneno.library.background.sky.ui.ApplySkyView;
import com.syneno.library.cutout.ui.CutOutMainView;

public final class SkyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ApplySkyView actSkyApplyView;

  @NonNull
  public final CutOutMainView actSkyCutOutMainRootView;

  @NonNull
  public final LinearLayout actSkyLayoutAds;

  @NonNull
  public final RelativeLayout actSkyLayoutLoading;

  private SkyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ApplySkyView actSkyApplyView, @NonNull CutOutMainView actSkyCutOutMainRootView,
      @NonNull LinearLayout actSkyLayoutAds, @NonNull RelativeLayout actSkyLayoutLoading) {
    this.rootView = rootView;
    this.actSkyApplyView = actSkyApplyView;
    this.actSkyCutOutMainRootView = actSkyCutOutMainRootView;
    this.actSkyLayoutAds = actSkyLayoutAds;
    this.actSkyLayoutLoading = actSkyLayoutLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself here. A true attachToParent therefore needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.sky_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkyActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which id a failure reports when more than one view is missing.
    missingId: {
      id = R.id.actSkyApplyView;
      // The generic lookup returns the view already typed. A view under this id that is not an
      // ApplySkyView fails with ClassCastException on this line, not with the missing-view
      // exception.
      ApplySkyView actSkyApplyView = ViewBindings.findChildViewById(rootView, id);
      if (actSkyApplyView == null) {
        break missingId;
      }

      id = R.id.actSkyCutOutMainRootView;
      CutOutMainView actSkyCutOutMainRootView = ViewBindings.findChildViewById(rootView, id);
      if (actSkyCutOutMainRootView == null) {
        break missingId;
      }

      id = R.id.actSkyLayoutAds;
      LinearLayout actSkyLayoutAds = ViewBindings.findChildViewById(rootView, id);
      if (actSkyLayoutAds == null) {
        break missingId;
      }

      id = R.id.actSkyLayoutLoading;
      RelativeLayout actSkyLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (actSkyLayoutLoading == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout for this cast to succeed.
      return new SkyActivityBinding((LinearLayout) rootView, actSkyApplyView,
          actSkyCutOutMainRootView, actSkyLayoutAds, actSkyLayoutLoading);
    }
    // getResourceName turns the id from the last attempted lookup into its package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
