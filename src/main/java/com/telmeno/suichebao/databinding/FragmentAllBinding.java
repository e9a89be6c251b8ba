/*
 * Inflates or wraps the fragment_all layout and keeps references to its ConstraintLayout root and
 * the single Button at R.id.btnDataSelect. Both inflate overloads end in bind. bind returns the
 * binding when that button exists beneath the root and otherwise throws a NullPointerException
 * naming the id.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class FragmentAllBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound from R.id.btnDataSelect by bind.
     */
    @NonNull
    public final Button dataSelectButton;

    public FragmentAllBinding(@NonNull ConstraintLayout root, @NonNull Button dataSelectButton) {
        this.root = root;
        this.dataSelectButton = dataSelectButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind always receives the inflated root; a parent, if given,
        // only supplies layout params, and attachToParent then requires it to be non-null.
        View root = inflater.inflate(R.layout.fragment_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnDataSelect;
            // Only descendants of rootView are searched; a view with this id that is not a Button
            // would throw ClassCastException here instead of reaching the missing-view path.
            Button dataSelectButton = ViewBindings.findChildViewById(rootView, id);
            if (dataSelectButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentAllBinding((ConstraintLayout) rootView, dataSelectButton);
        }
        // id still holds R.id.btnDataSelect here, because that is the only lookup that can break
        // out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
