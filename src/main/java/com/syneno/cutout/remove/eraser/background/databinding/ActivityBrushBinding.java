/*
 * Turns the brush screen's layout into typed view references. It inflates the layout (or takes an
 * already inflated view), looks up the ad container and the brush view by id, and wraps them with
 * the root in an immutable holder. Binding fails with an exception if either child is absent.
 */
package com.syneno.cutout.remove.eraser.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syneno.cutout.remove.eraser.background.R;
import com.syneno.library.editor.function.brush.ui.ApplyBrushView;

public final class ActivityBrushBinding implements ViewBinding {
    public final LinearLayout actBrushLayoutAds;
    public final ApplyBrushView actBrushLayoutView;
    private final LinearLayout rootView;

    private ActivityBrushBinding(LinearLayout rootView, LinearLayout actBrushLayoutAds, ApplyBrushView actBrushLayoutView) {
        this.rootView = rootView;
        this.actBrushLayoutAds = actBrushLayoutAds;
        this.actBrushLayoutView = actBrushLayoutView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityBrushBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBrushBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView keeps the returned view the
        // layout's own root rather than the parent; parent must be non-null when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.activity_brush, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityBrushBinding bind(View rootView) {
        // id is updated before each lookup so the exception names the view that failed, e.g. a
        // found ad layout but missing brush view reports actBrushLayoutView.
        int id = R.id.actBrushLayoutAds;
        LinearLayout layoutAds = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutAds != null) {
            id = R.id.actBrushLayoutView;
            ApplyBrushView applyBrushView = (ApplyBrushView) ViewBindings.findChildViewById(rootView, id);
            if (applyBrushView != null) {
                // The cast assumes the layout's root element is a LinearLayout.
                return new ActivityBrushBinding((LinearLayout) rootView, layoutAds, applyBrushView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
