/*
 * Binds the activity_start_schedule_analysis layout, a ConstraintLayout root holding a
 * MagicIndicator, a TitleBar and a ViewPager2, to typed fields. inflate inflates the layout,
 * optionally attaches it and calls bind. bind looks up the three children in order and reuses the
 * cast root for both rootView and rootLayout. It throws NullPointerException naming the first
 * missing id.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmeno.baselibrary.widget.magicindicator.MagicIndicator;
import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

@SuppressWarnings("all")
public final class ActivityStartScheduleAnalysisBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * Bound from R.id.dashboards_mian_bootom_ll; the type is the MagicIndicator from the
     * baselibrary widget package.
     */
    public final MagicIndicator dashboardsMianBootomLl;
    /**
     * The same ConstraintLayout as rootView.
     */
    public final ConstraintLayout rootLayout;
    public final TitleBar titleBar;
    public final ViewPager2 vpObdTripMain;

    public ActivityStartScheduleAnalysisBinding(ConstraintLayout rootView, MagicIndicator dashboardsMianBootomLl, ConstraintLayout rootLayout, TitleBar titleBar, ViewPager2 vpObdTripMain) {
        this.rootView = rootView;
        this.dashboardsMianBootomLl = dashboardsMianBootomLl;
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.vpObdTripMain = vpObdTripMain;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStartScheduleAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStartScheduleAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_start_schedule_analysis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStartScheduleAnalysisBinding bind(@NonNull View rootView) {
        int id = R.id.dashboards_mian_bootom_ll;
        MagicIndicator dashboardsMianBootomLl = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
        if (dashboardsMianBootomLl != null) {
            // The root is cast after the indicator is found but before the other two lookups. If
            // the indicator is present and the root is the wrong type, the result is
            // ClassCastException rather than a missing-view error.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar != null) {
                // If vp_obd_trip_main is absent, id now holds its value and the throw below names
                // it.
                id = R.id.vp_obd_trip_main;
                ViewPager2 vpObdTripMain = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                if (vpObdTripMain != null) {
                    return new ActivityStartScheduleAnalysisBinding(layout,
                            dashboardsMianBootomLl, layout, titleBar, vpObdTripMain);
                }
            }
        }
        // Reached when any of the three lookups returns null; the message uses whichever id was
        // assigned last.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
