/*
 * Binds the fragment_special_car_init layout, whose only bound view is its LinearLayout root. bind
 * does no child lookups, so the layout's contents are never validated here.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmeno.suichebao.R;

public final class FragmentSpecialCarInitBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Always the same object as rootView, because bind passes the root for both arguments.
     */
    public final LinearLayout llInit;


    @NonNull
    public static FragmentSpecialCarInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_special_car_init, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpecialCarInitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public FragmentSpecialCarInitBinding(LinearLayout rootView, LinearLayout llInit) {
        this.rootView = rootView;
        this.llInit = llInit;
    }


    @NonNull
    public static FragmentSpecialCarInitBinding bind(@NonNull View rootView) {
        // Guards the sole argument explicitly; with no child lookups, this is the only check bind
        // makes before casting.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new FragmentSpecialCarInitBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
