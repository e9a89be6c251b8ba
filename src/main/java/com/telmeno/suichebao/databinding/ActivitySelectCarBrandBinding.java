/*
 * Binds the activity_select_car_brand layout to typed fields: a search row made of a container, an
 * edit text and an icon, a brand list with a letter index bar and a hint text, an extra button and
 * a TitleBar. inflate builds the view tree without attaching it, adds it to the parent only when
 * asked, and then hands it to bind. bind looks up nine children in a fixed order and either
 * returns a complete binding or throws, naming the first ID it could not find. Building the object
 * through the constructor skips those checks.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.LetterIndexBar;
import com.telmeno.suichebao.ui.widget.StickRecyclerView;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivitySelectCarBrandBinding implements ViewBinding {

    /**
     * The layout's top-level view, taken as given by bind through a cast rather than found by ID.
     */
    public final ConstraintLayout root;

    public final AppCompatButton btnOther;

    public final AppCompatEditText etSearch;

    public final FrameLayout flCarBrand;

    public final AppCompatImageView ivSearch;

    public final RelativeLayout rlSearch;

    /**
     * The list, sideBar and sideHint are only stored here; nothing in this class connects them to
     * each other.
     */
    public final StickRecyclerView rvCarBrand;

    public final LetterIndexBar sideBar;

    public final TextView sideHint;

    public final TitleBar titleBar;

    /**
     * Assigns the references exactly as passed, with no null checks; bind performs those checks
     * before it calls this constructor.
     */
    public ActivitySelectCarBrandBinding(ConstraintLayout root, AppCompatButton btnOther, AppCompatEditText etSearch, FrameLayout flCarBrand, AppCompatImageView ivSearch, RelativeLayout rlSearch, StickRecyclerView rvCarBrand, LetterIndexBar sideBar, TextView sideHint, TitleBar titleBar) {
        this.root = root;
        this.btnOther = btnOther;
        this.etSearch = etSearch;
        this.flCarBrand = flCarBrand;
        this.ivSearch = ivSearch;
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
    public static ActivitySelectCarBrandBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root has no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectCarBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params because attach is false; when
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_select_car_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectCarBrandBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Any break leaves this block without reaching the constructor and falls through to the
        // exception below, so there is no need to nest nine ifs.
        missingId: {
            id = R.id.btn_other;
            // The result of the generic lookup is typed by this assignment, so a view with this ID
            // but of another class throws ClassCastException here instead of returning null.
            AppCompatButton btnOther = ViewBindings.findChildViewById(rootView, id);
            if (btnOther == null) {
                break missingId;
            }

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

            id = R.id.side_hint;
            TextView sideHint = ViewBindings.findChildViewById(rootView, id);
            if (sideHint == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Runs only after all nine lookups have succeeded; the cast fails with
            // ClassCastException if the root is not a ConstraintLayout.
            return new ActivitySelectCarBrandBinding((ConstraintLayout) rootView, btnOther,
                    etSearch, flCarBrand, ivSearch, rlSearch, rvCarBrand, sideBar, sideHint,
                    titleBar);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // shows the readable name of the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
