/*
 * Gives typed access to the lib_apply_filter layout: a RelativeLayout root with thirteen required
 * descendants, among them a RecyclerView, a SeekBar, six TextViews and a FilterView. Both inflate
 * overloads inflate the layout and pass the root to bind, which looks up each child in a fixed
 * order, throws on the first absent id and otherwise calls the private constructor. The resulting
 * object only holds references; it sets no listeners, values or adapters on the views.
 */
package com.syneno.cutout.remove.eraser.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syneno.cutout.remove.eraser.background.R;
import com.syneno.library.editor.function.filter.ui.FilterView;

/**
 * Binds R.layout.lib_apply_filter, the panel of ApplyFilterView.
 */
public final class LibApplyFilterBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, and it is the same object bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout libFilterLayoutApply;

  @NonNull
  public final RelativeLayout libFilterLayoutClose;

  @NonNull
  public final RelativeLayout libFilterLayoutLoading;

  @NonNull
  public final RelativeLayout libFilterLayoutMain;

  /**
   * Stored as found; bind gives it no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView libFilterRvItem;

  /**
   * The SeekBar is stored as found; its range and progress come from the layout or the caller, not
   * from this class.
   */
  @NonNull
  public final SeekBar libFilterSbAlpha;

  /**
   * The six TextView fields share one type, so bind cannot catch ids that were swapped between
   * them in the layout; only the ids decide which view lands in which field.
   */
  @NonNull
  public final TextView libFilterTvModeAdd;

  @NonNull
  public final TextView libFilterTvModeDarken;

  @NonNull
  public final TextView libFilterTvModeLighten;

  @NonNull
  public final TextView libFilterTvModeMultiply;

  @NonNull
  public final TextView libFilterTvModeOverlay;

  @NonNull
  public final TextView libFilterTvModeScreen;

  /**
   * Checked last in bind, so its absence is reported only when the twelve other children exist.
   */
  @NonNull
  public final FilterView libFilterView;

  /**
   * Private; the arguments after rootView follow the lookup order in bind, and several share a
   * type, so a call with the arguments out of order would still compile.
   */
  private LibApplyFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout libFilterLayoutApply, @NonNull RelativeLayout libFilterLayoutClose,
      @NonNull RelativeLayout libFilterLayoutLoading, @NonNull RelativeLayout libFilterLayoutMain,
      @NonNull RecyclerView libFilterRvItem, @NonNull SeekBar libFilterSbAlpha,
      @NonNull TextView libFilterTvModeAdd, @NonNull TextView libFilterTvModeDarken,
      @NonNull TextView libFilterTvModeLighten, @NonNull TextView libFilterTvModeMultiply,
      @NonNull TextView libFilterTvModeOverlay, @NonNull TextView libFilterTvModeScreen,
      @NonNull FilterView libFilterView) {
    this.rootView = rootView;
    this.libFilterLayoutApply = libFilterLayoutApply;
    this.libFilterLayoutClose = libFilterLayoutClose;
    this.libFilterLayoutLoading = libFilterLayoutLoading;
    this.libFilterLayoutMain = libFilterLayoutMain;
    this.libFilterRvItem = libFilterRvItem;
    this.libFilterSbAlpha = libFilterSbAlpha;
    this.libFilterTvModeAdd = libFilterTvModeAdd;
    this.libFilterTvModeDarken = libFilterTvModeDarken;
    this.libFilterTvModeLighten = libFilterTvModeLighten;
    this.libFilterTvModeMultiply = libFilterTvModeMultiply;
    this.libFilterTvModeOverlay = libFilterTvModeOverlay;
    this.libFilterTvModeScreen = libFilterTvModeScreen;
    this.libFilterView = libFilterView;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibApplyFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the root's layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibApplyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the result is the layout root that bind expects rather
    // than the parent.
    View root = inflater.inflate(R.layout.lib_apply_filter, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null; a failure in
      // bind afterwards leaves the root attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibApplyFilterBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which the exception names.
    int id;
    // The labeled block's inner return is the only successful exit; every null check leaves it
    // with id still set.
    missingId: {
      id = R.id.libFilterLayoutApply;
      RelativeLayout libFilterLayoutApply = ViewBindings.findChildViewById(rootView, id);
      if (libFilterLayoutApply == null) {
        break missingId;
      }

      id = R.id.libFilterLayoutClose;
      RelativeLayout libFilterLayoutClose = ViewBindings.findChildViewById(rootView, id);
      if (libFilterLayoutClose == null) {
        break missingId;
      }

      id = R.id.libFilterLayoutLoading;
      RelativeLayout libFilterLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (libFilterLayoutLoading == null) {
        break missingId;
      }

      id = R.id.libFilterLayoutMain;
      RelativeLayout libFilterLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (libFilterLayoutMain == null) {
        break missingId;
      }

      id = R.id.libFilterRvItem;
      RecyclerView libFilterRvItem = ViewBindings.findChildViewById(rootView, id);
      if (libFilterRvItem == null) {
        break missingId;
      }

      // An example of the order: with libFilterSbAlpha (check 6 of 13) and libFilterView (check
      // 13) both missing, the SeekBar's id is the one named.
      id = R.id.libFilterSbAlpha;
      // The generic lookup is cast to SeekBar on assignment, so another view class under this id
      // throws ClassCastException instead.
      SeekBar libFilterSbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (libFilterSbAlpha == null) {
        break missingId;
      }

      id = R.id.libFilterTvModeAdd;
      TextView libFilterTvModeAdd = ViewBindings.findChildViewById(rootView, id);
      if (libFilterTvModeAdd == null) {
        break missingId;
      }

      id = R.id.libFilterTvModeDarken;
      TextView libFilterTvModeDarken = ViewBindings.findChildViewById(rootView, id);
      if (libFilterTvModeDarken == null) {
        break missingId;
      }

      id = R.id.libFilterTvModeLighten;
      TextView libFilterTvModeLighten = ViewBindings.findChildViewById(rootView, id);
      if (libFilterTvModeLighten == null) {
        break missingId;
      }

      id = R.id.libFilterTvModeMultiply;
      TextView libFilterTvModeMultiply = ViewBindings.findChildViewById(rootView, id);
      if (libFilterTvModeMultiply == null) {
        break missingId;
      }

      id = R.id.libFilterTvModeOverlay;
      TextView libFilterTvModeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (libFilterTvModeOverlay == null) {
        break missingId;
      }

      id = R.id.libFilterTvModeScreen;
      TextView libFilterTvModeScreen = ViewBindings.findChildViewById(rootView, id);
      if (libFilterTvModeScreen == null) {
        break missingId;
      }

      // Last check; reaching the return means all thirteen children exist.
      id = R.id.libFilterView;
      FilterView libFilterView = ViewBindings.findChildViewById(rootView, id);
      if (libFilterView == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs only after all child checks, so a wrong root type is
      // reported only when nothing is missing.
      return new LibApplyFilterBinding((RelativeLayout) rootView, libFilterLayoutApply,
          libFilterLayoutClose, libFilterLayoutLoading, libFilterLayoutMain, libFilterRvItem,
          libFilterSbAlpha, libFilterTvModeAdd, libFilterTvModeDarken, libFilterTvModeLighten,
          libFilterTvModeMultiply, libFilterTvModeOverlay, libFilterTvModeScreen, libFilterView);
    }
    // Converts the int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind or inflate are not forced to handle it; no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
