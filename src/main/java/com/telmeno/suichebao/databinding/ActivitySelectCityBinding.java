/*
 * Binds the activity_select_city layout to typed fields: a search row, a list with a letter index
 * bar and a hint, a TitleBar, and the root a second time as container. Both inflate overloads
 * build the view tree and pass it to bind, which fills every field or throws at the first child it
 * cannot find. Unlike the child views, container is never looked up by ID; it is the root itself,
 * so root and container always refer to the same object when the binding comes from bind.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.LetterIndexBar;
import com.telmeno.suichebao.ui.widget.StickRecyclerView;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivitySelectCityBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatEditText etSearch;

    public final FrameLayout flCarBrand;

    public final AppCompatImageView ivSearch;

    /**
     * Points to the same ConstraintLayout as root; it exists as a separate field only so callers
     * can refer to the root under this name.
     */
    public final ConstraintLayout container;

    public final RelativeLayout rlSearch;

    public final StickRecyclerView rvCarBrand;

    public final LetterIndexBar sideBar;

    public final AppCompatTextView sideHint;

    public final TitleBar titleBar;

    /**
     * Takes root and container as separate parameters without checking them; only bind ensures
     * they are the same view and that the other fields are non-null.
     */
    public ActivitySelectCityBinding(ConstraintLayout root, AppCompatEditText etSearch, FrameLayout flCarBrand, AppCompatImageView ivSearch, ConstraintLayout container, RelativeLayout rlSearch, StickRecyclerView rvCarBrand, LetterIndexBar sideBar, AppCompatTextView sideHint, TitleBar titleBar) {
        this.root = root;
        this.etSearch = etSearch;
        this.flCarBrand = flCarBrand;
        this.ivSearch = ivSearch;
        this.container = container;
        this.rlSearch = rlSearch;
        this.rvCarBrand = rvCarBrand;
        this.sideBar = sideBar;
        this.sideHint = sideHint;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attach is false, the parent only supplies layout params; a true attachToParent with
        // a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_select_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectCityBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.et_search;
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.fl_car_brand;
            FrameLayout flCarBrand = ViewBindings.findChildViewById(rootView, id);
            if (flCarBrand == null) {
                break missingId;
            }

            id = R.id.iv_search;
            AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            // The cast happens between lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException here, after et_search, fl_car_brand and iv_search are found but
            // before rl_search is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.rl_search;
            RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
            if (rlSearch == null) {
                break missingId;
            }

            id = R.id.rv_car_brand;
            StickRecyclerView rvCarBrand = ViewBindings.findChildViewById(rootView, id);
            if (rvCarBrand == null) {
                break missingId;
            }

            id = R.id.side_bar;
            LetterIndexBar sideBar = ViewBindings.findChildViewById(rootView, id);
            if (sideBar == null) {
                break missingId;
            }

            // In this layout sideHint is bound as an AppCompatTextView; a view with this ID of
            // another type causes a ClassCastException at this assignment.
            id = R.id.side_hint;
            AppCompatTextView sideHint = ViewBindings.findChildViewById(rootView, id);
            if (sideHint == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Casts rootView a second time for root, so root and container are the same object.
            return new ActivitySelectCityBinding((ConstraintLayout) rootView, etSearch, flCarBrand,
                    ivSearch, container, rlSearch, rvCarBrand, sideBar, sideHint, titleBar);
        }
        // Reached only by a break, so id names the missing view; a root with no side_bar yields a
        // message ending in side_bar even though the later lookups never ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
