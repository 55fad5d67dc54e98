/*
 * Gives typed access to the views of lib_apply_spiral. inflate creates the tree and bind fills the
 * fields from it. bind resolves seven children by id before constructing, so a returned binding
 * always has all of them. A root that is not a RelativeLayout, or a required child that is not
 * found, stops binding with an exception.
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
import com.syneno.library.editor.function.spiral.ui.SpiralView;

/**
 * Binds R.layout.lib_apply_spiral, the panel of ApplySpiralView.
 */
public final class LibApplySpiralBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast, so it is the very object that was inflated or
   * supplied.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout libSpiralLayoutApply;

  @NonNull
  public final RelativeLayout libSpiralLayoutClose;

  @NonNull
  public final RelativeLayout libSpiralLayoutLoading;

  @NonNull
  public final RelativeLayout libSpiralLayoutMain;

  @NonNull
  public final RecyclerView libSpiralRvItem;

  @NonNull
  public final SeekBar libSpiralSbAlpha;

  /**
   * The lookup is assigned to this SpiralView type, so a view of another class under libSpiralView
   * throws ClassCastException inside bind.
   */
  @NonNull
  public final SpiralView libSpiralView;

  private LibApplySpiralBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout libSpiralLayoutApply, @NonNull RelativeLayout libSpiralLayoutClose,
      @NonNull RelativeLayout libSpiralLayoutLoading, @NonNull RelativeLayout libSpiralLayoutMain,
      @NonNull RecyclerView libSpiralRvItem, @NonNull SeekBar libSpiralSbAlpha,
      @NonNull SpiralView libSpiralView) {
    this.rootView = rootView;
    this.libSpiralLayoutApply = libSpiralLayoutApply;
    this.libSpiralLayoutClose = libSpiralLayoutClose;
    this.libSpiralLayoutLoading = libSpiralLayoutLoading;
    this.libSpiralLayoutMain = libSpiralLayoutMain;
    this.libSpiralRvItem = libSpiralRvItem;
    this.libSpiralSbAlpha = libSpiralSbAlpha;
    this.libSpiralView = libSpiralView;
  }

  /**
   * Returns the root stored at bind time; no new lookup is made.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching; the caller must add
   * the root to a hierarchy itself.
   */
  @NonNull
  public static LibApplySpiralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only for layout params, because attachToRoot is false.
   * attachToParent then decides whether addView runs, and a null parent with true throws there.
   */
  @NonNull
  public static LibApplySpiralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lib_apply_spiral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibApplySpiralBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which the exception names.
    int id;
    missingId: {
      // Checked first. When several ids are absent, the earliest in this sequence is the one
      // named.
      id = R.id.libSpiralLayoutApply;
      RelativeLayout libSpiralLayoutApply = ViewBindings.findChildViewById(rootView, id);
      if (libSpiralLayoutApply == null) {
        break missingId;
      }

      id = R.id.libSpiralLayoutClose;
      RelativeLayout libSpiralLayoutClose = ViewBindings.findChildViewById(rootView, id);
      if (libSpiralLayoutClose == null) {
        break missingId;
      }

      id = R.id.libSpiralLayoutLoading;
      RelativeLayout libSpiralLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (libSpiralLayoutLoading == null) {
        break missingId;
      }

      id = R.id.libSpiralLayoutMain;
      RelativeLayout libSpiralLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (libSpiralLayoutMain == null) {
        break missingId;
      }

      id = R.id.libSpiralRvItem;
      RecyclerView libSpiralRvItem = ViewBindings.findChildViewById(rootView, id);
      if (libSpiralRvItem == null) {
        break missingId;
      }

      id = R.id.libSpiralSbAlpha;
      SeekBar libSpiralSbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (libSpiralSbAlpha == null) {
        break missingId;
      }

      id = R.id.libSpiralView;
      SpiralView libSpiralView = ViewBindings.findChildViewById(rootView, id);
      if (libSpiralView == null) {
        break missingId;
      }

      // All seven children were found; the root cast can still throw ClassCastException for a
      // non-RelativeLayout root.
      return new LibApplySpiralBinding((RelativeLayout) rootView, libSpiralLayoutApply,
          libSpiralLayoutClose, libSpiralLayoutLoading, libSpiralLayoutMain, libSpiralRvItem,
          libSpiralSbAlpha, libSpiralView);
    }
    // Converts the failing id to its full resource name, so the message reads, for example, ending
    // in id/libSpiralSbAlpha when the SeekBar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
