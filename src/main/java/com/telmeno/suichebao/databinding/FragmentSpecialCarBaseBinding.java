/*
 * Binds the fragment_special_car_base layout, a LinearLayout root that stacks a statusBarHeight
 * view, a TitleBar and a FrameLayout container. inflate delegates to bind, which resolves the
 * three children by id in a fixed order and throws on the first one missing. The resulting final
 * fields hold direct view references for the lifetime of the binding.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class FragmentSpecialCarBaseBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final FrameLayout fragmentContainer;

    /**
     * Typed as plain View, so any widget class carrying this id satisfies the lookup in bind.
     */
    public final View statusBarHeight;

    public final TitleBar titleBar;


    @NonNull
    public static FragmentSpecialCarBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // The container is passed only for layout parameters; attaching happens separately below,
        // so the returned binding wraps the inflated root either way.
        View root = inflater.inflate(R.layout.fragment_special_car_base, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpecialCarBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public FragmentSpecialCarBaseBinding(LinearLayout rootView,
                                         FrameLayout fragmentContainer,
                                         View statusBarHeight, TitleBar titleBar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.statusBarHeight = statusBarHeight;
        this.titleBar = titleBar;
    }

    @NonNull
    public static FragmentSpecialCarBaseBinding bind(@NonNull View rootView) {


        int id = R.id.fragment_container;
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.status_bar_height;
        View statusBarHeight = ViewBindings.findChildViewById(rootView, id);
        if (statusBarHeight == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.title_bar;
        TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
        if (titleBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Throws ClassCastException if bind is given a view that is not a LinearLayout or a
        // subclass of it.
        return new FragmentSpecialCarBaseBinding((LinearLayout) rootView, fragmentContainer,
                statusBarHeight, titleBar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
