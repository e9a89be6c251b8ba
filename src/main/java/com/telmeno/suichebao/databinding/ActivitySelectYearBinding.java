/*
 * Binds the activity_select_year layout to its RecyclerView and TitleBar. Both inflate overloads
 * build the view tree and pass it to bind, which checks for each child in turn and then builds the
 * binding.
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

public final class ActivitySelectYearBinding implements ViewBinding {

    /**
     * The layout's top-level view as a ConstraintLayout, taken from the view passed to bind.
     */
    public final ConstraintLayout root;

    public final RecyclerView rvYear;

    public final TitleBar titleBar;

    /**
     * Keeps the references without any checks; the non-null guarantee applies only to instances
     * made by bind.
     */
    public ActivitySelectYearBinding(ConstraintLayout root, RecyclerView rvYear, TitleBar titleBar) {
        this.root = root;
        this.rvYear = rvYear;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ActivitySelectYearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params here; attaching is done separately, and it throws
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_select_year, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectYearBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.rv_year;
            RecyclerView rvYear = ViewBindings.findChildViewById(rootView, id);
            if (rvYear == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ActivitySelectYearBinding((ConstraintLayout) rootView, rvYear, titleBar);
        }
        // id keeps the ID whose lookup broke out of the block, so a missing title_bar is reported
        // by that name even though rv_year was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
