/*
 * Binds the bg_change_activity layout, whose root must be a LinearLayout, to four typed fields: an
 * ApplyBgChangeView, a CutOutMainView, a LinearLayout and a RelativeLayout. The inflate overloads
 * inflate the layout unattached and pass the root to bind. bind resolves each child by id in order
 * and throws a NullPointerException naming the first id it cannot find, so a returned instance
 * never holds a null field.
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
import com.syneno.library.background.change.ui.ApplyBgChangeView;
import com.syneno.library.cutout.ui.CutOutMainView;

public final class BgChangeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ApplyBgChangeView actBgChangeApplyView;

  @NonNull
  public final CutOutMainView actBgChangeCutOutMainRootView;

  @NonNull
  public final LinearLayout actBgChangeLayoutAds;

  @NonNull
  public final RelativeLayout actBgChangeLayoutLoading;

  /**
   * Private; bind is the only caller, and it has already null-checked every argument.
   */
  private BgChangeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ApplyBgChangeView actBgChangeApplyView,
      @NonNull CutOutMainView actBgChangeCutOutMainRootView,
      @NonNull LinearLayout actBgChangeLayoutAds,
      @NonNull RelativeLayout actBgChangeLayoutLoading) {
    this.rootView = rootView;
    this.actBgChangeApplyView = actBgChangeApplyView;
    this.actBgChangeCutOutMainRootView = actBgChangeCutOutMainRootView;
    this.actBgChangeLayoutAds = actBgChangeLayoutAds;
    this.actBgChangeLayoutLoading = actBgChangeLayoutLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgChangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgChangeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value while parent still provides layout
    // params. With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.bg_change_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgChangeActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block at once, leaving id set to the missing view's
    // id. For example, if actBgChangeLayoutAds is absent, the message names that id and
    // actBgChangeLayoutLoading is never searched.
    missingId: {
      id = R.id.actBgChangeApplyView;
      ApplyBgChangeView actBgChangeApplyView = ViewBindings.findChildViewById(rootView, id);
      if (actBgChangeApplyView == null) {
        break missingId;
      }

      id = R.id.actBgChangeCutOutMainRootView;
      // A child with this id of another class fails with ClassCastException at this assignment,
      // not with the missing-id exception.
      CutOutMainView actBgChangeCutOutMainRootView = ViewBindings.findChildViewById(rootView, id);
      if (actBgChangeCutOutMainRootView == null) {
        break missingId;
      }

      id = R.id.actBgChangeLayoutAds;
      LinearLayout actBgChangeLayoutAds = ViewBindings.findChildViewById(rootView, id);
      if (actBgChangeLayoutAds == null) {
        break missingId;
      }

      id = R.id.actBgChangeLayoutLoading;
      RelativeLayout actBgChangeLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (actBgChangeLayoutLoading == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new BgChangeActivityBinding((LinearLayout) rootView, actBgChangeApplyView,
          actBgChangeCutOutMainRootView, actBgChangeLayoutAds, actBgChangeLayoutLoading);
    }
    // Only reached through a break; getResourceName gives the resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
