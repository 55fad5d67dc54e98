/*
 * Binds the fifteen required children of lib_cut_out into typed final fields. inflate produces the
 * tree and forwards the root to bind, which resolves each id and only then calls the private
 * constructor. A missing view stops binding with a NullPointerException that carries the view's
 * resource name. A wrong view class stops it with ClassCastException. The result holds the views
 * found at bind time and never looks them up again.
 */
package com.syneno.cutout.remove.eraser.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syneno.cutout.remove.eraser.background.R;
import com.syneno.library.cutout.ui.CutoutView;

/**
 * Binding for R.layout.lib_cut_out. Every view is required, so no field is null.
 */
public final class LibCutOutBinding implements ViewBinding {
  /**
   * The inflated or supplied root, cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView libCutoutImgRedo;

  @NonNull
  public final ImageView libCutoutImgSize;

  @NonNull
  public final ImageView libCutoutImgUndo;

  @NonNull
  public final RelativeLayout libCutoutLayoutApply;

  @NonNull
  public final LinearLayout libCutoutLayoutBottom;

  @NonNull
  public final RelativeLayout libCutoutLayoutLoading;

  @NonNull
  public final RelativeLayout libCutoutLayoutRedo;

  /**
   * Found by a child lookup, which skips the view itself, so this is a view nested under the root
   * and not the root object.
   */
  @NonNull
  public final RelativeLayout libCutoutLayoutRoot;

  @NonNull
  public final RelativeLayout libCutoutLayoutTop;

  @NonNull
  public final RelativeLayout libCutoutLayoutUndo;

  /**
   * Typed as AppCompatSeekBar, so the view under libCutoutSbSize must be that class or a subclass
   * for the cast in bind to succeed.
   */
  @NonNull
  public final AppCompatSeekBar libCutoutSbSize;

  @NonNull
  public final TextView libCutoutTvBrushMode;

  @NonNull
  public final TextView libCutoutTvEraserMode;

  @NonNull
  public final TextView libCutoutTvSize;

  /**
   * The CutoutView from the cutout library. Like the other fields, it is typed by an unchecked
   * generic lookup followed by a cast on assignment.
   */
  @NonNull
  public final CutoutView libCutoutView;

  /**
   * Reachable only through bind, which passes no null argument.
   */
  private LibCutOutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView libCutoutImgRedo,
      @NonNull ImageView libCutoutImgSize, @NonNull ImageView libCutoutImgUndo,
      @NonNull RelativeLayout libCutoutLayoutApply, @NonNull LinearLayout libCutoutLayoutBottom,
      @NonNull RelativeLayout libCutoutLayoutLoading, @NonNull RelativeLayout libCutoutLayoutRedo,
      @NonNull RelativeLayout libCutoutLayoutRoot, @NonNull RelativeLayout libCutoutLayoutTop,
      @NonNull RelativeLayout libCutoutLayoutUndo, @NonNull AppCompatSeekBar libCutoutSbSize,
      @NonNull TextView libCutoutTvBrushMode, @NonNull TextView libCutoutTvEraserMode,
      @NonNull TextView libCutoutTvSize, @NonNull CutoutView libCutoutView) {
    this.rootView = rootView;
    this.libCutoutImgRedo = libCutoutImgRedo;
    this.libCutoutImgSize = libCutoutImgSize;
    this.libCutoutImgUndo = libCutoutImgUndo;
    this.libCutoutLayoutApply = libCutoutLayoutApply;
    this.libCutoutLayoutBottom = libCutoutLayoutBottom;
    this.libCutoutLayoutLoading = libCutoutLayoutLoading;
    this.libCutoutLayoutRedo = libCutoutLayoutRedo;
    this.libCutoutLayoutRoot = libCutoutLayoutRoot;
    this.libCutoutLayoutTop = libCutoutLayoutTop;
    this.libCutoutLayoutUndo = libCutoutLayoutUndo;
    this.libCutoutSbSize = libCutoutSbSize;
    this.libCutoutTvBrushMode = libCutoutTvBrushMode;
    this.libCutoutTvEraserMode = libCutoutTvEraserMode;
    this.libCutoutTvSize = libCutoutTvSize;
    this.libCutoutView = libCutoutView;
  }

  /**
   * Returns the root kept at construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false; the caller places the returned root.
   */
  @NonNull
  public static LibCutOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only informs layout params because attachToRoot is false. addView runs when
   * attachToParent is true, and then a null parent throws.
   */
  @NonNull
  public static LibCutOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lib_cut_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibCutOutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still identifies the absent
    // child.
    int id;
    // Labeled block: each failed lookup breaks to the code after it, skipping the return.
    // Finishing the block normally always returns, so the throw below runs only after a break.
    missingId: {
      // Fifteen lookups in fixed order. With libCutoutImgSize and libCutoutView both absent, the
      // message names libCutoutImgSize and the rest are not checked.
      id = R.id.libCutoutImgRedo;
      ImageView libCutoutImgRedo = ViewBindings.findChildViewById(rootView, id);
      if (libCutoutImgRedo == null) {
        break missingId;
      }

      id = R.id.libCutoutImgSize;
      ImageView libCutoutImgSize = ViewBindings.findChildViewById(rootView, id);
      if (libCutoutImgSize == null) {
        break missingId;
      }

      id = R.id.libCutoutImgUndo;
      ImageView libCutoutImgUndo = ViewBindings.findChildViewById(rootView, id);
      if (libCutoutImgUndo == null) {
        break missingId;
      }

      id = R.id.libCutoutLayoutApply;
      RelativeLayout libCutoutLayoutApply = ViewBindings.findChildViewById(rootView, id);
      if (libCutoutLayoutApply == null) {
        break missingId;
      }

      id = R.id.libCutoutLayoutBottom;
      LinearLayout libCutoutLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (libCutoutLayoutBottom == null) {
        break missingId;
      }

      id = R.id.libCutoutLayoutLoading;
      RelativeLayout libCutoutLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (libCutoutLayoutLoading == null) {
        break missingId;
      }

      id = R.id.libCutoutLayoutRedo;
      RelativeLayout libCutoutLayoutRedo = ViewBindings.findChildViewById(rootView, id);
      if (libCutoutLayoutRedo == null) {
        break missingId;
      }

      // Found among the root's descendants, like every lookup in this block.
      id = R.id.libCutoutLayoutRoot;
      RelativeLayout libCutoutLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (libCutoutLayoutRoot == null) {
        break missingId;
      }

      id = R.id.libCutoutLayoutTop;
      RelativeLayout libCutoutLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (libCutoutLayoutTop == null) {
        break missingId;
      }

      id = R.id.libCutoutLayoutUndo;
      RelativeLayout libCutoutLayoutUndo = ViewBindings.findChildViewById(rootView, id);
      if (libCutoutLayoutUndo == null) {
        break missingId;
      }

      id = R.id.libCutoutSbSize;
      // The assignment casts to AppCompatSeekBar, so a view of another class under this id fails
      // here with ClassCastException.
      AppCompatSeekBar libCutoutSbSize = ViewBindings.findChildViewById(rootView, id);
      if (libCutoutSbSize == null) {
        break missingId;
      }

      id = R.id.libCutoutTvBrushMode;
      TextView libCutoutTvBrushMode = ViewBindings.findChildViewById(rootView, id);
      if (libCutoutTvBrushMode == null) {
        break missingId;
      }

      id = R.id.libCutoutTvEraserMode;
      TextView libCutoutTvEraserMode = ViewBindings.findChildViewById(rootView, id);
      if (libCutoutTvEraserMode == null) {
        break missingId;
      }

      id = R.id.libCutoutTvSize;
      TextView libCutoutTvSize = ViewBindings.findChildViewById(rootView, id);
      if (libCutoutTvSize == null) {
        break missingId;
      }

      id = R.id.libCutoutView;
      CutoutView libCutoutView = ViewBindings.findChildViewById(rootView, id);
      if (libCutoutView == null) {
        break missingId;
      }

      // All fifteen views were found; the root is cast to RelativeLayout, which throws for any
      // other root type.
      return new LibCutOutBinding((RelativeLayout) rootView, libCutoutImgRedo, libCutoutImgSize,
          libCutoutImgUndo, libCutoutLayoutApply, libCutoutLayoutBottom, libCutoutLayoutLoading,
          libCutoutLayoutRedo, libCutoutLayoutRoot, libCutoutLayoutTop, libCutoutLayoutUndo,
          libCutoutSbSize, libCutoutTvBrushMode, libCutoutTvEraserMode, libCutoutTvSize,
          libCutoutView);
    }
    // Only reached after a break, when id is the absent child; its resource name ends in id/
    // followed by the entry, e.g. id/libCutoutTvSize.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, matching the other bindings, and names the id so
    // the broken layout can be located.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
