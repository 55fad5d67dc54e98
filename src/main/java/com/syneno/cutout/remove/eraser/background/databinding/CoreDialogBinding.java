/*
 * Gives typed access to the core_dialog layout: a RelativeLayout root and four TextViews found
 * below it by id. inflate builds the view tree and then calls bind, and bind also works on a tree
 * inflated elsewhere. It returns a binding only when all four TextViews are present; otherwise it
 * throws a NullPointerException naming the absent id.
 */
package com.syneno.cutout.remove.eraser.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syneno.cutout.remove.eraser.background.R;

/**
 * Views of R.layout.core_dialog, the title, message and two buttons of CoreDialog.
 */
public final class CoreDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView coreDialogBtnCancel;

  @NonNull
  public final TextView coreDialogBtnOk;

  @NonNull
  public final TextView coreDialogTvMsg;

  @NonNull
  public final TextView coreDialogTvTitle;

  private CoreDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView coreDialogBtnCancel,
      @NonNull TextView coreDialogBtnOk,
      @NonNull TextView coreDialogTvMsg,
      @NonNull TextView coreDialogTvTitle) {
    this.rootView = rootView;
    this.coreDialogBtnCancel = coreDialogBtnCancel;
    this.coreDialogBtnOk = coreDialogBtnOk;
    this.coreDialogTvMsg = coreDialogTvMsg;
    this.coreDialogTvTitle = coreDialogTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs as its
    // starting point; any attaching happens on the next line.
    View root = inflater.inflate(R.layout.core_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Order matters only for the report: with both coreDialogTvMsg and coreDialogTvTitle
      // missing, the message names coreDialogTvMsg, the earlier check.
      id = R.id.coreDialogBtnCancel;
      TextView coreDialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (coreDialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.coreDialogBtnOk;
      TextView coreDialogBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (coreDialogBtnOk == null) {
        break missingId;
      }

      id = R.id.coreDialogTvMsg;
      TextView coreDialogTvMsg = ViewBindings.findChildViewById(rootView, id);
      if (coreDialogTvMsg == null) {
        break missingId;
      }

      id = R.id.coreDialogTvTitle;
      TextView coreDialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (coreDialogTvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root runs last, so a wrong root type shows up as
      // ClassCastException only after the four lookups pass.
      return new CoreDialogBinding((RelativeLayout) rootView, coreDialogBtnCancel, coreDialogBtnOk,
          coreDialogTvMsg, coreDialogTvTitle);
    }
    // The numeric id is turned into its full resource name, so the error shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
