/*
 * Binds the activity_loading layout, whose RelativeLayout root must contain one LinearLayout
 * child. inflate hands the tree to bind, which returns a binding only if that child is found and
 * otherwise throws a NullPointerException naming it.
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

public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actLoadingLayoutAnim;

  private ActivityLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actLoadingLayoutAnim) {
    this.rootView = rootView;
    this.actLoadingLayoutAnim = actLoadingLayoutAnim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and adds the root to parent afterwards when asked, so
   * attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id.
    int id;
    missingId: {
      id = R.id.actLoadingLayoutAnim;
      LinearLayout actLoadingLayoutAnim = ViewBindings.findChildViewById(rootView, id);
      if (actLoadingLayoutAnim == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityLoadingBinding((RelativeLayout) rootView, actLoadingLayoutAnim);
    }
    // With a single lookup, id here is always R.id.actLoadingLayoutAnim, so the message always
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
