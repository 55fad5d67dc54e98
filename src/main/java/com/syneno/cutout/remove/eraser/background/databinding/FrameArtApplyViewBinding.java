/*
 * Binds frame_art_apply_view, a RelativeLayout root holding twenty-three required descendants:
 * layout containers, four parallel sets of container, image and text, a RecyclerView and a
 * FrameArtView. inflate creates the tree and calls bind, and bind can also take a tree built
 * elsewhere. bind checks the ids one by one, keeping the current id in a local so the first
 * failure is reported by name. Only after all twenty-three succeed does it call the private
 * constructor, which stores each view in a public final field that getRoot and callers read from
 * then on.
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
import com.syneno.library.background.frameart.ui.FrameArtView;

/**
 * Binding for R.layout.frame_art_apply_view. Every view is required, so no field is null.
 */
public final class FrameArtApplyViewBinding implements ViewBinding {
  /**
   * Private; the root is read through getRoot and is the same object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every field below, final and non-null after construction; no method in this class
   * changes, hides or removes these views.
   */
  @NonNull
  public final LinearLayout libFrameArtFocusEdit;

  @NonNull
  public final RelativeLayout libFrameArtLayoutApply;

  @NonNull
  public final LinearLayout libFrameArtLayoutBottom;

  @NonNull
  public final RelativeLayout libFrameArtLayoutClose;

  @NonNull
  public final RelativeLayout libFrameArtLayoutLoading;

  @NonNull
  public final LinearLayout libFrameArtLayoutMain;

  @NonNull
  public final LinearLayout libFrameArtLayoutRatio;

  @NonNull
  public final RelativeLayout libFrameArtLayoutTop;

  @NonNull
  public final RelativeLayout libFrameArtMainDraw;

  /**
   * First of the four container fields, one per suffix 11, 34, 916 and Free; the ImageView and
   * TextView fields that follow repeat the same four suffixes, so each set has three views.
   */
  @NonNull
  public final LinearLayout libFrameArtRatio11;

  @NonNull
  public final LinearLayout libFrameArtRatio34;

  @NonNull
  public final LinearLayout libFrameArtRatio916;

  @NonNull
  public final LinearLayout libFrameArtRatioFree;

  @NonNull
  public final ImageView libFrameArtRatioImg11;

  @NonNull
  public final ImageView libFrameArtRatioImg34;

  @NonNull
  public final ImageView libFrameArtRatioImg916;

  @NonNull
  public final ImageView libFrameArtRatioImgFree;

  @NonNull
  public final TextView libFrameArtRatioTv11;

  @NonNull
  public final TextView libFrameArtRatioTv34;

  @NonNull
  public final TextView libFrameArtRatioTv916;

  @NonNull
  public final TextView libFrameArtRatioTvFree;

  /**
   * Found like any other child; bind sets no adapter or layout manager on it, so that setup is
   * left to the caller.
   */
  @NonNull
  public final RecyclerView libFrameArtRvItem;

  /**
   * The last child looked up; if it is missing, all twenty-two earlier lookups have already run
   * before the failure is reported.
   */
  @NonNull
  public final FrameArtView libFrameArtView;

  /**
   * Private and called only from bind; many parameters share a type, for example the eight
   * LinearLayouts, so a swapped argument would still compile and would silently put a view into
   * the wrong field.
   */
  private FrameArtApplyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout libFrameArtFocusEdit, @NonNull RelativeLayout libFrameArtLayoutApply,
      @NonNull LinearLayout libFrameArtLayoutBottom, @NonNull RelativeLayout libFrameArtLayoutClose,
      @NonNull RelativeLayout libFrameArtLayoutLoading, @NonNull LinearLayout libFrameArtLayoutMain,
      @NonNull LinearLayout libFrameArtLayoutRatio, @NonNull RelativeLayout libFrameArtLayoutTop,
      @NonNull RelativeLayout libFrameArtMainDraw, @NonNull LinearLayout libFrameArtRatio11,
      @NonNull LinearLayout libFrameArtRatio34, @NonNull LinearLayout libFrameArtRatio916,
      @NonNull LinearLayout libFrameArtRatioFree, @NonNull ImageView libFrameArtRatioImg11,
      @NonNull ImageView libFrameArtRatioImg34, @NonNull ImageView libFrameArtRatioImg916,
      @NonNull ImageView libFrameArtRatioImgFree, @NonNull TextView libFrameArtRatioTv11,
      @NonNull TextView libFrameArtRatioTv34, @NonNull TextView libFrameArtRatioTv916,
      @NonNull TextView libFrameArtRatioTvFree, @NonNull RecyclerView libFrameArtRvItem,
      @NonNull FrameArtView libFrameArtView) {
    this.rootView = rootView;
    this.libFrameArtFocusEdit = libFrameArtFocusEdit;
    this.libFrameArtLayoutApply = libFrameArtLayoutApply;
    this.libFrameArtLayoutBottom = libFrameArtLayoutBottom;
    this.libFrameArtLayoutClose = libFrameArtLayoutClose;
    this.libFrameArtLayoutLoading = libFrameArtLayoutLoading;
    this.libFrameArtLayoutMain = libFrameArtLayoutMain;
    this.libFrameArtLayoutRatio = libFrameArtLayoutRatio;
    this.libFrameArtLayoutTop = libFrameArtLayoutTop;
    this.libFrameArtMainDraw = libFrameArtMainDraw;
    this.libFrameArtRatio11 = libFrameArtRatio11;
    this.libFrameArtRatio34 = libFrameArtRatio34;
    this.libFrameArtRatio916 = libFrameArtRatio916;
    this.libFrameArtRatioFree = libFrameArtRatioFree;
    this.libFrameArtRatioImg11 = libFrameArtRatioImg11;
    this.libFrameArtRatioImg34 = libFrameArtRatioImg34;
    this.libFrameArtRatioImg916 = libFrameArtRatioImg916;
    this.libFrameArtRatioImgFree = libFrameArtRatioImgFree;
    this.libFrameArtRatioTv11 = libFrameArtRatioTv11;
    this.libFrameArtRatioTv34 = libFrameArtRatioTv34;
    this.libFrameArtRatioTv916 = libFrameArtRatioTv916;
    this.libFrameArtRatioTvFree = libFrameArtRatioTvFree;
    this.libFrameArtRvItem = libFrameArtRvItem;
    this.libFrameArtView = libFrameArtView;
  }

  /**
   * Overrides ViewBinding.getRoot with the concrete RelativeLayout type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameArtApplyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameArtApplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so inflate returns the inflated root
    // rather than parent, and that root is what bind searches.
    View root = inflater.inflate(R.layout.frame_art_apply_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    // bind runs after addView, so a failed bind leaves the new tree inside parent.
    return bind(root);
  }

  @NonNull
  public static FrameArtApplyViewBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it still holds the id that failed.
    int id;
    // The labeled block serves as a forward jump: a break goes to the error code, and the return
    // inside is the only successful exit.
    missingId: {
      // Checks run in a fixed order; for example, if libFrameArtRatioImg34 (check 15 of 23) and
      // libFrameArtRvItem (check 22) are both missing, only libFrameArtRatioImg34 is named.
      id = R.id.libFrameArtFocusEdit;
      // findChildViewById searches only below rootView, and the generic result is cast on
      // assignment, so a view of the wrong class with this id throws ClassCastException.
      LinearLayout libFrameArtFocusEdit = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtFocusEdit == null) {
        break missingId;
      }

      id = R.id.libFrameArtLayoutApply;
      RelativeLayout libFrameArtLayoutApply = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtLayoutApply == null) {
        break missingId;
      }

      id = R.id.libFrameArtLayoutBottom;
      LinearLayout libFrameArtLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtLayoutBottom == null) {
        break missingId;
      }

      id = R.id.libFrameArtLayoutClose;
      RelativeLayout libFrameArtLayoutClose = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtLayoutClose == null) {
        break missingId;
      }

      id = R.id.libFrameArtLayoutLoading;
      RelativeLayout libFrameArtLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtLayoutLoading == null) {
        break missingId;
      }

      id = R.id.libFrameArtLayoutMain;
      LinearLayout libFrameArtLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtLayoutMain == null) {
        break missingId;
      }

      id = R.id.libFrameArtLayoutRatio;
      LinearLayout libFrameArtLayoutRatio = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtLayoutRatio == null) {
        break missingId;
      }

      id = R.id.libFrameArtLayoutTop;
      RelativeLayout libFrameArtLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtLayoutTop == null) {
        break missingId;
      }

      id = R.id.libFrameArtMainDraw;
      RelativeLayout libFrameArtMainDraw = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtMainDraw == null) {
        break missingId;
      }

      // The four containers are checked first, then the four images, then the four texts, each in
      // suffix order 11, 34, 916, Free; a new set needs a lookup in each group plus a matching
      // field and constructor argument.
      id = R.id.libFrameArtRatio11;
      LinearLayout libFrameArtRatio11 = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtRatio11 == null) {
        break missingId;
      }

      id = R.id.libFrameArtRatio34;
      LinearLayout libFrameArtRatio34 = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtRatio34 == null) {
        break missingId;
      }

      id = R.id.libFrameArtRatio916;
      LinearLayout libFrameArtRatio916 = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtRatio916 == null) {
        break missingId;
      }

      id = R.id.libFrameArtRatioFree;
      LinearLayout libFrameArtRatioFree = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtRatioFree == null) {
        break missingId;
      }

      id = R.id.libFrameArtRatioImg11;
      ImageView libFrameArtRatioImg11 = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtRatioImg11 == null) {
        break missingId;
      }

      id = R.id.libFrameArtRatioImg34;
      ImageView libFrameArtRatioImg34 = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtRatioImg34 == null) {
        break missingId;
      }

      id = R.id.libFrameArtRatioImg916;
      ImageView libFrameArtRatioImg916 = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtRatioImg916 == null) {
        break missingId;
      }

      id = R.id.libFrameArtRatioImgFree;
      ImageView libFrameArtRatioImgFree = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtRatioImgFree == null) {
        break missingId;
      }

      id = R.id.libFrameArtRatioTv11;
      TextView libFrameArtRatioTv11 = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtRatioTv11 == null) {
        break missingId;
      }

      id = R.id.libFrameArtRatioTv34;
      TextView libFrameArtRatioTv34 = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtRatioTv34 == null) {
        break missingId;
      }

      id = R.id.libFrameArtRatioTv916;
      TextView libFrameArtRatioTv916 = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtRatioTv916 == null) {
        break missingId;
      }

      id = R.id.libFrameArtRatioTvFree;
      TextView libFrameArtRatioTvFree = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtRatioTvFree == null) {
        break missingId;
      }

      id = R.id.libFrameArtRvItem;
      RecyclerView libFrameArtRvItem = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtRvItem == null) {
        break missingId;
      }

      // Final lookup; passing it guarantees every constructor argument below is non-null.
      id = R.id.libFrameArtView;
      FrameArtView libFrameArtView = ViewBindings.findChildViewById(rootView, id);
      if (libFrameArtView == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens last, so a root of another type is reported as
      // ClassCastException only when all children exist.
      return new FrameArtApplyViewBinding((RelativeLayout) rootView, libFrameArtFocusEdit,
          libFrameArtLayoutApply, libFrameArtLayoutBottom, libFrameArtLayoutClose,
          libFrameArtLayoutLoading, libFrameArtLayoutMain, libFrameArtLayoutRatio,
          libFrameArtLayoutTop, libFrameArtMainDraw, libFrameArtRatio11, libFrameArtRatio34,
          libFrameArtRatio916, libFrameArtRatioFree, libFrameArtRatioImg11, libFrameArtRatioImg34,
          libFrameArtRatioImg916, libFrameArtRatioImgFree, libFrameArtRatioTv11,
          libFrameArtRatioTv34, libFrameArtRatioTv916, libFrameArtRatioTvFree, libFrameArtRvItem,
          libFrameArtView);
    }
    // getResourceName yields the full package:type/name form, so the message ends in something
    // like id/libFrameArtRvItem.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception; the binding is never returned with only some of its fields filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
