/*
 * Binds the fragment_special_car_all_system layout, a LinearLayoutCompat root holding a
 * RecyclerView and a SearchLayout, to typed fields. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up each child by id, fails fast if one is absent, and stores
 * the results in final fields that callers read directly. getRoot returns the root so it can be
 * attached where needed.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.widget.view.SearchLayout;

public final class FragmentSpecialCarAllSystemBinding implements ViewBinding {

    public final LinearLayoutCompat rootView;
    public final RecyclerView rvCommon;
    public final SearchLayout searchLayout;


    @NonNull
    public static FragmentSpecialCarAllSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Inflates with attach set to false even when attachToParent is true, so the container
        // only supplies layout parameters. The root is added by hand on the next lines, so bind
        // always receives the layout root and not the container.
        View root = inflater.inflate(R.layout.fragment_special_car_all_system, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpecialCarAllSystemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public FragmentSpecialCarAllSystemBinding(LinearLayoutCompat rootView,
                                              RecyclerView rvCommon, SearchLayout searchLayout) {
        this.rootView = rootView;
        this.rvCommon = rvCommon;
        this.searchLayout = searchLayout;
    }

    @NonNull
    public static FragmentSpecialCarAllSystemBinding bind(@NonNull View rootView) {


        int id = R.id.rv_common;
        RecyclerView rvCommon = ViewBindings.findChildViewById(rootView, id);
        if (rvCommon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.search_layout;
        SearchLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
        if (searchLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The cast throws ClassCastException if the view given to bind is not a
        // LinearLayoutCompat.
        return new FragmentSpecialCarAllSystemBinding((LinearLayoutCompat) rootView, rvCommon, searchLayout);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

}
