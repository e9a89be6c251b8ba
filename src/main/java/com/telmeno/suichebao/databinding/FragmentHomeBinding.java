/*
 * Inflates or wraps the fragment_home layout and exposes 45 of its descendant views, plus the
 * LinearLayoutCompat root, as public final fields. Both inflate overloads end in bind. bind looks
 * each id up under the root in a fixed order, stops at the first one absent and throws a
 * NullPointerException naming it. On success it passes every found view to the constructor in one
 * call. Adding a view therefore means changing the field, the constructor parameter and
 * assignment, the lookup and that call together.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.RotateImageView;
import com.telmeno.suichebao.widget.button.CustomFloatingImageView;
import com.telmeno.suichebao.widget.dashboard.BezierCurveView;
import com.telmeno.suichebao.widget.dashboard.circleprogress.CircleProgress;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * The layout root; getRoot returns this, not the separate descendant held in
     * linearLayoutCompat.
     */
    @NonNull
    public final LinearLayoutCompat rootLayout;

    /**
     * Bound from R.id.barrier_top; a ConstraintLayout Barrier is a View, so it is looked up like
     * any other child.
     */
    @NonNull
    public final Barrier topBarrier;

    /**
     * Bound from R.id.bcv_speed.
     */
    @NonNull
    public final BezierCurveView speedCurveView;

    /**
     * Bound from R.id.btn_connection_status.
     */
    @NonNull
    public final AppCompatButton connectionStatusButton;

    /**
     * Bound from R.id.cfiv_my_customer_service.
     */
    @NonNull
    public final CustomFloatingImageView customerServiceButton;

    /**
     * Bound from R.id.circle_progress_rpm.
     */
    @NonNull
    public final CircleProgress rpmProgress;

    /**
     * Bound from R.id.cl_car_display.
     */
    @NonNull
    public final ConstraintLayout carDisplayLayout;

    /**
     * Bound from R.id.cl_temp.
     */
    @NonNull
    public final ConstraintLayout tempLayout;

    /**
     * Bound from R.id.frameLayout.
     */
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Bound from R.id.guideline.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * Bound from R.id.iv_bluetooth_signal.
     */
    @NonNull
    public final AppCompatImageView bluetoothSignalIcon;

    /**
     * Bound from R.id.iv_rssi_anim.
     */
    @NonNull
    public final AppCompatImageView rssiAnimIcon;

    /**
     * Bound from R.id.iv_speed.
     */
    @NonNull
    public final AppCompatImageView speedIcon;

    /**
     * Bound from R.id.iv_temp.
     */
    @NonNull
    public final AppCompatImageView tempIcon;

    /**
     * Bound from R.id.iv_vehicle_model.
     */
    @NonNull
    public final AppCompatImageView vehicleModelIcon;

    /**
     * Bound from R.id.linearLayoutCompat; a descendant, distinct from rootLayout although both
     * share the type.
     */
    @NonNull
    public final LinearLayoutCompat linearLayoutCompat;

    /**
     * Bound from R.id.ll_indicator.
     */
    @NonNull
    public final LinearLayoutCompat indicatorLayout;

    /**
     * Bound from R.id.ll_instrument.
     */
    @NonNull
    public final LinearLayoutCompat instrumentLayout;

    /**
     * Bound from R.id.ll_more.
     */
    @NonNull
    public final LinearLayoutCompat moreLayout;

    /**
     * Bound from R.id.ll_speed_value.
     */
    @NonNull
    public final LinearLayoutCompat speedValueLayout;

    /**
     * Bound from R.id.ll_tab.
     */
    @NonNull
    public final LinearLayoutCompat tabLayout;

    /**
     * Bound from R.id.ll_vehicle_name.
     */
    @NonNull
    public final LinearLayoutCompat vehicleNameLayout;

    /**
     * Bound from R.id.menu_view_pager.
     */
    @NonNull
    public final ViewPager2 menuPager;

    /**
     * Bound from R.id.nested_scroll_view.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * Bound from R.id.progress_temp.
     */
    @NonNull
    public final ProgressBar tempProgress;

    /**
     * Bound from R.id.rl_bluetooth_signal; despite that id it is typed, and checked in bind, as a
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout bluetoothSignalLayout;

    /**
     * Bound from R.id.rl_circle_progress_rpm.
     */
    @NonNull
    public final RelativeLayout rpmProgressLayout;

    /**
     * Bound from R.id.rl_function.
     */
    @NonNull
    public final RelativeLayout functionLayout;

    /**
     * Bound from R.id.rl_guide_keeping_car.
     */
    @NonNull
    public final RelativeLayout guideKeepingCarLayout;

    /**
     * Bound from R.id.rl_speed.
     */
    @NonNull
    public final RelativeLayout speedLayout;

    /**
     * Bound from R.id.rl_title.
     */
    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * Bound from R.id.rotate_img.
     */
    @NonNull
    public final RotateImageView rotateImage;

    /**
     * Bound from R.id.rv_guide_keeping_car.
     */
    @NonNull
    public final RecyclerView guideKeepingCarList;

    /**
     * Bound from R.id.rv_header_tab.
     */
    @NonNull
    public final RecyclerView headerTabList;

    /**
     * Bound from R.id.status_bar_height and typed as a plain View.
     */
    @NonNull
    public final View statusBarHeightView;

    /**
     * Bound from R.id.tv_connection_status.
     */
    @NonNull
    public final AppCompatTextView connectionStatusText;

    /**
     * Bound from R.id.tv_speed.
     */
    @NonNull
    public final AppCompatTextView speedText;

    /**
     * Bound from R.id.tv_speed_title.
     */
    @NonNull
    public final AppCompatTextView speedTitleText;

    /**
     * Bound from R.id.tv_speed_unit.
     */
    @NonNull
    public final AppCompatTextView speedUnitText;

    /**
     * Bound from R.id.tv_temp.
     */
    @NonNull
    public final AppCompatTextView tempText;

    /**
     * Bound from R.id.tv_temp_title.
     */
    @NonNull
    public final AppCompatTextView tempTitleText;

    /**
     * Bound from R.id.tv_temp_unit.
     */
    @NonNull
    public final AppCompatTextView tempUnitText;

    /**
     * Bound from R.id.tv_title.
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Bound from R.id.tv_vehicle_model_name.
     */
    @NonNull
    public final AppCompatTextView vehicleModelNameText;

    /**
     * Bound from R.id.vehicle_name_left and typed as a plain View.
     */
    @NonNull
    public final View vehicleNameLeftView;

    /**
     * Bound from R.id.vehicle_name_right and typed as a plain View.
     */
    @NonNull
    public final View vehicleNameRightView;

    /**
     * Only copies references into fields; no lookup or null check happens here. Many neighbouring
     * parameters share a type, such as the nine AppCompatTextView ones. Passing two of them in the
     * wrong order still compiles and quietly points a field at the wrong view.
     */
    public FragmentHomeBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull Barrier topBarrier,
            @NonNull BezierCurveView speedCurveView,
            @NonNull AppCompatButton connectionStatusButton,
            @NonNull CustomFloatingImageView customerServiceButton,
            @NonNull CircleProgress rpmProgress, @NonNull ConstraintLayout carDisplayLayout,
            @NonNull ConstraintLayout tempLayout, @NonNull FrameLayout frameLayout,
            @NonNull Guideline guideline, @NonNull AppCompatImageView bluetoothSignalIcon,
            @NonNull AppCompatImageView rssiAnimIcon, @NonNull AppCompatImageView speedIcon,
            @NonNull AppCompatImageView tempIcon, @NonNull AppCompatImageView vehicleModelIcon,
            @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull LinearLayoutCompat indicatorLayout,
            @NonNull LinearLayoutCompat instrumentLayout, @NonNull LinearLayoutCompat moreLayout,
            @NonNull LinearLayoutCompat speedValueLayout, @NonNull LinearLayoutCompat tabLayout,
            @NonNull LinearLayoutCompat vehicleNameLayout, @NonNull ViewPager2 menuPager,
            @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar tempProgress,
            @NonNull FrameLayout bluetoothSignalLayout, @NonNull RelativeLayout rpmProgressLayout,
            @NonNull RelativeLayout functionLayout,
            @NonNull RelativeLayout guideKeepingCarLayout, @NonNull RelativeLayout speedLayout,
            @NonNull RelativeLayout titleLayout, @NonNull RotateImageView rotateImage,
            @NonNull RecyclerView guideKeepingCarList, @NonNull RecyclerView headerTabList,
            @NonNull View statusBarHeightView,
            @NonNull AppCompatTextView connectionStatusText, @NonNull AppCompatTextView speedText,
            @NonNull AppCompatTextView speedTitleText,
            @NonNull AppCompatTextView speedUnitText, @NonNull AppCompatTextView tempText,
            @NonNull AppCompatTextView tempTitleText, @NonNull AppCompatTextView tempUnitText,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView vehicleModelNameText,
            @NonNull View vehicleNameLeftView, @NonNull View vehicleNameRightView) {
        this.rootLayout = rootLayout;
        this.topBarrier = topBarrier;
        this.speedCurveView = speedCurveView;
        this.connectionStatusButton = connectionStatusButton;
        this.customerServiceButton = customerServiceButton;
        this.rpmProgress = rpmProgress;
        this.carDisplayLayout = carDisplayLayout;
        this.tempLayout = tempLayout;
        this.frameLayout = frameLayout;
        this.guideline = guideline;
        this.bluetoothSignalIcon = bluetoothSignalIcon;
        this.rssiAnimIcon = rssiAnimIcon;
        this.speedIcon = speedIcon;
        this.tempIcon = tempIcon;
        this.vehicleModelIcon = vehicleModelIcon;
        this.linearLayoutCompat = linearLayoutCompat;
        this.indicatorLayout = indicatorLayout;
        this.instrumentLayout = instrumentLayout;
        this.moreLayout = moreLayout;
        this.speedValueLayout = speedValueLayout;
        this.tabLayout = tabLayout;
        this.vehicleNameLayout = vehicleNameLayout;
        this.menuPager = menuPager;
        this.nestedScrollView = nestedScrollView;
        this.tempProgress = tempProgress;
        this.bluetoothSignalLayout = bluetoothSignalLayout;
        this.rpmProgressLayout = rpmProgressLayout;
        this.functionLayout = functionLayout;
        this.guideKeepingCarLayout = guideKeepingCarLayout;
        this.speedLayout = speedLayout;
        this.titleLayout = titleLayout;
        this.rotateImage = rotateImage;
        this.guideKeepingCarList = guideKeepingCarList;
        this.headerTabList = headerTabList;
        this.statusBarHeightView = statusBarHeightView;
        this.connectionStatusText = connectionStatusText;
        this.speedText = speedText;
        this.speedTitleText = speedTitleText;
        this.speedUnitText = speedUnitText;
        this.tempText = tempText;
        this.tempTitleText = tempTitleText;
        this.tempUnitText = tempUnitText;
        this.titleText = titleText;
        this.vehicleModelNameText = vehicleModelNameText;
        this.vehicleNameLeftView = vehicleNameLeftView;
        this.vehicleNameRightView = vehicleNameRightView;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayoutCompat, so callers need no cast to use
     * the root's own methods.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no container layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so bind receives the inflated root rather than the parent.
        // Passing parent here only lets it supply layout params.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null, or addView
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // Lookups run in alphabetical order of id name. When several views are missing, only the
        // first in that order is reported; for example, barrier_top is reported before bcv_speed.
        // The others then surface one at a time as each is added.
        missingId: {
            id = R.id.barrier_top;
            Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
            if (topBarrier == null) {
                break missingId;
            }

            // Views of this module's own classes are found the same way as platform views. The
            // layout must declare this exact class or a subclass at the id, otherwise the
            // assignment throws ClassCastException instead of taking the missing-view path.
            id = R.id.bcv_speed;
            BezierCurveView speedCurveView = ViewBindings.findChildViewById(rootView, id);
            if (speedCurveView == null) {
                break missingId;
            }

            id = R.id.btn_connection_status;
            AppCompatButton connectionStatusButton = ViewBindings.findChildViewById(rootView, id);
            if (connectionStatusButton == null) {
                break missingId;
            }

            id = R.id.cfiv_my_customer_service;
            CustomFloatingImageView customerServiceButton = ViewBindings.findChildViewById(rootView, id);
            if (customerServiceButton == null) {
                break missingId;
            }

            id = R.id.circle_progress_rpm;
            CircleProgress rpmProgress = ViewBindings.findChildViewById(rootView, id);
            if (rpmProgress == null) {
                break missingId;
            }

            id = R.id.cl_car_display;
            ConstraintLayout carDisplayLayout = ViewBindings.findChildViewById(rootView, id);
            if (carDisplayLayout == null) {
                break missingId;
            }

            id = R.id.cl_temp;
            ConstraintLayout tempLayout = ViewBindings.findChildViewById(rootView, id);
            if (tempLayout == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // A Guideline draws nothing, but it is still required: an absent guideline id aborts
            // the whole bind like any visible view would.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_bluetooth_signal;
            AppCompatImageView bluetoothSignalIcon = ViewBindings.findChildViewById(rootView, id);
            if (bluetoothSignalIcon == null) {
                break missingId;
            }

            id = R.id.iv_rssi_anim;
            AppCompatImageView rssiAnimIcon = ViewBindings.findChildViewById(rootView, id);
            if (rssiAnimIcon == null) {
                break missingId;
            }

            id = R.id.iv_speed;
            AppCompatImageView speedIcon = ViewBindings.findChildViewById(rootView, id);
            if (speedIcon == null) {
                break missingId;
            }

            id = R.id.iv_temp;
            AppCompatImageView tempIcon = ViewBindings.findChildViewById(rootView, id);
            if (tempIcon == null) {
                break missingId;
            }

            id = R.id.iv_vehicle_model;
            AppCompatImageView vehicleModelIcon = ViewBindings.findChildViewById(rootView, id);
            if (vehicleModelIcon == null) {
                break missingId;
            }

            // The search covers all descendants, so this finds a nested LinearLayoutCompat even
            // though the root has the same type; the root itself is never matched.
            id = R.id.linearLayoutCompat;
            LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat == null) {
                break missingId;
            }

            id = R.id.ll_indicator;
            LinearLayoutCompat indicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (indicatorLayout == null) {
                break missingId;
            }

            id = R.id.ll_instrument;
            LinearLayoutCompat instrumentLayout = ViewBindings.findChildViewById(rootView, id);
            if (instrumentLayout == null) {
                break missingId;
            }

            id = R.id.ll_more;
            LinearLayoutCompat moreLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreLayout == null) {
                break missingId;
            }

            id = R.id.ll_speed_value;
            LinearLayoutCompat speedValueLayout = ViewBindings.findChildViewById(rootView, id);
            if (speedValueLayout == null) {
                break missingId;
            }

            id = R.id.ll_tab;
            LinearLayoutCompat tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.ll_vehicle_name;
            LinearLayoutCompat vehicleNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (vehicleNameLayout == null) {
                break missingId;
            }

            id = R.id.menu_view_pager;
            ViewPager2 menuPager = ViewBindings.findChildViewById(rootView, id);
            if (menuPager == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.progress_temp;
            ProgressBar tempProgress = ViewBindings.findChildViewById(rootView, id);
            if (tempProgress == null) {
                break missingId;
            }

            // Declared as FrameLayout, so the layout must place a FrameLayout or subclass at
            // rl_bluetooth_signal; a RelativeLayout there would throw ClassCastException on this
            // line.
            id = R.id.rl_bluetooth_signal;
            FrameLayout bluetoothSignalLayout = ViewBindings.findChildViewById(rootView, id);
            if (bluetoothSignalLayout == null) {
                break missingId;
            }

            id = R.id.rl_circle_progress_rpm;
            RelativeLayout rpmProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (rpmProgressLayout == null) {
                break missingId;
            }

            id = R.id.rl_function;
            RelativeLayout functionLayout = ViewBindings.findChildViewById(rootView, id);
            if (functionLayout == null) {
                break missingId;
            }

            id = R.id.rl_guide_keeping_car;
            RelativeLayout guideKeepingCarLayout = ViewBindings.findChildViewById(rootView, id);
            if (guideKeepingCarLayout == null) {
                break missingId;
            }

            id = R.id.rl_speed;
            RelativeLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
            if (speedLayout == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.rotate_img;
            // Another module-specific class; as with bcv_speed, a type mismatch here fails with
            // ClassCastException rather than a missing-view message.
            RotateImageView rotateImage = ViewBindings.findChildViewById(rootView, id);
            if (rotateImage == null) {
                break missingId;
            }

            id = R.id.rv_guide_keeping_car;
            RecyclerView guideKeepingCarList = ViewBindings.findChildViewById(rootView, id);
            if (guideKeepingCarList == null) {
                break missingId;
            }

            id = R.id.rv_header_tab;
            RecyclerView headerTabList = ViewBindings.findChildViewById(rootView, id);
            if (headerTabList == null) {
                break missingId;
            }

            // Typed as plain View, so any view class at this id passes the lookup; only its
            // absence can fail here.
            id = R.id.status_bar_height;
            View statusBarHeightView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHeightView == null) {
                break missingId;
            }

            // All the text lookups from here are AppCompatTextView. A view at any of these ids
            // that is not one, or not a subclass, throws ClassCastException rather than being
            // reported as missing.
            id = R.id.tv_connection_status;
            AppCompatTextView connectionStatusText = ViewBindings.findChildViewById(rootView, id);
            if (connectionStatusText == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            AppCompatTextView speedText = ViewBindings.findChildViewById(rootView, id);
            if (speedText == null) {
                break missingId;
            }

            id = R.id.tv_speed_title;
            AppCompatTextView speedTitleText = ViewBindings.findChildViewById(rootView, id);
            if (speedTitleText == null) {
                break missingId;
            }

            id = R.id.tv_speed_unit;
            AppCompatTextView speedUnitText = ViewBindings.findChildViewById(rootView, id);
            if (speedUnitText == null) {
                break missingId;
            }

            id = R.id.tv_temp;
            AppCompatTextView tempText = ViewBindings.findChildViewById(rootView, id);
            if (tempText == null) {
                break missingId;
            }

            id = R.id.tv_temp_title;
            AppCompatTextView tempTitleText = ViewBindings.findChildViewById(rootView, id);
            if (tempTitleText == null) {
                break missingId;
            }

            id = R.id.tv_temp_unit;
            AppCompatTextView tempUnitText = ViewBindings.findChildViewById(rootView, id);
            if (tempUnitText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_vehicle_model_name;
            AppCompatTextView vehicleModelNameText = ViewBindings.findChildViewById(rootView, id);
            if (vehicleModelNameText == null) {
                break missingId;
            }

            // The last two lookups are plain Views, so, as with status_bar_height, only an absent
            // id can stop bind here.
            id = R.id.vehicle_name_left;
            View vehicleNameLeftView = ViewBindings.findChildViewById(rootView, id);
            if (vehicleNameLeftView == null) {
                break missingId;
            }

            id = R.id.vehicle_name_right;
            View vehicleNameRightView = ViewBindings.findChildViewById(rootView, id);
            if (vehicleNameRightView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
            // Arguments must follow the constructor's parameter order exactly, because a swap
            // between two same-typed neighbours compiles without complaint.
            return new FragmentHomeBinding((LinearLayoutCompat) rootView, topBarrier,
                    speedCurveView, connectionStatusButton, customerServiceButton, rpmProgress,
                    carDisplayLayout, tempLayout, frameLayout, guideline, bluetoothSignalIcon,
                    rssiAnimIcon, speedIcon, tempIcon, vehicleModelIcon, linearLayoutCompat,
                    indicatorLayout, instrumentLayout, moreLayout, speedValueLayout, tabLayout,
                    vehicleNameLayout, menuPager, nestedScrollView, tempProgress,
                    bluetoothSignalLayout, rpmProgressLayout, functionLayout, guideKeepingCarLayout,
                    speedLayout, titleLayout, rotateImage, guideKeepingCarList, headerTabList,
                    statusBarHeightView, connectionStatusText, speedText, speedTitleText,
                    speedUnitText, tempText, tempTitleText, tempUnitText, titleText,
                    vehicleModelNameText, vehicleNameLeftView, vehicleNameRightView);
        }
        // Reached only through a break, with id holding the first view not found. If only tv_speed
        // were absent, the message would end in id/tv_speed, since getResourceName returns the
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
