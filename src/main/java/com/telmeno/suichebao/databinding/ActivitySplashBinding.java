/*
 * Binds the activity_splash layout, a ConstraintLayout root with two AppCompatImageViews and a
 * text view, to typed fields. inflate inflates the layout, optionally attaches it to a parent and
 * calls bind. bind looks up img_logo, img_name and tv_bottom_tip in that order and throws
 * NullPointerException naming the first one missing.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

@SuppressWarnings("all")
public final class ActivitySplashBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatImageView imgLogo;
    public final AppCompatImageView imgName;
    public final AppCompatTextView tvBottomTip;

    public ActivitySplashBinding(ConstraintLayout rootView, AppCompatImageView imgLogo, AppCompatImageView imgName, AppCompatTextView tvBottomTip) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.imgName = imgName;
        this.tvBottomTip = tvBottomTip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Each view that is found opens the next lookup, and id is updated just before it. If
        // img_name is absent, control skips to the throw with id equal to R.id.img_name.
        int id = R.id.img_logo;
        AppCompatImageView imgLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgLogo != null) {
            id = R.id.img_name;
            AppCompatImageView imgName = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgName != null) {
                id = R.id.tv_bottom_tip;
                AppCompatTextView tvBottomTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvBottomTip != null) {
                    // The root is cast only here, after all three children have been found.
                    return new ActivitySplashBinding((ConstraintLayout) rootView, imgLogo, imgName, tvBottomTip);
                }
            }
        }
        // This is the failure path for all three lookups; it reads the id left by the last lookup
        // attempted.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
