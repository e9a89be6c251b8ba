/*
 * Binds the fragment_special_car_basic_func layout: a LinearLayoutCompat root with an HIndicator,
 * a RecyclerView and a ViewPager2. bind resolves them by id in that order and stops at the first
 * missing one with a NullPointerException naming its resource, so a partially bound instance is
 * never returned. Callers inflate through either overload and then read the public final fields.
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
import androidx.viewpager2.widget.ViewPager2;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.widget.progress.HIndicator;

public final class FragmentSpecialCarBasicFuncBinding implements ViewBinding {

    public final LinearLayoutCompat rootView;

    public final HIndicator hIndicator;

    public final RecyclerView rvFunc;

    public final ViewPager2 viewPager;


    @NonNull
    public static FragmentSpecialCarBasicFuncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_special_car_basic_func, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpecialCarBasicFuncBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes from the XML are not turned
        // into layout parameters until the root is added to a parent.
        return inflate(inflater, null, false);
    }

    public FragmentSpecialCarBasicFuncBinding(LinearLayoutCompat rootView,
                                              HIndicator hIndicator, RecyclerView rvFunc, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.hIndicator = hIndicator;
        this.rvFunc = rvFunc;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentSpecialCarBasicFuncBinding bind(@NonNull View rootView) {


        // findChildViewById returns null instead of throwing when nothing matches, which is why
        // each lookup is followed by an explicit null check.
        int id = R.id.hIndicator;
        HIndicator hIndicator = ViewBindings.findChildViewById(rootView, id);
        if (hIndicator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.rv_func;
        RecyclerView rvFunc = ViewBindings.findChildViewById(rootView, id);
        if (rvFunc == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.viewPager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
        return new FragmentSpecialCarBasicFuncBinding((LinearLayoutCompat) rootView, hIndicator,
                rvFunc, viewPager);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
