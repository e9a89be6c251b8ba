/*
 * Binds R.layout.activity_performance_test to typed fields: a LinearLayoutCompat root, a content
 * container, a SpeedDashBoardView, the title bar and three text views. inflate produces the tree,
 * and bind resolves each child id in a fixed order. bind throws a NullPointerException naming the
 * first id it cannot find, so a returned binding has every field set.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;
import com.telmeno.suichebao.widget.dashboard.SpeedDashBoardView;

public final class ActivityPerformanceTestBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final LinearLayoutCompat llContent;
    @NonNull
    public final SpeedDashBoardView speedDashboardView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final AppCompatTextView tvEndTestTip;
    @NonNull
    public final AppCompatTextView tvState;
    @NonNull
    public final AppCompatTextView tvTime;

    public ActivityPerformanceTestBinding(@NonNull LinearLayoutCompat rootView,
                                           @NonNull LinearLayoutCompat llContent,
                                           @NonNull SpeedDashBoardView speedDashboardView,
                                           @NonNull TitleBar titleBar,
                                           @NonNull AppCompatTextView tvEndTestTip,
                                           @NonNull AppCompatTextView tvState,
                                           @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.speedDashboardView = speedDashboardView;
        this.titleBar = titleBar;
        this.tvEndTestTip = tvEndTestTip;
        this.tvState = tvState;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPerformanceTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPerformanceTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the new root; the parent, if given,
        // only supplies layout params until the addView below.
        View root = inflater.inflate(R.layout.activity_performance_test, parent, false);
        // Needs a non-null parent when attachToParent is true; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPerformanceTestBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block with id left at the id just tried. For example,
        // if ll_content and speed_dashboard_view are found but title_bar is not, the exception
        // names R.id.title_bar.
        missingId: {
            id = R.id.ll_content;
            LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.speed_dashboard_view;
            // The element with this id must be a SpeedDashBoardView or a subclass of it, or the
            // assignment throws ClassCastException instead of reaching the missing-id path.
            SpeedDashBoardView speedDashboardView = ViewBindings.findChildViewById(rootView, id);
            if (speedDashboardView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_end_test_tip;
            AppCompatTextView tvEndTestTip = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTestTip == null) {
                break missingId;
            }

            id = R.id.tv_state;
            AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Unlike the other two bindings, this one keeps no second field pointing at the root;
            // only rootView refers to it.
            return new ActivityPerformanceTestBinding((LinearLayoutCompat) rootView, llContent,
                    speedDashboardView, titleBar, tvEndTestTip, tvState, tvTime);
        }
        // Resolves the id to its resource name for the message. The exception is unchecked, so it
        // reaches the caller of bind or inflate directly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
