/*
 * Typed holder for the PID-value screen, whose root is a ConstraintLayout holding a title bar, two
 * tab areas and a ViewPager2. inflate builds the tree from activity_real_time_pid_value and passes
 * its root to bind, which resolves eight required children in a fixed order and constructs the
 * binding only once all are found. Any absent child aborts with a NullPointerException naming the
 * first missing resource, so a returned binding always has every field set.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityRealTimePidValueBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat llContent;

    @NonNull
    public final RelativeLayout rlTabChart;

    @NonNull
    public final LinearLayout rlTabRoot;

    @NonNull
    public final RelativeLayout rlTabText;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvTabBaseInfo;

    @NonNull
    public final TextView tvTabChart;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Assigns references only and checks nothing, so views passed in directly must come from the
     * tree under rootView for the fields to match what getRoot returns.
     */
    public ActivityRealTimePidValueBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat llContent, @NonNull RelativeLayout rlTabChart,
            @NonNull LinearLayout rlTabRoot, @NonNull RelativeLayout rlTabText,
            @NonNull TitleBar titleBar, @NonNull TextView tvTabBaseInfo, @NonNull TextView tvTabChart,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.rlTabChart = rlTabChart;
        this.rlTabRoot = rlTabRoot;
        this.rlTabText = rlTabText;
        this.titleBar = titleBar;
        this.tvTabBaseInfo = tvTabBaseInfo;
        this.tvTabChart = tvTabChart;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealTimePidValueBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that yields an unattached root with no parent, the same as calling
        // inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealTimePidValueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is consulted here only for layout parameters; the explicit addView below performs
        // the attach, so a true attachToParent with a null parent fails on that call.
        View root = inflater.inflate(R.layout.activity_real_time_pid_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRealTimePidValueBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order and the first null breaks out with id still set to that
        // view's ID; for example, if title_bar is absent, ll_content through rl_tab_text were
        // found, while tv_tab_base_info, tv_tab_chart and viewPager are never searched.
        missingId: {
            id = R.id.ll_content;
            LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.rl_tab_chart;
            RelativeLayout rlTabChart = ViewBindings.findChildViewById(rootView, id);
            if (rlTabChart == null) {
                break missingId;
            }

            id = R.id.rl_tab_root;
            LinearLayout rlTabRoot = ViewBindings.findChildViewById(rootView, id);
            if (rlTabRoot == null) {
                break missingId;
            }

            id = R.id.rl_tab_text;
            RelativeLayout rlTabText = ViewBindings.findChildViewById(rootView, id);
            if (rlTabText == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_tab_base_info;
            TextView tvTabBaseInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvTabBaseInfo == null) {
                break missingId;
            }

            id = R.id.tv_tab_chart;
            TextView tvTabChart = ViewBindings.findChildViewById(rootView, id);
            if (tvTabChart == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Requires the inflated root to be a ConstraintLayout; otherwise a ClassCastException
            // is thrown here instead of the missing-view error.
            return new ActivityRealTimePidValueBinding((ConstraintLayout) rootView, llContent,
                    rlTabChart, rlTabRoot, rlTabText, titleBar, tvTabBaseInfo, tvTabChart, viewPager);
        }
        // Runs only after a break, so id names the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
