/*
 * Binds frame_art_activity into an object with a LinearLayout root and four children: an
 * ApplyFrameArtView, a CutOutMainView and two layout containers. The inflate overloads inflate the
 * layout and pass the root to bind, which finds each child by id in order. bind builds the object
 * through the private constructor only if no child is missing; otherwise it throws with the
 * resource name of the first absent id.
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
import com.syneno.library.background.frameart.ui.ApplyFrameArtView;
import com.syneno.library.cutout.ui.CutOutMainView;

/**
 * Holds the views of R.layout.frame_art_activity. All four are required.
 */
public final class FrameArtActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ApplyFrameArtView actFrameArtApplyView;

  @NonNull
  public final CutOutMainView actFrameArtCutOutMainRootView;

  @NonNull
  public final LinearLayout actFrameArtLayoutAds;

  @NonNull
  public final RelativeLayout actFrameArtLayoutLoading;

  /**
   * Private; the fields are final and set once here, so a binding points at the same views for its
   * whole lifetime.
   */
  private FrameArtActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ApplyFrameArtView actFrameArtApplyView,
      @NonNull CutOutMainView actFrameArtCutOutMainRootView,
      @NonNull LinearLayout actFrameArtLayoutAds,
      @NonNull RelativeLayout actFrameArtLayoutLoading) {
    this.rootView = rootView;
    this.actFrameArtApplyView = actFrameArtApplyView;
    this.actFrameArtCutOutMainRootView = actFrameArtCutOutMainRootView;
    this.actFrameArtLayoutAds = actFrameArtLayoutAds;
    this.actFrameArtLayoutLoading = actFrameArtLayoutLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameArtActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameArtActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; with attachToRoot false, the return value is the
    // inflated root that bind expects.
    View root = inflater.inflate(R.layout.frame_art_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes addView throw NullPointerException.
      parent.addView(root);
    }
    // If bind throws, a root attached above stays inside parent.
    return bind(root);
  }

  @NonNull
  public static FrameArtActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error code after it, with id still set
    // to that lookup.
    missingId: {
      id = R.id.actFrameArtApplyView;
      ApplyFrameArtView actFrameArtApplyView = ViewBindings.findChildViewById(rootView, id);
      if (actFrameArtApplyView == null) {
        break missingId;
      }

      id = R.id.actFrameArtCutOutMainRootView;
      // The type check happens at this assignment: a view with this id that is not a
      // CutOutMainView raises ClassCastException rather than the missing-view error.
      CutOutMainView actFrameArtCutOutMainRootView = ViewBindings.findChildViewById(rootView, id);
      if (actFrameArtCutOutMainRootView == null) {
        break missingId;
      }

      id = R.id.actFrameArtLayoutAds;
      LinearLayout actFrameArtLayoutAds = ViewBindings.findChildViewById(rootView, id);
      if (actFrameArtLayoutAds == null) {
        break missingId;
      }

      id = R.id.actFrameArtLayoutLoading;
      RelativeLayout actFrameArtLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (actFrameArtLayoutLoading == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children were found.
      return new FrameArtActivityBinding((LinearLayout) rootView, actFrameArtApplyView,
          actFrameArtCutOutMainRootView, actFrameArtLayoutAds, actFrameArtLayoutLoading);
    }
    // getResourceName gives the package:type/name of the id that failed, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
