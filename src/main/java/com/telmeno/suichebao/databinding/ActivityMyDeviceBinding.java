/*
 * Connects the R.layout.activity_my_device layout to typed view fields. inflate builds the view
 * tree, and bind looks up each required child by id and passes the views to the constructor, so
 * callers use fields instead of repeated findViewById calls. bind fails at once with a
 * NullPointerException naming the first id it cannot find. getRoot returns the top
 * ConstraintLayout, which is the view a caller displays.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityMyDeviceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView arlRecyclerView;
    @NonNull
    public final TitleBar arlTitleBar;
    @NonNull
    public final FrameLayout flContent;
    /**
     * Refers to the same object as rootView; bind fills both from one cast of the root view
     * instead of an id lookup.
     */
    @NonNull
    public final ConstraintLayout rootParent;

    public ActivityMyDeviceBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull RecyclerView arlRecyclerView,
                                   @NonNull TitleBar arlTitleBar,
                                   @NonNull FrameLayout flContent,
                                   @NonNull ConstraintLayout rootParent) {
        this.rootView = rootView;
        this.arlRecyclerView = arlRecyclerView;
        this.arlTitleBar = arlTitleBar;
        this.flContent = flContent;
        this.rootParent = rootParent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the call returns the new root rather than the parent. A
        // non-null parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.activity_my_device, parent, false);
        // Attaching needs a non-null parent; with a null parent, addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyDeviceBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id just tried, so
        // the message below names the first missing view in lookup order.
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

            id = R.id.flContent;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            ConstraintLayout rootParent = (ConstraintLayout) rootView;

            return new ActivityMyDeviceBinding((ConstraintLayout) rootView, arlRecyclerView,
                    arlTitleBar, flContent, rootParent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
