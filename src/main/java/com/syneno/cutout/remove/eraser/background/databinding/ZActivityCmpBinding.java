/*
 * Binds z_activity_cmp by keeping just its root, with no child lookups. inflate passes the tree to
 * bind, which casts the root and wraps it, so any RelativeLayout root binds whatever it contains.
 */
package com.syneno.cutout.remove.eraser.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syneno.cutout.remove.eraser.background.R;

/**
 * Binds R.layout.z_activity_cmp, whose views CMPActivity does not look up; only the root is kept.
 */
public final class ZActivityCmpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ZActivityCmpBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZActivityCmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZActivityCmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only affects layout params; addView attaches when
    // requested and throws for a null parent.
    View root = inflater.inflate(R.layout.z_activity_cmp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZActivityCmpBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root reaches this check and fails with a
    // message naming the parameter instead of at a later call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException here.
    return new ZActivityCmpBinding((RelativeLayout) rootView);
  }
}
