/*
 * Binds the report-category layout. inflate builds R.layout.activity_report_category, optionally
 * attaches it to a parent, and passes the root to bind. bind looks up the list and the title bar
 * by ID before constructing the immutable holder. A missing view stops binding with a
 * NullPointerException naming its ID.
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

public final class ActivityReportCategoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView arcRecyclerView;

    @NonNull
    public final TitleBar arcTitleBar;

    public ActivityReportCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView arcRecyclerView, @NonNull TitleBar arcTitleBar) {
        this.rootView = rootView;
        this.arcRecyclerView = arcRecyclerView;
        this.arcTitleBar = arcTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReportCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root itself. Attaching is done by
        // hand and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_report_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportCategoryBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // If arc_recycler_view is missing, id still holds its ID when the break runs;
        // arc_title_bar is checked only once the list has been found.
        missingId:
        {
            id = R.id.arc_recycler_view;
            RecyclerView arcRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (arcRecyclerView == null) {
                break missingId;
            }

            id = R.id.arc_title_bar;
            TitleBar arcTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (arcTitleBar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
            return new ActivityReportCategoryBinding((ConstraintLayout) rootView, arcRecyclerView,
                    arcTitleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
