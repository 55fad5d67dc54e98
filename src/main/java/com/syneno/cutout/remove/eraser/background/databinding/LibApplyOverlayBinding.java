/*
 * Keeps typed references to the views of the lib_apply_overlay layout so callers do not repeat id
 * lookups. Both inflate overloads build the view tree and hand its root to bind. bind finds the
 * seven required children by id and calls the private constructor only when all seven are present.
 * An absent child ends in a NullPointerException, so a half-filled binding is never returned.
 * Every field is final and set once, at bind time.
 */
package com.syneno.cutout.remove.eraser.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syneno.cutout.remove.eraser.background.R;
import com.syneno.library.editor.function.overlay.ui.OverlayView;

/**
 * Binds R.layout.lib_apply_overlay, the panel of ApplyOverlayView.
 */
public final class LibApplyOverlayBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts whatever view it receives to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout libOverlayLayoutApply;

  @NonNull
  public final RelativeLayout libOverlayLayoutClose;

  @NonNull
  public final RelativeLayout libOverlayLayoutLoading;

  @NonNull
  public final RelativeLayout libOverlayLayoutMain;

  @NonNull
  public final RecyclerView libOverlayRvItem;

  @NonNull
  public final SeekBar libOverlaySbAlpha;

  /**
   * Typed as the editor library's OverlayView. The generic lookup result is cast on assignment in
   * bind, so a layout that puts another view type under this id fails with ClassCastException, not
   * with the missing-view error.
   */
  @NonNull
  public final OverlayView libOverlayView;

  private LibApplyOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout libOverlayLayoutApply, @NonNull RelativeLayout libOverlayLayoutClose,
      @NonNull RelativeLayout libOverlayLayoutLoading, @NonNull RelativeLayout libOverlayLayoutMain,
      @NonNull RecyclerView libOverlayRvItem, @NonNull SeekBar libOverlaySbAlpha,
      @NonNull OverlayView libOverlayView) {
    this.rootView = rootView;
    this.libOverlayLayoutApply = libOverlayLayoutApply;
    this.libOverlayLayoutClose = libOverlayLayoutClose;
    this.libOverlayLayoutLoading = libOverlayLayoutLoading;
    this.libOverlayLayoutMain = libOverlayLayoutMain;
    this.libOverlayRvItem = libOverlayRvItem;
    this.libOverlaySbAlpha = libOverlaySbAlpha;
    this.libOverlayView = libOverlayView;
  }

  /**
   * Returns the root stored at bind time, the same object on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater does not turn the root's own layout attributes into layout
   * params.
   */
  @NonNull
  public static LibApplyOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, then adds the root
   * itself when asked. Passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static LibApplyOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lib_apply_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibApplyOverlayBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which the exception names.
    int id;
    missingId: {
      // Lookups run in a fixed order. If libOverlayLayoutApply and libOverlayView are both absent,
      // only libOverlayLayoutApply is reported.
      id = R.id.libOverlayLayoutApply;
      RelativeLayout libOverlayLayoutApply = ViewBindings.findChildViewById(rootView, id);
      if (libOverlayLayoutApply == null) {
        break missingId;
      }

      id = R.id.libOverlayLayoutClose;
      RelativeLayout libOverlayLayoutClose = ViewBindings.findChildViewById(rootView, id);
      if (libOverlayLayoutClose == null) {
        break missingId;
      }

      id = R.id.libOverlayLayoutLoading;
      RelativeLayout libOverlayLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (libOverlayLayoutLoading == null) {
        break missingId;
      }

      id = R.id.libOverlayLayoutMain;
      RelativeLayout libOverlayLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (libOverlayLayoutMain == null) {
        break missingId;
      }

      id = R.id.libOverlayRvItem;
      RecyclerView libOverlayRvItem = ViewBindings.findChildViewById(rootView, id);
      if (libOverlayRvItem == null) {
        break missingId;
      }

      id = R.id.libOverlaySbAlpha;
      SeekBar libOverlaySbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (libOverlaySbAlpha == null) {
        break missingId;
      }

      id = R.id.libOverlayView;
      OverlayView libOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (libOverlayView == null) {
        break missingId;
      }

      // This is reached only after all seven lookups returned non-null. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new LibApplyOverlayBinding((RelativeLayout) rootView, libOverlayLayoutApply,
          libOverlayLayoutClose, libOverlayLayoutLoading, libOverlayLayoutMain, libOverlayRvItem,
          libOverlaySbAlpha, libOverlayView);
    }
    // id still holds the lookup that failed. getResourceName gives its package:type/entry form, so
    // an absent RecyclerView yields a message ending in id/libOverlayRvItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
