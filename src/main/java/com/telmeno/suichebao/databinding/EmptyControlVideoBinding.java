/*
 * Inflates or wraps the empty_control_video layout and keeps references to its RelativeLayout root
 * and the FrameLayout at R.id.surface_container. Both inflate overloads feed into bind. bind
 * either returns the binding or throws a NullPointerException naming the missing id.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class EmptyControlVideoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * Bound from R.id.surface_container; bind fails if that id is absent under the root or its
     * view is not a FrameLayout.
     */
    @NonNull
    public final FrameLayout surfaceContainer;

    public EmptyControlVideoBinding(@NonNull RelativeLayout root,
            @NonNull FrameLayout surfaceContainer) {
        this.root = root;
        this.surfaceContainer = surfaceContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmptyControlVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root neither receives a parent's layout params nor is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyControlVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root. Attaching, if
        // requested, happens on the next lines and then needs a non-null parent.
        View root = inflater.inflate(R.layout.empty_control_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyControlVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // not the root itself, so an id carried only by the root would count as missing.
            id = R.id.surface_container;
            FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
            if (surfaceContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout.
            return new EmptyControlVideoBinding((RelativeLayout) rootView, surfaceContainer);
        }
        // Reached only through the break, with id still set to surface_container, so the message
        // always names that one view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
