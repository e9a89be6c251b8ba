/*
 * Binds the activity_special_car_vin_select layout, a ConstraintLayout root holding the rv_vin
 * RecyclerView and a TitleBar, to typed fields. inflate inflates the layout, optionally adds it to
 * a parent and delegates to bind. bind casts the root, then looks up both children in order and
 * throws NullPointerException with the resource name of the first one missing.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

@SuppressWarnings("all")
public final class ActivitySpecialCarVinSelectBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * This is the same object as rootView, because bind passes the cast root for both.
     */
    public final ConstraintLayout rootLayout;
    public final RecyclerView rvVin;
    public final TitleBar titleBar;

    public ActivitySpecialCarVinSelectBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, RecyclerView rvVin, TitleBar titleBar) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.rvVin = rvVin;
        this.titleBar = titleBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySpecialCarVinSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpecialCarVinSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_special_car_vin_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySpecialCarVinSelectBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any child is checked.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        int id = R.id.rv_vin;
        RecyclerView rvVin = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rvVin != null) {
            // id is overwritten before each lookup so that the failure path below reports the view
            // that was missing: if title_bar is absent, id still holds R.id.title_bar when the
            // exception is built.
            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar != null) {
                return new ActivitySpecialCarVinSelectBinding(layout,
                        layout, rvVin, titleBar);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
