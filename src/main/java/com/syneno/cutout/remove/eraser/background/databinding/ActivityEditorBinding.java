/*
 * Holds typed references to the editor layout's views: four tool views from the imported editor
 * library packages, a container named after each tool, preview and apply images, and top, bottom,
 * apply, loading and ads containers. inflate turns R.layout.activity_editor into a tree and hands
 * it to bind. bind resolves all fifteen children by id and throws on the first one that is absent.
 * Fields are final and set only through the private constructor, so a returned binding never holds
 * a null view.
 */
package com.syneno.cutout.remove.eraser.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syneno.cutout.remove.eraser.background.R;
import com.syneno.library.editor.function.brush.ui.ApplyBrushView;
import com.syneno.library.editor.function.filter.ui.ApplyFilterView;
import com.syneno.library.editor.function.overlay.ui.ApplyOverlayView;
import com.syneno.library.editor.function.spiral.ui.ApplySpiralView;

public final class ActivityEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These tool view fields are typed as library view classes; the lookup result is cast to them,
   * so the layout must declare these classes or subclasses under these ids.
   */
  @NonNull
  public final ApplyBrushView actEditorBrushRootView;

  @NonNull
  public final ApplyFilterView actEditorFilterRootView;

  @NonNull
  public final ImageView actEditorImgApply;

  @NonNull
  public final ImageView actEditorImgPreview;

  @NonNull
  public final LinearLayout actEditorLayoutAds;

  /**
   * A RelativeLayout, unlike the LinearLayout containers; if its tag in the layout changes without
   * this type, bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout actEditorLayoutApply;

  @NonNull
  public final LinearLayout actEditorLayoutBottom;

  @NonNull
  public final LinearLayout actEditorLayoutBrush;

  @NonNull
  public final LinearLayout actEditorLayoutFilter;

  @NonNull
  public final RelativeLayout actEditorLayoutLoading;

  @NonNull
  public final LinearLayout actEditorLayoutOverlay;

  @NonNull
  public final LinearLayout actEditorLayoutSpiral;

  @NonNull
  public final RelativeLayout actEditorLayoutTop;

  @NonNull
  public final ApplyOverlayView actEditorOverlayRootView;

  @NonNull
  public final ApplySpiralView actEditorSpiralRootView;

  /**
   * Sixteen parameters in the order bind passes them; adjacent LinearLayout and RelativeLayout
   * arguments share types, so the compiler would not catch a reordering.
   */
  private ActivityEditorBinding(@NonNull LinearLayout rootView,
      @NonNull ApplyBrushView actEditorBrushRootView,
      @NonNull ApplyFilterView actEditorFilterRootView, @NonNull ImageView actEditorImgApply,
      @NonNull ImageView actEditorImgPreview, @NonNull LinearLayout actEditorLayoutAds,
      @NonNull RelativeLayout actEditorLayoutApply, @NonNull LinearLayout actEditorLayoutBottom,
      @NonNull LinearLayout actEditorLayoutBrush, @NonNull LinearLayout actEditorLayoutFilter,
      @NonNull RelativeLayout actEditorLayoutLoading, @NonNull LinearLayout actEditorLayoutOverlay,
      @NonNull LinearLayout actEditorLayoutSpiral, @NonNull RelativeLayout actEditorLayoutTop,
      @NonNull ApplyOverlayView actEditorOverlayRootView,
      @NonNull ApplySpiralView actEditorSpiralRootView) {
    this.rootView = rootView;
    this.actEditorBrushRootView = actEditorBrushRootView;
    this.actEditorFilterRootView = actEditorFilterRootView;
    this.actEditorImgApply = actEditorImgApply;
    this.actEditorImgPreview = actEditorImgPreview;
    this.actEditorLayoutAds = actEditorLayoutAds;
    this.actEditorLayoutApply = actEditorLayoutApply;
    this.actEditorLayoutBottom = actEditorLayoutBottom;
    this.actEditorLayoutBrush = actEditorLayoutBrush;
    this.actEditorLayoutFilter = actEditorLayoutFilter;
    this.actEditorLayoutLoading = actEditorLayoutLoading;
    this.actEditorLayoutOverlay = actEditorLayoutOverlay;
    this.actEditorLayoutSpiral = actEditorLayoutSpiral;
    this.actEditorLayoutTop = actEditorLayoutTop;
    this.actEditorOverlayRootView = actEditorOverlayRootView;
    this.actEditorSpiralRootView = actEditorSpiralRootView;
  }

  /**
   * Returns the LinearLayout that bind received, typed so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutParams come only from the layout root's own attributes and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams; attachToRoot false keeps the returned view as the layout root,
    // which bind expects.
    View root = inflater.inflate(R.layout.activity_editor, parent, false);
    // A true flag with a null parent throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Breaking from this block skips the return; id keeps its last assigned value, which is the
    // view that was not found.
    missingId: {
      id = R.id.actEditorBrushRootView;
      // If rootView is not a ViewGroup, findChildViewById returns null and this first lookup
      // reports actEditorBrushRootView as missing.
      ApplyBrushView actEditorBrushRootView = ViewBindings.findChildViewById(rootView, id);
      if (actEditorBrushRootView == null) {
        break missingId;
      }

      id = R.id.actEditorFilterRootView;
      ApplyFilterView actEditorFilterRootView = ViewBindings.findChildViewById(rootView, id);
      if (actEditorFilterRootView == null) {
        break missingId;
      }

      id = R.id.actEditorImgApply;
      ImageView actEditorImgApply = ViewBindings.findChildViewById(rootView, id);
      if (actEditorImgApply == null) {
        break missingId;
      }

      id = R.id.actEditorImgPreview;
      ImageView actEditorImgPreview = ViewBindings.findChildViewById(rootView, id);
      if (actEditorImgPreview == null) {
        break missingId;
      }

      id = R.id.actEditorLayoutAds;
      LinearLayout actEditorLayoutAds = ViewBindings.findChildViewById(rootView, id);
      if (actEditorLayoutAds == null) {
        break missingId;
      }

      id = R.id.actEditorLayoutApply;
      RelativeLayout actEditorLayoutApply = ViewBindings.findChildViewById(rootView, id);
      if (actEditorLayoutApply == null) {
        break missingId;
      }

      id = R.id.actEditorLayoutBottom;
      LinearLayout actEditorLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (actEditorLayoutBottom == null) {
        break missingId;
      }

      id = R.id.actEditorLayoutBrush;
      LinearLayout actEditorLayoutBrush = ViewBindings.findChildViewById(rootView, id);
      if (actEditorLayoutBrush == null) {
        break missingId;
      }

      id = R.id.actEditorLayoutFilter;
      LinearLayout actEditorLayoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (actEditorLayoutFilter == null) {
        break missingId;
      }

      id = R.id.actEditorLayoutLoading;
      RelativeLayout actEditorLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (actEditorLayoutLoading == null) {
        break missingId;
      }

      id = R.id.actEditorLayoutOverlay;
      LinearLayout actEditorLayoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (actEditorLayoutOverlay == null) {
        break missingId;
      }

      id = R.id.actEditorLayoutSpiral;
      LinearLayout actEditorLayoutSpiral = ViewBindings.findChildViewById(rootView, id);
      if (actEditorLayoutSpiral == null) {
        break missingId;
      }

      id = R.id.actEditorLayoutTop;
      RelativeLayout actEditorLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (actEditorLayoutTop == null) {
        break missingId;
      }

      id = R.id.actEditorOverlayRootView;
      ApplyOverlayView actEditorOverlayRootView = ViewBindings.findChildViewById(rootView, id);
      if (actEditorOverlayRootView == null) {
        break missingId;
      }

      id = R.id.actEditorSpiralRootView;
      ApplySpiralView actEditorSpiralRootView = ViewBindings.findChildViewById(rootView, id);
      if (actEditorSpiralRootView == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout
      // surfaces as ClassCastException, not as the missing-view message.
      return new ActivityEditorBinding((LinearLayout) rootView, actEditorBrushRootView,
          actEditorFilterRootView, actEditorImgApply, actEditorImgPreview, actEditorLayoutAds,
          actEditorLayoutApply, actEditorLayoutBottom, actEditorLayoutBrush,
          actEditorLayoutFilter, actEditorLayoutLoading, actEditorLayoutOverlay,
          actEditorLayoutSpiral, actEditorLayoutTop, actEditorOverlayRootView,
          actEditorSpiralRootView);
    }
    // Gives the full resource name for the message; for example, an absent top container yields a
    // name ending in id/actEditorLayoutTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
