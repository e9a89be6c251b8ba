/*
 * Binds the activity_special_car_test layout, a ConstraintLayout root holding one
 * FragmentContainerView, to typed fields. A caller either uses inflate, which inflates the layout,
 * optionally adds it to a parent and hands the root to bind, or calls bind on a root it already
 * has. bind looks up the container and, if the container is absent, throws NullPointerException
 * naming the id.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

@SuppressWarnings("all")
public final class ActivitySpecialCarTestBinding implements ViewBinding {

    /**
     * rootView and rootLayout always hold the same ConstraintLayout, because bind passes the one
     * cast root for both arguments.
     */
    public final ConstraintLayout rootView;
    public final FragmentContainerView fragmentContainerCar;
    public final ConstraintLayout rootLayout;

    public ActivitySpecialCarTestBinding(ConstraintLayout rootView, FragmentContainerView fragmentContainerCar, ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.fragmentContainerCar = fragmentContainerCar;
        this.rootLayout = rootLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySpecialCarTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpecialCarTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view; the view is added to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_special_car_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySpecialCarTestBinding bind(@NonNull View rootView) {
        int id = R.id.fragment_container;
        FragmentContainerView fragmentContainerCar = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainerCar == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout layout = (ConstraintLayout) rootView;
        return new ActivitySpecialCarTestBinding(layout,
                fragmentContainerCar, layout);
    }
}
