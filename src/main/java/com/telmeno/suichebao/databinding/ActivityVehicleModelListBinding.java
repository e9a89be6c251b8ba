/*
 * Wraps the vehicle model list layout in an object whose final fields point at its list, title
 * bar, content frame and text view. inflate builds the tree and passes it to bind, and bind either
 * returns an object with every field set or throws an exception naming the first missing ID.
 * rootContent is the root itself and always the same object as rootLayout.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

/**
 * A view binding for Activity
 */
public final class ActivityVehicleModelListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView arlRecyclerView;

    @NonNull
    public final TitleBar arlTitleBar;

    @NonNull
    public final FrameLayout flContent;

    /**
     * Assigned the root directly instead of found by ID, so it always equals rootLayout.
     */
    @NonNull
    public final ConstraintLayout rootContent;

    @NonNull
    public final AppCompatTextView tvMemory;

    /**
     * Stores references only; the caller must supply them in this order, already resolved.
     */
    public ActivityVehicleModelListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView arlRecyclerView,
            @NonNull TitleBar arlTitleBar,
            @NonNull FrameLayout flContent,
            @NonNull ConstraintLayout rootContent,
            @NonNull AppCompatTextView tvMemory) {
        this.rootLayout = rootView;
        this.arlRecyclerView = arlRecyclerView;
        this.arlTitleBar = arlTitleBar;
        this.flContent = flContent;
        this.rootContent = rootContent;
        this.tvMemory = tvMemory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityVehicleModelListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVehicleModelListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Attach is false, so the layout's own root comes back for bind. When attachToParent is
        // true, parent must be non-null, because the next step dereferences it.
        View root = inflater.inflate(R.layout.activity_vehicle_model_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the required descendants of rootView in order and stops at the first ID that is not
     * found.
     */
    @NonNull
    public static ActivityVehicleModelListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.arl_recycler_view;
            RecyclerView arlRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (arlRecyclerView == null) {
                break missingId;
            }

            id = R.id.arl_title_bar;
            TitleBar arlTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (arlTitleBar == null) {
                break missingId;
            }

            // This ID is spelled flContent in the resources and must match that exact spelling.
            id = R.id.flContent;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            // Needs no lookup and cannot be missing; it fails only if the root is not a
            // ConstraintLayout.
            ConstraintLayout rootContent = (ConstraintLayout) rootView;

            id = R.id.tv_memory;
            AppCompatTextView tvMemory = ViewBindings.findChildViewById(rootView, id);
            if (tvMemory == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed, so no argument is null.
            return new ActivityVehicleModelListBinding((ConstraintLayout) rootView, arlRecyclerView,
                    arlTitleBar, flContent, rootContent, tvMemory);
        }
        // id holds the failed lookup's value, which is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
