/*
 * Binds the background-change editor layout, including a BgChangeView from the com.syneno.library
 * package, to typed final fields. inflate inflates R.layout.bg_change_apply_view without
 * attaching, attaches by hand if asked, and passes the root to bind. bind looks up twenty-three
 * children one by one; the first one it can't find stops the lookups with its id, which the
 * exception then names. If all are found, the root is cast to RelativeLayout and everything goes
 * to the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syneno.cutout.remove.eraser.background.R;
import com.syneno.library.background.change.ui.BgChangeView;

/**
 * Binding for R.layout.bg_change_apply_view. Every view is required, so no field is null.
 */
public final class BgChangeApplyViewBinding implements ViewBinding {
  /**
   * The view given to bind, which must be a RelativeLayout; getRoot hands it back with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout libBgChangeFocusEdit;

  @NonNull
  public final RelativeLayout libBgChangeLayoutApply;

  @NonNull
  public final LinearLayout libBgChangeLayoutBottom;

  @NonNull
  public final RelativeLayout libBgChangeLayoutClose;

  @NonNull
  public final RelativeLayout libBgChangeLayoutLoading;

  @NonNull
  public final LinearLayout libBgChangeLayoutMain;

  @NonNull
  public final LinearLayout libBgChangeLayoutRatio;

  @NonNull
  public final RelativeLayout libBgChangeLayoutTop;

  @NonNull
  public final RelativeLayout libBgChangeMainDraw;

  /**
   * Four suffixes, 11, 34, 916 and Free, each have a LinearLayout, an ImageView and a TextView
   * field, twelve views in all. Each of the twelve is looked up on its own, so a layout must keep
   * all of these ids.
   */
  @NonNull
  public final LinearLayout libBgChangeRatio11;

  @NonNull
  public final LinearLayout libBgChangeRatio34;

  @NonNull
  public final LinearLayout libBgChangeRatio916;

  @NonNull
  public final LinearLayout libBgChangeRatioFree;

  @NonNull
  public final ImageView libBgChangeRatioImg11;

  @NonNull
  public final ImageView libBgChangeRatioImg34;

  @NonNull
  public final ImageView libBgChangeRatioImg916;

  @NonNull
  public final ImageView libBgChangeRatioImgFree;

  @NonNull
  public final TextView libBgChangeRatioTv11;

  @NonNull
  public final TextView libBgChangeRatioTv34;

  @NonNull
  public final TextView libBgChangeRatioTv916;

  @NonNull
  public final TextView libBgChangeRatioTvFree;

  @NonNull
  public final RecyclerView libBgChangeRvItem;

  /**
   * The lookup for this id is assigned to BgChangeView, so the layout must declare that class or a
   * subclass under this id.
   */
  @NonNull
  public final BgChangeView libBgChangeView;

  /**
   * Called only from bind, once all twenty-three views exist. Arguments are matched by position,
   * and groups of same-typed ones sit side by side, for example the four ratio ImageViews.
   * Reordering them compiles but binds each field to the wrong view.
   */
  private BgChangeApplyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout libBgChangeFocusEdit, @NonNull RelativeLayout libBgChangeLayoutApply,
      @NonNull LinearLayout libBgChangeLayoutBottom, @NonNull RelativeLayout libBgChangeLayoutClose,
      @NonNull RelativeLayout libBgChangeLayoutLoading, @NonNull LinearLayout libBgChangeLayoutMain,
      @NonNull LinearLayout libBgChangeLayoutRatio, @NonNull RelativeLayout libBgChangeLayoutTop,
      @NonNull RelativeLayout libBgChangeMainDraw, @NonNull LinearLayout libBgChangeRatio11,
      @NonNull LinearLayout libBgChangeRatio34, @NonNull LinearLayout libBgChangeRatio916,
      @NonNull LinearLayout libBgChangeRatioFree, @NonNull ImageView libBgChangeRatioImg11,
      @NonNull ImageView libBgChangeRatioImg34, @NonNull ImageView libBgChangeRatioImg916,
      @NonNull ImageView libBgChangeRatioImgFree, @NonNull TextView libBgChangeRatioTv11,
      @NonNull TextView libBgChangeRatioTv34, @NonNull TextView libBgChangeRatioTv916,
      @NonNull TextView libBgChangeRatioTvFree, @NonNull RecyclerView libBgChangeRvItem,
      @NonNull BgChangeView libBgChangeView) {
    this.rootView = rootView;
    this.libBgChangeFocusEdit = libBgChangeFocusEdit;
    this.libBgChangeLayoutApply = libBgChangeLayoutApply;
    this.libBgChangeLayoutBottom = libBgChangeLayoutBottom;
    this.libBgChangeLayoutClose = libBgChangeLayoutClose;
    this.libBgChangeLayoutLoading = libBgChangeLayoutLoading;
    this.libBgChangeLayoutMain = libBgChangeLayoutMain;
    this.libBgChangeLayoutRatio = libBgChangeLayoutRatio;
    this.libBgChangeLayoutTop = libBgChangeLayoutTop;
    this.libBgChangeMainDraw = libBgChangeMainDraw;
    this.libBgChangeRatio11 = libBgChangeRatio11;
    this.libBgChangeRatio34 = libBgChangeRatio34;
    this.libBgChangeRatio916 = libBgChangeRatio916;
    this.libBgChangeRatioFree = libBgChangeRatioFree;
    this.libBgChangeRatioImg11 = libBgChangeRatioImg11;
    this.libBgChangeRatioImg34 = libBgChangeRatioImg34;
    this.libBgChangeRatioImg916 = libBgChangeRatioImg916;
    this.libBgChangeRatioImgFree = libBgChangeRatioImgFree;
    this.libBgChangeRatioTv11 = libBgChangeRatioTv11;
    this.libBgChangeRatioTv34 = libBgChangeRatioTv34;
    this.libBgChangeRatioTv916 = libBgChangeRatioTv916;
    this.libBgChangeRatioTvFree = libBgChangeRatioTvFree;
    this.libBgChangeRvItem = libBgChangeRvItem;
    this.libBgChangeView = libBgChangeView;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout so callers can use the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgChangeApplyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflater sets no LayoutParams from the root's
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgChangeApplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that inflate returns the layout's root and not the parent;
    // the parent is passed only for building LayoutParams.
    View root = inflater.inflate(R.layout.bg_change_apply_view, parent, false);
    // Attaching with a true flag and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgChangeApplyViewBinding bind(@NonNull View rootView) {
    // id holds the lookup being tried. The labeled block is left by the return when all lookups
    // succeed, or by break missingId with id still set to the one that failed. The code after the
    // block is reached only through a break.
    int id;
    missingId: {
      id = R.id.libBgChangeFocusEdit;
      // findChildViewById takes its result type from this assignment, so a view of another class
      // under this id throws ClassCastException here. It searches below rootView only, never
      // rootView itself.
      LinearLayout libBgChangeFocusEdit = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeFocusEdit == null) {
        break missingId;
      }

      id = R.id.libBgChangeLayoutApply;
      RelativeLayout libBgChangeLayoutApply = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeLayoutApply == null) {
        break missingId;
      }

      id = R.id.libBgChangeLayoutBottom;
      LinearLayout libBgChangeLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeLayoutBottom == null) {
        break missingId;
      }

      id = R.id.libBgChangeLayoutClose;
      RelativeLayout libBgChangeLayoutClose = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeLayoutClose == null) {
        break missingId;
      }

      id = R.id.libBgChangeLayoutLoading;
      RelativeLayout libBgChangeLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeLayoutLoading == null) {
        break missingId;
      }

      id = R.id.libBgChangeLayoutMain;
      LinearLayout libBgChangeLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeLayoutMain == null) {
        break missingId;
      }

      id = R.id.libBgChangeLayoutRatio;
      LinearLayout libBgChangeLayoutRatio = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeLayoutRatio == null) {
        break missingId;
      }

      id = R.id.libBgChangeLayoutTop;
      RelativeLayout libBgChangeLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeLayoutTop == null) {
        break missingId;
      }

      id = R.id.libBgChangeMainDraw;
      RelativeLayout libBgChangeMainDraw = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeMainDraw == null) {
        break missingId;
      }

      id = R.id.libBgChangeRatio11;
      LinearLayout libBgChangeRatio11 = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeRatio11 == null) {
        break missingId;
      }

      id = R.id.libBgChangeRatio34;
      LinearLayout libBgChangeRatio34 = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeRatio34 == null) {
        break missingId;
      }

      id = R.id.libBgChangeRatio916;
      LinearLayout libBgChangeRatio916 = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeRatio916 == null) {
        break missingId;
      }

      id = R.id.libBgChangeRatioFree;
      LinearLayout libBgChangeRatioFree = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeRatioFree == null) {
        break missingId;
      }

      id = R.id.libBgChangeRatioImg11;
      ImageView libBgChangeRatioImg11 = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeRatioImg11 == null) {
        break missingId;
      }

      id = R.id.libBgChangeRatioImg34;
      ImageView libBgChangeRatioImg34 = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeRatioImg34 == null) {
        break missingId;
      }

      id = R.id.libBgChangeRatioImg916;
      ImageView libBgChangeRatioImg916 = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeRatioImg916 == null) {
        break missingId;
      }

      id = R.id.libBgChangeRatioImgFree;
      ImageView libBgChangeRatioImgFree = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeRatioImgFree == null) {
        break missingId;
      }

      id = R.id.libBgChangeRatioTv11;
      TextView libBgChangeRatioTv11 = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeRatioTv11 == null) {
        break missingId;
      }

      id = R.id.libBgChangeRatioTv34;
      TextView libBgChangeRatioTv34 = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeRatioTv34 == null) {
        break missingId;
      }

      id = R.id.libBgChangeRatioTv916;
      TextView libBgChangeRatioTv916 = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeRatioTv916 == null) {
        break missingId;
      }

      id = R.id.libBgChangeRatioTvFree;
      TextView libBgChangeRatioTvFree = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeRatioTvFree == null) {
        break missingId;
      }

      id = R.id.libBgChangeRvItem;
      RecyclerView libBgChangeRvItem = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeRvItem == null) {
        break missingId;
      }

      // This is the last lookup, so it runs only if the twenty-two lookups before it succeeded. If
      // several views are absent, the one reported is whichever comes first in this order.
      id = R.id.libBgChangeView;
      BgChangeView libBgChangeView = ViewBindings.findChildViewById(rootView, id);
      if (libBgChangeView == null) {
        break missingId;
      }

      // The root is cast only after all lookups have passed. A root of the wrong class throws
      // ClassCastException here instead of the missing-view exception.
      return new BgChangeApplyViewBinding((RelativeLayout) rootView, libBgChangeFocusEdit,
          libBgChangeLayoutApply, libBgChangeLayoutBottom, libBgChangeLayoutClose,
          libBgChangeLayoutLoading, libBgChangeLayoutMain, libBgChangeLayoutRatio,
          libBgChangeLayoutTop, libBgChangeMainDraw, libBgChangeRatio11, libBgChangeRatio34,
          libBgChangeRatio916, libBgChangeRatioFree, libBgChangeRatioImg11, libBgChangeRatioImg34,
          libBgChangeRatioImg916, libBgChangeRatioImgFree, libBgChangeRatioTv11,
          libBgChangeRatioTv34, libBgChangeRatioTv916, libBgChangeRatioTvFree, libBgChangeRvItem,
          libBgChangeView);
    }
    // getResourceName yields the full package:type/entry name, for example one ending in
    // id/libBgChangeView if only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an unchecked exception, so any layout variant that lacks one of these ids makes
    // bind throw for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
