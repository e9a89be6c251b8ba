/*
 * Gives a typed reference to the single RecyclerView of the fragment_real_time_pid_value_list
 * layout and its FrameLayout root. The inflate overloads always hand the inflated root to bind.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class FragmentRealTimePidValueListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Set only once, in the constructor, and bind never passes null here.
     */
    @NonNull
    public final RecyclerView rvPidData;

    @NonNull
    public static FragmentRealTimePidValueListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRealTimePidValueListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the new root for bind. Passing attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_real_time_pid_value_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FragmentRealTimePidValueListBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView rvPidData) {
        this.rootLayout = rootView;
        this.rvPidData = rvPidData;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentRealTimePidValueListBinding bind(@NonNull View rootView) {
        // With one required view there is no labeled block; a null lookup throws at once with the
        // id's resource name.
        int id = R.id.rv_pid_data;
        RecyclerView rvPidData = ViewBindings.findChildViewById(rootView, id);
        if (rvPidData == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The FrameLayout cast runs after the lookup, so another root type throws
        // ClassCastException here.
        return new FragmentRealTimePidValueListBinding((FrameLayout) rootView, rvPidData);
    }
}
