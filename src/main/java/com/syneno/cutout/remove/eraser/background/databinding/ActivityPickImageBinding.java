/*
 * Holds typed, non-null references to the pick-image screen's views so callers need no
 * findViewById of their own. Both inflate methods inflate R.layout.activity_pick_image and pass
 * the root to bind. bind looks up twenty-six children by id, stops at the first one it can't find,
 * and otherwise casts the root to LinearLayout. It then hands the root and all the views to the
 * private constructor. The fields are fixed once the binding exists, so views inflated again need
 * a new binding.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.syneno.cutout.remove.eraser.background.R;

/**
 * Views of R.layout.activity_pick_image that PickImageActivity uses, the hair-model rows included.
 */
public final class ActivityPickImageBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to LinearLayout; getRoot is the only way out, and it keeps
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once by the private constructor, so it keeps pointing at
   * the view found when bind ran for as long as the binding lives.
   */
  @NonNull
  public final ImageView actPickImageImgDown;

  /**
   * Six fields, the MenModel and WomenModel ones, are typed RoundedImageView from the
   * com.makeramen library, so the layout element with each of these ids must be that class or a
   * subclass, or bind throws a ClassCastException instead of returning.
   */
  @NonNull
  public final RoundedImageView actPickImageImgMenModel1;

  @NonNull
  public final RoundedImageView actPickImageImgMenModel2;

  @NonNull
  public final RoundedImageView actPickImageImgMenModel3;

  @NonNull
  public final RoundedImageView actPickImageImgWomenModel1;

  @NonNull
  public final RoundedImageView actPickImageImgWomenModel2;

  @NonNull
  public final RoundedImageView actPickImageImgWomenModel3;

  @NonNull
  public final LinearLayout actPickImageLayoutAds;

  @NonNull
  public final RelativeLayout actPickImageLayoutBack;

  @NonNull
  public final RelativeLayout actPickImageLayoutCamera;

  @NonNull
  public final RelativeLayout actPickImageLayoutClearAll;

  @NonNull
  public final LinearLayout actPickImageLayoutEmpty;

  @NonNull
  public final LinearLayout actPickImageLayoutFolder;

  @NonNull
  public final LinearLayout actPickImageLayoutHairMenModel;

  @NonNull
  public final LinearLayout actPickImageLayoutHairModel;

  @NonNull
  public final LinearLayout actPickImageLayoutHairWomenModel;

  @NonNull
  public final RelativeLayout actPickImageLayoutLoading;

  @NonNull
  public final LinearLayout actPickImageLayoutManage14;

  @NonNull
  public final LinearLayout actPickImageLayoutMulti;

  @NonNull
  public final RelativeLayout actPickImageLayoutPick;

  @NonNull
  public final LinearLayout actPickImageLayoutStart;

  /**
   * These three must be androidx.recyclerview.widget.RecyclerView or a subclass in the layout, for
   * the same reason as the typed image fields above.
   */
  @NonNull
  public final RecyclerView actPickImageRvFolder;

  @NonNull
  public final RecyclerView actPickImageRvImage;

  @NonNull
  public final RecyclerView actPickImageRvSelect;

  @NonNull
  public final TextView actPickImageTvFolder;

  @NonNull
  public final TextView actPickImageTvSelect;

  /**
   * Private, so instances come only from bind, which calls this after all twenty-six lookups have
   * succeeded; no argument can be null. Arguments are matched by position and many share a type,
   * so swapping two LinearLayout or RelativeLayout arguments still compiles but binds each field
   * to the wrong view.
   */
  private ActivityPickImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actPickImageImgDown,
      @NonNull RoundedImageView actPickImageImgMenModel1,
      @NonNull RoundedImageView actPickImageImgMenModel2,
      @NonNull RoundedImageView actPickImageImgMenModel3,
      @NonNull RoundedImageView actPickImageImgWomenModel1,
      @NonNull RoundedImageView actPickImageImgWomenModel2,
      @NonNull RoundedImageView actPickImageImgWomenModel3,
      @NonNull LinearLayout actPickImageLayoutAds,
      @NonNull RelativeLayout actPickImageLayoutBack,
      @NonNull RelativeLayout actPickImageLayoutCamera,
      @NonNull RelativeLayout actPickImageLayoutClearAll,
      @NonNull LinearLayout actPickImageLayoutEmpty,
      @NonNull LinearLayout actPickImageLayoutFolder,
      @NonNull LinearLayout actPickImageLayoutHairMenModel,
      @NonNull LinearLayout actPickImageLayoutHairModel,
      @NonNull LinearLayout actPickImageLayoutHairWomenModel,
      @NonNull RelativeLayout actPickImageLayoutLoading,
      @NonNull LinearLayout actPickImageLayoutManage14,
      @NonNull LinearLayout actPickImageLayoutMulti,
      @NonNull RelativeLayout actPickImageLayoutPick,
      @NonNull LinearLayout actPickImageLayoutStart,
      @NonNull RecyclerView actPickImageRvFolder,
      @NonNull RecyclerView actPickImageRvImage,
      @NonNull RecyclerView actPickImageRvSelect,
      @NonNull TextView actPickImageTvFolder,
      @NonNull TextView actPickImageTvSelect) {
    this.rootView = rootView;
    this.actPickImageImgDown = actPickImageImgDown;
    this.actPickImageImgMenModel1 = actPickImageImgMenModel1;
    this.actPickImageImgMenModel2 = actPickImageImgMenModel2;
    this.actPickImageImgMenModel3 = actPickImageImgMenModel3;
    this.actPickImageImgWomenModel1 = actPickImageImgWomenModel1;
    this.actPickImageImgWomenModel2 = actPickImageImgWomenModel2;
    this.actPickImageImgWomenModel3 = actPickImageImgWomenModel3;
    this.actPickImageLayoutAds = actPickImageLayoutAds;
    this.actPickImageLayoutBack = actPickImageLayoutBack;
    this.actPickImageLayoutCamera = actPickImageLayoutCamera;
    this.actPickImageLayoutClearAll = actPickImageLayoutClearAll;
    this.actPickImageLayoutEmpty = actPickImageLayoutEmpty;
    this.actPickImageLayoutFolder = actPickImageLayoutFolder;
    this.actPickImageLayoutHairMenModel = actPickImageLayoutHairMenModel;
    this.actPickImageLayoutHairModel = actPickImageLayoutHairModel;
    this.actPickImageLayoutHairWomenModel = actPickImageLayoutHairWomenModel;
    this.actPickImageLayoutLoading = actPickImageLayoutLoading;
    this.actPickImageLayoutManage14 = actPickImageLayoutManage14;
    this.actPickImageLayoutMulti = actPickImageLayoutMulti;
    this.actPickImageLayoutPick = actPickImageLayoutPick;
    this.actPickImageLayoutStart = actPickImageLayoutStart;
    this.actPickImageRvFolder = actPickImageRvFolder;
    this.actPickImageRvImage = actPickImageRvImage;
    this.actPickImageRvSelect = actPickImageRvSelect;
    this.actPickImageTvFolder = actPickImageTvFolder;
    this.actPickImageTvSelect = actPickImageTvSelect;
  }

  /**
   * Narrows the View that ViewBinding.getRoot returns to LinearLayout, so callers get the typed
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater builds no LayoutParams for the root and its layout_width
   * and layout_height attributes are not applied by the inflater; the root stays detached.
   */
  @NonNull
  public static ActivityPickImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here: LayoutInflater.inflate with true would return the
    // parent rather than the layout's own root, and bind needs that root. The parent is passed
    // only so the inflater can build LayoutParams from the root's attributes.
    View root = inflater.inflate(R.layout.activity_pick_image, parent, false);
    // Attaching is done by hand, after inflating; a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups start from the inflated root, so they work the same whether or not it was added
    // to the parent.
    return bind(root);
  }

  /**
   * Also usable on a view that was inflated elsewhere, as long as that view is the root of this
   * layout and is a LinearLayout; the lookups search only beneath it.
   */
  @NonNull
  public static ActivityPickImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // break missingId leaves the block with id still holding the lookup that failed. The block's
    // only normal exit is the return, so the code after the block runs only on failure.
    missingId: {
      id = R.id.actPickImageImgDown;
      // findChildViewById is generic, and its result type comes from this assignment. A view with
      // this id but of another class throws ClassCastException here rather than giving null. It
      // searches rootView's descendants, not rootView itself.
      ImageView actPickImageImgDown = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageImgDown == null) {
        break missingId;
      }

      id = R.id.actPickImageImgMenModel1;
      RoundedImageView actPickImageImgMenModel1 = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageImgMenModel1 == null) {
        break missingId;
      }

      id = R.id.actPickImageImgMenModel2;
      RoundedImageView actPickImageImgMenModel2 = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageImgMenModel2 == null) {
        break missingId;
      }

      id = R.id.actPickImageImgMenModel3;
      RoundedImageView actPickImageImgMenModel3 = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageImgMenModel3 == null) {
        break missingId;
      }

      id = R.id.actPickImageImgWomenModel1;
      RoundedImageView actPickImageImgWomenModel1 = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageImgWomenModel1 == null) {
        break missingId;
      }

      id = R.id.actPickImageImgWomenModel2;
      RoundedImageView actPickImageImgWomenModel2 = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageImgWomenModel2 == null) {
        break missingId;
      }

      id = R.id.actPickImageImgWomenModel3;
      RoundedImageView actPickImageImgWomenModel3 = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageImgWomenModel3 == null) {
        break missingId;
      }

      id = R.id.actPickImageLayoutAds;
      LinearLayout actPickImageLayoutAds = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageLayoutAds == null) {
        break missingId;
      }

      id = R.id.actPickImageLayoutBack;
      RelativeLayout actPickImageLayoutBack = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageLayoutBack == null) {
        break missingId;
      }

      id = R.id.actPickImageLayoutCamera;
      RelativeLayout actPickImageLayoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageLayoutCamera == null) {
        break missingId;
      }

      id = R.id.actPickImageLayoutClearAll;
      RelativeLayout actPickImageLayoutClearAll = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageLayoutClearAll == null) {
        break missingId;
      }

      id = R.id.actPickImageLayoutEmpty;
      LinearLayout actPickImageLayoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageLayoutEmpty == null) {
        break missingId;
      }

      id = R.id.actPickImageLayoutFolder;
      LinearLayout actPickImageLayoutFolder = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageLayoutFolder == null) {
        break missingId;
      }

      id = R.id.actPickImageLayoutHairMenModel;
      LinearLayout actPickImageLayoutHairMenModel = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageLayoutHairMenModel == null) {
        break missingId;
      }

      id = R.id.actPickImageLayoutHairModel;
      LinearLayout actPickImageLayoutHairModel = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageLayoutHairModel == null) {
        break missingId;
      }

      id = R.id.actPickImageLayoutHairWomenModel;
      LinearLayout actPickImageLayoutHairWomenModel = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageLayoutHairWomenModel == null) {
        break missingId;
      }

      id = R.id.actPickImageLayoutLoading;
      RelativeLayout actPickImageLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageLayoutLoading == null) {
        break missingId;
      }

      id = R.id.actPickImageLayoutManage14;
      LinearLayout actPickImageLayoutManage14 = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageLayoutManage14 == null) {
        break missingId;
      }

      id = R.id.actPickImageLayoutMulti;
      LinearLayout actPickImageLayoutMulti = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageLayoutMulti == null) {
        break missingId;
      }

      id = R.id.actPickImageLayoutPick;
      RelativeLayout actPickImageLayoutPick = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageLayoutPick == null) {
        break missingId;
      }

      id = R.id.actPickImageLayoutStart;
      LinearLayout actPickImageLayoutStart = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageLayoutStart == null) {
        break missingId;
      }

      id = R.id.actPickImageRvFolder;
      RecyclerView actPickImageRvFolder = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageRvFolder == null) {
        break missingId;
      }

      id = R.id.actPickImageRvImage;
      RecyclerView actPickImageRvImage = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageRvImage == null) {
        break missingId;
      }

      id = R.id.actPickImageRvSelect;
      RecyclerView actPickImageRvSelect = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageRvSelect == null) {
        break missingId;
      }

      id = R.id.actPickImageTvFolder;
      TextView actPickImageTvFolder = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageTvFolder == null) {
        break missingId;
      }

      id = R.id.actPickImageTvSelect;
      TextView actPickImageTvSelect = ViewBindings.findChildViewById(rootView, id);
      if (actPickImageTvSelect == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed. A root that isn't a LinearLayout
      // throws ClassCastException here, not the missing-view exception.
      return new ActivityPickImageBinding((LinearLayout) rootView, actPickImageImgDown,
          actPickImageImgMenModel1, actPickImageImgMenModel2, actPickImageImgMenModel3,
          actPickImageImgWomenModel1, actPickImageImgWomenModel2, actPickImageImgWomenModel3,
          actPickImageLayoutAds, actPickImageLayoutBack, actPickImageLayoutCamera,
          actPickImageLayoutClearAll, actPickImageLayoutEmpty, actPickImageLayoutFolder,
          actPickImageLayoutHairMenModel, actPickImageLayoutHairModel,
          actPickImageLayoutHairWomenModel, actPickImageLayoutLoading, actPickImageLayoutManage14,
          actPickImageLayoutMulti, actPickImageLayoutPick, actPickImageLayoutStart,
          actPickImageRvFolder, actPickImageRvImage, actPickImageRvSelect, actPickImageTvFolder,
          actPickImageTvSelect);
    }
    // getResourceName returns the full package:type/entry form. For example, if only the last
    // lookup fails, the name ends in id/actPickImageTvSelect.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers needn't declare it. Any layout variant that lacks
    // one of these ids makes every bind on it throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
