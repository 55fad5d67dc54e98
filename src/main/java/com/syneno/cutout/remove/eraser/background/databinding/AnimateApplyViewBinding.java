/*
 * Binds the views of the animate_apply_view layout to typed final fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up every required child by id in a fixed order. The first child it cannot find stops the
 * binding with a NullPointerException naming that id, so any instance it returns has every field
 * non-null. The root must be a RelativeLayout, because bind casts it.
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

public final class AnimateApplyViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout instead of
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout libAnimateFocusEdit;

  @NonNull
  public final RelativeLayout libAnimateLayoutApply;

  @NonNull
  public final LinearLayout libAnimateLayoutBottom;

  @NonNull
  public final RelativeLayout libAnimateLayoutClose;

  @NonNull
  public final RelativeLayout libAnimateLayoutLoading;

  @NonNull
  public final LinearLayout libAnimateLayoutMain;

  @NonNull
  public final LinearLayout libAnimateLayoutRatio;

  @NonNull
  public final RelativeLayout libAnimateLayoutTop;

  @NonNull
  public final RelativeLayout libAnimateMainDraw;

  /**
   * The suffixes 11, 34, 916 and Free each have a LinearLayout here, plus an ImageView and a
   * TextView further down. These twelve fields are looked up and null-checked in bind the same way
   * as the rest.
   */
  @NonNull
  public final LinearLayout libAnimateRatio11;

  @NonNull
  public final LinearLayout libAnimateRatio34;

  @NonNull
  public final LinearLayout libAnimateRatio916;

  @NonNull
  public final LinearLayout libAnimateRatioFree;

  @NonNull
  public final ImageView libAnimateRatioImg11;

  @NonNull
  public final ImageView libAnimateRatioImg34;

  @NonNull
  public final ImageView libAnimateRatioImg916;

  @NonNull
  public final ImageView libAnimateRatioImgFree;

  @NonNull
  public final TextView libAnimateRatioTv11;

  @NonNull
  public final TextView libAnimateRatioTv34;

  @NonNull
  public final TextView libAnimateRatioTv916;

  @NonNull
  public final TextView libAnimateRatioTvFree;

  @NonNull
  public final RecyclerView libAnimateRvItem;

  @NonNull
  public final com.syneno.library.background.animate.ui.AnimateView libAnimateView;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null. The constructor just stores the references.
   */
  private AnimateApplyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout libAnimateFocusEdit, @NonNull RelativeLayout libAnimateLayoutApply,
      @NonNull LinearLayout libAnimateLayoutBottom, @NonNull RelativeLayout libAnimateLayoutClose,
      @NonNull RelativeLayout libAnimateLayoutLoading, @NonNull LinearLayout libAnimateLayoutMain,
      @NonNull LinearLayout libAnimateLayoutRatio, @NonNull RelativeLayout libAnimateLayoutTop,
      @NonNull RelativeLayout libAnimateMainDraw, @NonNull LinearLayout libAnimateRatio11,
      @NonNull LinearLayout libAnimateRatio34, @NonNull LinearLayout libAnimateRatio916,
      @NonNull LinearLayout libAnimateRatioFree, @NonNull ImageView libAnimateRatioImg11,
      @NonNull ImageView libAnimateRatioImg34, @NonNull ImageView libAnimateRatioImg916,
      @NonNull ImageView libAnimateRatioImgFree, @NonNull TextView libAnimateRatioTv11,
      @NonNull TextView libAnimateRatioTv34, @NonNull TextView libAnimateRatioTv916,
      @NonNull TextView libAnimateRatioTvFree, @NonNull RecyclerView libAnimateRvItem,
      @NonNull com.syneno.library.background.animate.ui.AnimateView libAnimateView) {
    this.rootView = rootView;
    this.libAnimateFocusEdit = libAnimateFocusEdit;
    this.libAnimateLayoutApply = libAnimateLayoutApply;
    this.libAnimateLayoutBottom = libAnimateLayoutBottom;
    this.libAnimateLayoutClose = libAnimateLayoutClose;
    this.libAnimateLayoutLoading = libAnimateLayoutLoading;
    this.libAnimateLayoutMain = libAnimateLayoutMain;
    this.libAnimateLayoutRatio = libAnimateLayoutRatio;
    this.libAnimateLayoutTop = libAnimateLayoutTop;
    this.libAnimateMainDraw = libAnimateMainDraw;
    this.libAnimateRatio11 = libAnimateRatio11;
    this.libAnimateRatio34 = libAnimateRatio34;
    this.libAnimateRatio916 = libAnimateRatio916;
    this.libAnimateRatioFree = libAnimateRatioFree;
    this.libAnimateRatioImg11 = libAnimateRatioImg11;
    this.libAnimateRatioImg34 = libAnimateRatioImg34;
    this.libAnimateRatioImg916 = libAnimateRatioImg916;
    this.libAnimateRatioImgFree = libAnimateRatioImgFree;
    this.libAnimateRatioTv11 = libAnimateRatioTv11;
    this.libAnimateRatioTv34 = libAnimateRatioTv34;
    this.libAnimateRatioTv916 = libAnimateRatioTv916;
    this.libAnimateRatioTvFree = libAnimateRatioTvFree;
    this.libAnimateRvItem = libAnimateRvItem;
    this.libAnimateView = libAnimateView;
  }

  /**
   * Returns the same RelativeLayout that bind received, not a copy or a new lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached. Same as inflate(inflater, null, false).
   */
  @NonNull
  public static AnimateApplyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimateApplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the inflated root itself, because LayoutInflater
    // returns the parent when it attaches. The parent still supplies layout params, and attaching
    // is done by hand just below.
    View root = inflater.inflate(R.layout.animate_apply_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimateApplyViewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labelled block at once, so later ids are not searched
    // and only the first missing one in this order is reported. For example, if
    // libAnimateLayoutBottom is absent, id equals R.id.libAnimateLayoutBottom when control reaches
    // the throw, even if later views are also absent.
    missingId: {
      id = R.id.libAnimateFocusEdit;
      // findChildViewById searches the children of rootView for the id and returns null when none
      // matches. A view with this id but of another class fails with ClassCastException at this
      // assignment instead of taking the missing-id path.
      LinearLayout libAnimateFocusEdit = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateFocusEdit == null) {
        break missingId;
      }

      id = R.id.libAnimateLayoutApply;
      RelativeLayout libAnimateLayoutApply = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateLayoutApply == null) {
        break missingId;
      }

      id = R.id.libAnimateLayoutBottom;
      LinearLayout libAnimateLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateLayoutBottom == null) {
        break missingId;
      }

      id = R.id.libAnimateLayoutClose;
      RelativeLayout libAnimateLayoutClose = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateLayoutClose == null) {
        break missingId;
      }

      id = R.id.libAnimateLayoutLoading;
      RelativeLayout libAnimateLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateLayoutLoading == null) {
        break missingId;
      }

      id = R.id.libAnimateLayoutMain;
      LinearLayout libAnimateLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateLayoutMain == null) {
        break missingId;
      }

      id = R.id.libAnimateLayoutRatio;
      LinearLayout libAnimateLayoutRatio = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateLayoutRatio == null) {
        break missingId;
      }

      id = R.id.libAnimateLayoutTop;
      RelativeLayout libAnimateLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateLayoutTop == null) {
        break missingId;
      }

      id = R.id.libAnimateMainDraw;
      RelativeLayout libAnimateMainDraw = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateMainDraw == null) {
        break missingId;
      }

      id = R.id.libAnimateRatio11;
      LinearLayout libAnimateRatio11 = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateRatio11 == null) {
        break missingId;
      }

      id = R.id.libAnimateRatio34;
      LinearLayout libAnimateRatio34 = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateRatio34 == null) {
        break missingId;
      }

      id = R.id.libAnimateRatio916;
      LinearLayout libAnimateRatio916 = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateRatio916 == null) {
        break missingId;
      }

      id = R.id.libAnimateRatioFree;
      LinearLayout libAnimateRatioFree = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateRatioFree == null) {
        break missingId;
      }

      id = R.id.libAnimateRatioImg11;
      ImageView libAnimateRatioImg11 = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateRatioImg11 == null) {
        break missingId;
      }

      id = R.id.libAnimateRatioImg34;
      ImageView libAnimateRatioImg34 = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateRatioImg34 == null) {
        break missingId;
      }

      id = R.id.libAnimateRatioImg916;
      ImageView libAnimateRatioImg916 = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateRatioImg916 == null) {
        break missingId;
      }

      id = R.id.libAnimateRatioImgFree;
      ImageView libAnimateRatioImgFree = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateRatioImgFree == null) {
        break missingId;
      }

      id = R.id.libAnimateRatioTv11;
      TextView libAnimateRatioTv11 = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateRatioTv11 == null) {
        break missingId;
      }

      id = R.id.libAnimateRatioTv34;
      TextView libAnimateRatioTv34 = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateRatioTv34 == null) {
        break missingId;
      }

      id = R.id.libAnimateRatioTv916;
      TextView libAnimateRatioTv916 = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateRatioTv916 == null) {
        break missingId;
      }

      id = R.id.libAnimateRatioTvFree;
      TextView libAnimateRatioTvFree = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateRatioTvFree == null) {
        break missingId;
      }

      id = R.id.libAnimateRvItem;
      RecyclerView libAnimateRvItem = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateRvItem == null) {
        break missingId;
      }

      // Last lookup; control reaches the constructor call only when all twenty-three lookups have
      // returned non-null.
      id = R.id.libAnimateView;
      com.syneno.library.background.animate.ui.AnimateView libAnimateView = ViewBindings.findChildViewById(rootView, id);
      if (libAnimateView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout, so bind
      // only accepts roots shaped like this layout.
      return new AnimateApplyViewBinding((RelativeLayout) rootView, libAnimateFocusEdit,
          libAnimateLayoutApply, libAnimateLayoutBottom, libAnimateLayoutClose,
          libAnimateLayoutLoading, libAnimateLayoutMain, libAnimateLayoutRatio,
          libAnimateLayoutTop, libAnimateMainDraw, libAnimateRatio11, libAnimateRatio34,
          libAnimateRatio916, libAnimateRatioFree, libAnimateRatioImg11, libAnimateRatioImg34,
          libAnimateRatioImg916, libAnimateRatioImgFree, libAnimateRatioTv11, libAnimateRatioTv34,
          libAnimateRatioTv916, libAnimateRatioTvFree, libAnimateRvItem, libAnimateView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a required view that resolved to null; the message carries the resource name of the
    // first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
