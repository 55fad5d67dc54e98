/*
 * Binds the sky_apply_view layout: an inflate overload builds the view tree, and bind looks up
 * twenty-four child views by id in a fixed order. The private constructor then stores them with
 * the RelativeLayout root. Four of the groups come in parallel sets (11, 34, 916 and Free), each
 * with a LinearLayout, an ImageView and a TextView bound under matching names. Construction
 * happens only after every lookup succeeds, so no public field is ever null. A missing id stops
 * bind with a NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syneno.cutout.remove.eraser.background.R;
import com.syneno.library.background.sky.ui.SkyView;

public final class SkyApplyViewBinding implements ViewBinding {
  /**
   * Private root of the tree, returned by getRoot. bind fills it by casting its argument to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout libSkyFocusEdit;

  @NonNull
  public final RelativeLayout libSkyLayoutApply;

  @NonNull
  public final LinearLayout libSkyLayoutBottom;

  @NonNull
  public final RelativeLayout libSkyLayoutClose;

  @NonNull
  public final RelativeLayout libSkyLayoutLoading;

  @NonNull
  public final LinearLayout libSkyLayoutMain;

  @NonNull
  public final LinearLayout libSkyLayoutRatio;

  @NonNull
  public final RelativeLayout libSkyLayoutTop;

  @NonNull
  public final RelativeLayout libSkyMainDraw;

  /**
   * First of the four parallel sets. Each set's container, ImageView and TextView are separate
   * fields, so a caller changes each one through its own reference.
   */
  @NonNull
  public final LinearLayout libSkyRatio11;

  @NonNull
  public final LinearLayout libSkyRatio34;

  @NonNull
  public final LinearLayout libSkyRatio916;

  @NonNull
  public final LinearLayout libSkyRatioFree;

  @NonNull
  public final ImageView libSkyRatioImg11;

  @NonNull
  public final ImageView libSkyRatioImg34;

  @NonNull
  public final ImageView libSkyRatioImg916;

  @NonNull
  public final ImageView libSkyRatioImgFree;

  @NonNull
  public final TextView libSkyRatioTv11;

  @NonNull
  public final TextView libSkyRatioTv34;

  @NonNull
  public final TextView libSkyRatioTv916;

  @NonNull
  public final TextView libSkyRatioTvFree;

  /**
   * Bound as found. This class sets no adapter or layout manager, so the list stays empty until
   * the caller supplies them.
   */
  @NonNull
  public final RecyclerView libSkyRvItem;

  /**
   * This class only holds the reference. Its range and progress come from the layout or from
   * caller code, not from here.
   */
  @NonNull
  public final AppCompatSeekBar libSkySbAlpha;

  /**
   * Declared with the library's SkyView type. The lookup that fills it fails with
   * ClassCastException if the view under this id has another class.
   */
  @NonNull
  public final SkyView libSkyView;

  private SkyApplyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout libSkyFocusEdit, @NonNull RelativeLayout libSkyLayoutApply,
      @NonNull LinearLayout libSkyLayoutBottom, @NonNull RelativeLayout libSkyLayoutClose,
      @NonNull RelativeLayout libSkyLayoutLoading, @NonNull LinearLayout libSkyLayoutMain,
      @NonNull LinearLayout libSkyLayoutRatio, @NonNull RelativeLayout libSkyLayoutTop,
      @NonNull RelativeLayout libSkyMainDraw, @NonNull LinearLayout libSkyRatio11,
      @NonNull LinearLayout libSkyRatio34, @NonNull LinearLayout libSkyRatio916,
      @NonNull LinearLayout libSkyRatioFree, @NonNull ImageView libSkyRatioImg11,
      @NonNull ImageView libSkyRatioImg34, @NonNull ImageView libSkyRatioImg916,
      @NonNull ImageView libSkyRatioImgFree, @NonNull TextView libSkyRatioTv11,
      @NonNull TextView libSkyRatioTv34, @NonNull TextView libSkyRatioTv916,
      @NonNull TextView libSkyRatioTvFree, @NonNull RecyclerView libSkyRvItem,
      @NonNull AppCompatSeekBar libSkySbAlpha, @NonNull SkyView libSkyView) {
    // Plain assignments with no null checks. bind's labeled block guarantees every argument was
    // found before this runs.
    this.rootView = rootView;
    this.libSkyFocusEdit = libSkyFocusEdit;
    this.libSkyLayoutApply = libSkyLayoutApply;
    this.libSkyLayoutBottom = libSkyLayoutBottom;
    this.libSkyLayoutClose = libSkyLayoutClose;
    this.libSkyLayoutLoading = libSkyLayoutLoading;
    this.libSkyLayoutMain = libSkyLayoutMain;
    this.libSkyLayoutRatio = libSkyLayoutRatio;
    this.libSkyLayoutTop = libSkyLayoutTop;
    this.libSkyMainDraw = libSkyMainDraw;
    this.libSkyRatio11 = libSkyRatio11;
    this.libSkyRatio34 = libSkyRatio34;
    this.libSkyRatio916 = libSkyRatio916;
    this.libSkyRatioFree = libSkyRatioFree;
    this.libSkyRatioImg11 = libSkyRatioImg11;
    this.libSkyRatioImg34 = libSkyRatioImg34;
    this.libSkyRatioImg916 = libSkyRatioImg916;
    this.libSkyRatioImgFree = libSkyRatioImgFree;
    this.libSkyRatioTv11 = libSkyRatioTv11;
    this.libSkyRatioTv34 = libSkyRatioTv34;
    this.libSkyRatioTv916 = libSkyRatioTv916;
    this.libSkyRatioTvFree = libSkyRatioTvFree;
    this.libSkyRvItem = libSkyRvItem;
    this.libSkySbAlpha = libSkySbAlpha;
    this.libSkyView = libSkyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same root on every call; all twenty-four bound views are its descendants.
    return rootView;
  }

  @NonNull
  public static SkyApplyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkyApplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root itself. The parent, if any, only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.sky_apply_view, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, otherwise this
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root already sits inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static SkyApplyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching, so breaking out leaves id on the failed
    // lookup. For example, if libSkyRvItem is absent, the twenty-one earlier lookups pass and the
    // message names libSkyRvItem.
    missingId: {
      id = R.id.libSkyFocusEdit;
      // findChildViewById searches the children of rootView and returns null on no match, and also
      // when rootView is not a ViewGroup.
      LinearLayout libSkyFocusEdit = ViewBindings.findChildViewById(rootView, id);
      if (libSkyFocusEdit == null) {
        break missingId;
      }

      id = R.id.libSkyLayoutApply;
      RelativeLayout libSkyLayoutApply = ViewBindings.findChildViewById(rootView, id);
      if (libSkyLayoutApply == null) {
        break missingId;
      }

      id = R.id.libSkyLayoutBottom;
      LinearLayout libSkyLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (libSkyLayoutBottom == null) {
        break missingId;
      }

      id = R.id.libSkyLayoutClose;
      RelativeLayout libSkyLayoutClose = ViewBindings.findChildViewById(rootView, id);
      if (libSkyLayoutClose == null) {
        break missingId;
      }

      id = R.id.libSkyLayoutLoading;
      RelativeLayout libSkyLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (libSkyLayoutLoading == null) {
        break missingId;
      }

      id = R.id.libSkyLayoutMain;
      LinearLayout libSkyLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (libSkyLayoutMain == null) {
        break missingId;
      }

      id = R.id.libSkyLayoutRatio;
      LinearLayout libSkyLayoutRatio = ViewBindings.findChildViewById(rootView, id);
      if (libSkyLayoutRatio == null) {
        break missingId;
      }

      id = R.id.libSkyLayoutTop;
      RelativeLayout libSkyLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (libSkyLayoutTop == null) {
        break missingId;
      }

      id = R.id.libSkyMainDraw;
      RelativeLayout libSkyMainDraw = ViewBindings.findChildViewById(rootView, id);
      if (libSkyMainDraw == null) {
        break missingId;
      }

      // The sets are looked up containers first, then images, then labels. A missing label is
      // therefore reported only when every container and image was found.
      id = R.id.libSkyRatio11;
      LinearLayout libSkyRatio11 = ViewBindings.findChildViewById(rootView, id);
      if (libSkyRatio11 == null) {
        break missingId;
      }

      id = R.id.libSkyRatio34;
      LinearLayout libSkyRatio34 = ViewBindings.findChildViewById(rootView, id);
      if (libSkyRatio34 == null) {
        break missingId;
      }

      id = R.id.libSkyRatio916;
      LinearLayout libSkyRatio916 = ViewBindings.findChildViewById(rootView, id);
      if (libSkyRatio916 == null) {
        break missingId;
      }

      id = R.id.libSkyRatioFree;
      LinearLayout libSkyRatioFree = ViewBindings.findChildViewById(rootView, id);
      if (libSkyRatioFree == null) {
        break missingId;
      }

      id = R.id.libSkyRatioImg11;
      ImageView libSkyRatioImg11 = ViewBindings.findChildViewById(rootView, id);
      if (libSkyRatioImg11 == null) {
        break missingId;
      }

      id = R.id.libSkyRatioImg34;
      ImageView libSkyRatioImg34 = ViewBindings.findChildViewById(rootView, id);
      if (libSkyRatioImg34 == null) {
        break missingId;
      }

      id = R.id.libSkyRatioImg916;
      ImageView libSkyRatioImg916 = ViewBindings.findChildViewById(rootView, id);
      if (libSkyRatioImg916 == null) {
        break missingId;
      }

      id = R.id.libSkyRatioImgFree;
      ImageView libSkyRatioImgFree = ViewBindings.findChildViewById(rootView, id);
      if (libSkyRatioImgFree == null) {
        break missingId;
      }

      id = R.id.libSkyRatioTv11;
      TextView libSkyRatioTv11 = ViewBindings.findChildViewById(rootView, id);
      if (libSkyRatioTv11 == null) {
        break missingId;
      }

      id = R.id.libSkyRatioTv34;
      TextView libSkyRatioTv34 = ViewBindings.findChildViewById(rootView, id);
      if (libSkyRatioTv34 == null) {
        break missingId;
      }

      id = R.id.libSkyRatioTv916;
      TextView libSkyRatioTv916 = ViewBindings.findChildViewById(rootView, id);
      if (libSkyRatioTv916 == null) {
        break missingId;
      }

      id = R.id.libSkyRatioTvFree;
      TextView libSkyRatioTvFree = ViewBindings.findChildViewById(rootView, id);
      if (libSkyRatioTvFree == null) {
        break missingId;
      }

      id = R.id.libSkyRvItem;
      RecyclerView libSkyRvItem = ViewBindings.findChildViewById(rootView, id);
      if (libSkyRvItem == null) {
        break missingId;
      }

      id = R.id.libSkySbAlpha;
      AppCompatSeekBar libSkySbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (libSkySbAlpha == null) {
        break missingId;
      }

      id = R.id.libSkyView;
      // Last lookup. A view with this id but a different class throws ClassCastException here
      // rather than reaching the exception below.
      SkyView libSkyView = ViewBindings.findChildViewById(rootView, id);
      if (libSkyView == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The cast requires the root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new SkyApplyViewBinding((RelativeLayout) rootView, libSkyFocusEdit, libSkyLayoutApply,
          libSkyLayoutBottom, libSkyLayoutClose, libSkyLayoutLoading, libSkyLayoutMain,
          libSkyLayoutRatio, libSkyLayoutTop, libSkyMainDraw, libSkyRatio11, libSkyRatio34,
          libSkyRatio916, libSkyRatioFree, libSkyRatioImg11, libSkyRatioImg34, libSkyRatioImg916,
          libSkyRatioImgFree, libSkyRatioTv11, libSkyRatioTv34, libSkyRatioTv916, libSkyRatioTvFree,
          libSkyRvItem, libSkySbAlpha, libSkyView);
    }
    // Converts the numeric id to its full resource name, e.g.
    // "com.syneno.cutout.remove.eraser.background:id/libSkyView", so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here without returning, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
