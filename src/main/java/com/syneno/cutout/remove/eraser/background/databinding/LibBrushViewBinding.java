/*
 * Maps the seventeen required children of lib_brush_view onto final fields of matching view types.
 * The inflate overloads create the tree and pass the root to bind. bind looks each child up by id,
 * in a fixed order, then constructs the binding. Failure comes from one of three sources: an
 * absent id raises a NullPointerException naming it, a view of the wrong class raises
 * ClassCastException at assignment, or a root that is not a RelativeLayout fails the cast. Nothing
 * is cached between calls, so each bind call creates a fresh binding over the given root.
 */
package com.syneno.cutout.remove.eraser.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syneno.cutout.remove.eraser.background.R;
import com.syneno.library.editor.function.brush.ui.BrushDrawView;

/**
 * Binds R.layout.lib_brush_view, the panel of ApplyBrushView.
 */
public final class LibBrushViewBinding implements ViewBinding {
  /**
   * The root handed to bind, after a cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView brushBtnDraw;

  @NonNull
  public final TextView brushBtnErase;

  /**
   * A custom drawing view from the editor library. Its lookup is cast to BrushDrawView on
   * assignment, so the id must belong to that class or a subclass.
   */
  @NonNull
  public final BrushDrawView brushDrawView;

  @NonNull
  public final ImageView brushEraserPreviewIcon;

  @NonNull
  public final ImageView brushImgBackground;

  @NonNull
  public final ImageView brushImgPreviewIcon;

  @NonNull
  public final RelativeLayout brushLayoutApply;

  @NonNull
  public final RelativeLayout brushLayoutBack;

  @NonNull
  public final RelativeLayout brushLayoutDraw;

  /**
   * The only LinearLayout among the children. Changing its type in the layout without changing
   * this field makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout brushLayoutFunction;

  @NonNull
  public final RelativeLayout brushLayoutLockDraw;

  @NonNull
  public final RelativeLayout brushLayoutRedo;

  @NonNull
  public final RelativeLayout brushLayoutUndo;

  /**
   * Type-checked as a RecyclerView on assignment in bind, like every other child field.
   */
  @NonNull
  public final RecyclerView brushRvIcon;

  /**
   * A plain SeekBar; any SeekBar subclass in the layout also satisfies the assignment.
   */
  @NonNull
  public final SeekBar brushSbSize;

  @NonNull
  public final TextView brushTvSize;

  @NonNull
  public final RelativeLayout libBrushLayoutLoading;

  /**
   * Private, so a binding only comes from bind, which guarantees every argument is non-null.
   */
  private LibBrushViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView brushBtnDraw,
      @NonNull TextView brushBtnErase, @NonNull BrushDrawView brushDrawView,
      @NonNull ImageView brushEraserPreviewIcon, @NonNull ImageView brushImgBackground,
      @NonNull ImageView brushImgPreviewIcon, @NonNull RelativeLayout brushLayoutApply,
      @NonNull RelativeLayout brushLayoutBack, @NonNull RelativeLayout brushLayoutDraw,
      @NonNull LinearLayout brushLayoutFunction, @NonNull RelativeLayout brushLayoutLockDraw,
      @NonNull RelativeLayout brushLayoutRedo, @NonNull RelativeLayout brushLayoutUndo,
      @NonNull RecyclerView brushRvIcon, @NonNull SeekBar brushSbSize,
      @NonNull TextView brushTvSize, @NonNull RelativeLayout libBrushLayoutLoading) {
    this.rootView = rootView;
    this.brushBtnDraw = brushBtnDraw;
    this.brushBtnErase = brushBtnErase;
    this.brushDrawView = brushDrawView;
    this.brushEraserPreviewIcon = brushEraserPreviewIcon;
    this.brushImgBackground = brushImgBackground;
    this.brushImgPreviewIcon = brushImgPreviewIcon;
    this.brushLayoutApply = brushLayoutApply;
    this.brushLayoutBack = brushLayoutBack;
    this.brushLayoutDraw = brushLayoutDraw;
    this.brushLayoutFunction = brushLayoutFunction;
    this.brushLayoutLockDraw = brushLayoutLockDraw;
    this.brushLayoutRedo = brushLayoutRedo;
    this.brushLayoutUndo = brushLayoutUndo;
    this.brushRvIcon = brushRvIcon;
    this.brushSbSize = brushSbSize;
    this.brushTvSize = brushTvSize;
    this.libBrushLayoutLoading = libBrushLayoutLoading;
  }

  /**
   * Returns the stored root; repeated calls give the same object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false; the root comes back unattached.
   */
  @NonNull
  public static LibBrushViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here. The optional addView afterwards is what attaches the root,
   * and it needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LibBrushViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lib_brush_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibBrushViewBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which the exception names.
    int id;
    missingId: {
      // Seventeen lookups follow in this order. If only brushTvSize is absent, the fifteen before
      // it succeed, its check breaks out, and libBrushLayoutLoading is never looked up.
      id = R.id.brushBtnDraw;
      TextView brushBtnDraw = ViewBindings.findChildViewById(rootView, id);
      if (brushBtnDraw == null) {
        break missingId;
      }

      id = R.id.brushBtnErase;
      TextView brushBtnErase = ViewBindings.findChildViewById(rootView, id);
      if (brushBtnErase == null) {
        break missingId;
      }

      id = R.id.brushDrawView;
      // The assignment casts the generic result, so a view that exists under this id but is not a
      // BrushDrawView throws ClassCastException here, not the missing-view exception.
      BrushDrawView brushDrawView = ViewBindings.findChildViewById(rootView, id);
      if (brushDrawView == null) {
        break missingId;
      }

      id = R.id.brushEraserPreviewIcon;
      ImageView brushEraserPreviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (brushEraserPreviewIcon == null) {
        break missingId;
      }

      id = R.id.brushImgBackground;
      ImageView brushImgBackground = ViewBindings.findChildViewById(rootView, id);
      if (brushImgBackground == null) {
        break missingId;
      }

      id = R.id.brushImgPreviewIcon;
      ImageView brushImgPreviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (brushImgPreviewIcon == null) {
        break missingId;
      }

      id = R.id.brushLayoutApply;
      RelativeLayout brushLayoutApply = ViewBindings.findChildViewById(rootView, id);
      if (brushLayoutApply == null) {
        break missingId;
      }

      id = R.id.brushLayoutBack;
      RelativeLayout brushLayoutBack = ViewBindings.findChildViewById(rootView, id);
      if (brushLayoutBack == null) {
        break missingId;
      }

      id = R.id.brushLayoutDraw;
      RelativeLayout brushLayoutDraw = ViewBindings.findChildViewById(rootView, id);
      if (brushLayoutDraw == null) {
        break missingId;
      }

      id = R.id.brushLayoutFunction;
      // This lookup is typed as LinearLayout, so a RelativeLayout with this id would fail the
      // cast.
      LinearLayout brushLayoutFunction = ViewBindings.findChildViewById(rootView, id);
      if (brushLayoutFunction == null) {
        break missingId;
      }

      id = R.id.brushLayoutLockDraw;
      RelativeLayout brushLayoutLockDraw = ViewBindings.findChildViewById(rootView, id);
      if (brushLayoutLockDraw == null) {
        break missingId;
      }

      id = R.id.brushLayoutRedo;
      RelativeLayout brushLayoutRedo = ViewBindings.findChildViewById(rootView, id);
      if (brushLayoutRedo == null) {
        break missingId;
      }

      id = R.id.brushLayoutUndo;
      RelativeLayout brushLayoutUndo = ViewBindings.findChildViewById(rootView, id);
      if (brushLayoutUndo == null) {
        break missingId;
      }

      id = R.id.brushRvIcon;
      RecyclerView brushRvIcon = ViewBindings.findChildViewById(rootView, id);
      if (brushRvIcon == null) {
        break missingId;
      }

      id = R.id.brushSbSize;
      SeekBar brushSbSize = ViewBindings.findChildViewById(rootView, id);
      if (brushSbSize == null) {
        break missingId;
      }

      id = R.id.brushTvSize;
      TextView brushTvSize = ViewBindings.findChildViewById(rootView, id);
      if (brushTvSize == null) {
        break missingId;
      }

      id = R.id.libBrushLayoutLoading;
      RelativeLayout libBrushLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (libBrushLayoutLoading == null) {
        break missingId;
      }

      // Runs only when all seventeen lookups succeeded. The root cast adds one more requirement:
      // the layout's top element must be a RelativeLayout.
      return new LibBrushViewBinding((RelativeLayout) rootView, brushBtnDraw, brushBtnErase,
          brushDrawView, brushEraserPreviewIcon, brushImgBackground, brushImgPreviewIcon,
          brushLayoutApply, brushLayoutBack, brushLayoutDraw, brushLayoutFunction,
          brushLayoutLockDraw, brushLayoutRedo, brushLayoutUndo, brushRvIcon, brushSbSize,
          brushTvSize, libBrushLayoutLoading);
    }
    // Resolves the id of the failed lookup into its resource name so the message identifies the
    // exact child.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so callers never receive a
    // binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
