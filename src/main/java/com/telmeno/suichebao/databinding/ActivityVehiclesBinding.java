/*
 * Wraps the vehicles layout, which needs only a list and a title bar, in an object with final
 * typed fields. inflate builds the tree and passes it to bind, and bind finds both views under the
 * root or throws an exception naming the one it did not find.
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

/**
 * A view binding for Activity
 */
public final class ActivityVehiclesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView avRecyclerView;

    @NonNull
    public final TitleBar avTitleBar;

    /**
     * Stores the three references as given, without checks.
     */
    public ActivityVehiclesBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView avRecyclerView,
            @NonNull TitleBar avTitleBar) {
        this.rootLayout = rootView;
        this.avRecyclerView = avRecyclerView;
        this.avTitleBar = avTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVehiclesBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Attach is false, so the layout's own root is returned for bind. A true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_vehicles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's descendants for the two IDs in order; the list view is checked first.
     */
    @NonNull
    public static ActivityVehiclesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If both views are missing, the message names only av_recycler_view, because this
            // lookup stops the search.
            id = R.id.av_recycler_view;
            RecyclerView avRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (avRecyclerView == null) {
                break missingId;
            }

            id = R.id.av_title_bar;
            TitleBar avTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (avTitleBar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after both lookups have succeeded.
            return new ActivityVehiclesBinding((ConstraintLayout) rootView, avRecyclerView,
                    avTitleBar);
        }
        // Turns the failed ID into its resource name so the exception identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
