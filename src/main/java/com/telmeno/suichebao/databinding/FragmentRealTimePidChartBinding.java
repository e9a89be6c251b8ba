/*
 * Gives typed, final references to the fragment_real_time_pid_chart layout: a NestedScrollView
 * root, a LinearLayoutCompat and two included chart layouts exposed as nested ItemPidChartBinding
 * objects. bind finds each child by id in order and wraps each include right after finding it. It
 * builds this binding only when all three are present.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class FragmentRealTimePidChartBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootLayout;

    /**
     * Holds a nested binding, not the included view, so the chart's own views are reached through
     * it.
     */
    @NonNull
    public final ItemPidChartBinding includeChartFirst;

    @NonNull
    public final ItemPidChartBinding includeChartTwo;

    @NonNull
    public final LinearLayoutCompat llContent;

    @NonNull
    public static FragmentRealTimePidChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRealTimePidChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the root for bind. Passing attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.fragment_real_time_pid_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FragmentRealTimePidChartBinding(@NonNull NestedScrollView rootView,
            @NonNull ItemPidChartBinding includeChartFirst,
            @NonNull ItemPidChartBinding includeChartTwo,
            @NonNull LinearLayoutCompat llContent) {
        this.rootLayout = rootView;
        this.includeChartFirst = includeChartFirst;
        this.includeChartTwo = includeChartTwo;
        this.llContent = llContent;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentRealTimePidChartBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // If include_chart_two is missing, the first include has already been wrapped by
        // ItemPidChartBinding.bind. That nested binding is dropped at the break, and id names
        // include_chart_two.
        missingId: {
            id = R.id.include_chart_first;
            View includeChartFirst = ViewBindings.findChildViewById(rootView, id);
            if (includeChartFirst == null) {
                break missingId;
            }
            // Wrapping happens before the next lookup, so whatever ItemPidChartBinding.bind does
            // with the first include runs even if a later view is absent.
            ItemPidChartBinding binding_includeChartFirst = ItemPidChartBinding.bind(includeChartFirst);

            id = R.id.include_chart_two;
            View includeChartTwo = ViewBindings.findChildViewById(rootView, id);
            if (includeChartTwo == null) {
                break missingId;
            }
            ItemPidChartBinding binding_includeChartTwo = ItemPidChartBinding.bind(includeChartTwo);

            id = R.id.ll_content;
            LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            // The root cast to NestedScrollView comes after all lookups, so another root type
            // throws ClassCastException only here.
            return new FragmentRealTimePidChartBinding((NestedScrollView) rootView,
                    binding_includeChartFirst, binding_includeChartTwo, llContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
