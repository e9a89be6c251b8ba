/*
 * Gives typed, final references to the fourteen named views of the fragment_my layout and its
 * ConstraintLayout root. The layout repeats one shape four times, an AppCompatImageView, a
 * RelativeLayout and an AppCompatTextView each for feedback, my car, my device and setting, plus a
 * TitleBar and a plain View. Inflation always ends in bind, which finds every child by id in a
 * fixed order. It creates the binding only when all are present, and otherwise throws naming the
 * first one absent.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class FragmentMyBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root view to ConstraintLayout after all lookups, so
     * another root type throws ClassCastException there.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView imgFeedback;

    @NonNull
    public final AppCompatImageView imgMyCar;

    @NonNull
    public final AppCompatImageView imgMyDevice;

    @NonNull
    public final AppCompatImageView imgSetting;

    @NonNull
    public final RelativeLayout rlFeedback;

    @NonNull
    public final RelativeLayout rlMyCar;

    @NonNull
    public final RelativeLayout rlMyDevice;

    @NonNull
    public final RelativeLayout rlSetting;

    /**
     * Typed only as View, so any view class at this id satisfies the lookup.
     */
    @NonNull
    public final View statusBarHeight;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvFeedback;

    @NonNull
    public final AppCompatTextView tvMyCar;

    @NonNull
    public final AppCompatTextView tvMyDevice;

    @NonNull
    public final AppCompatTextView tvMySetting;

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the new root itself so bind receives it, and the
        // parent, if any, only supplies layout params. Passing attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There are fifteen positional parameters with four of each widget class, so the call in bind
     * must keep this exact order. Swapping, say, imgMyCar and imgMyDevice compiles but binds each
     * field to the other's view.
     */
    public FragmentMyBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imgFeedback, @NonNull AppCompatImageView imgMyCar,
            @NonNull AppCompatImageView imgMyDevice, @NonNull AppCompatImageView imgSetting,
            @NonNull RelativeLayout rlFeedback, @NonNull RelativeLayout rlMyCar,
            @NonNull RelativeLayout rlMyDevice, @NonNull RelativeLayout rlSetting,
            @NonNull View statusBarHeight, @NonNull TitleBar titleBar,
            @NonNull AppCompatTextView tvFeedback, @NonNull AppCompatTextView tvMyCar,
            @NonNull AppCompatTextView tvMyDevice, @NonNull AppCompatTextView tvMySetting) {
        this.rootLayout = rootView;
        this.imgFeedback = imgFeedback;
        this.imgMyCar = imgMyCar;
        this.imgMyDevice = imgMyDevice;
        this.imgSetting = imgSetting;
        this.rlFeedback = rlFeedback;
        this.rlMyCar = rlMyCar;
        this.rlMyDevice = rlMyDevice;
        this.rlSetting = rlSetting;
        this.statusBarHeight = statusBarHeight;
        this.titleBar = titleBar;
        this.tvFeedback = tvFeedback;
        this.tvMyCar = tvMyCar;
        this.tvMyDevice = tvMyDevice;
        this.tvMySetting = tvMySetting;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMyBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // Lookups run in field order. If rl_my_car is missing, the four image views and
        // rl_feedback are found, the break leaves id equal to R.id.rl_my_car, and the eight later
        // lookups never run.
        missingId: {
            id = R.id.img_feedback;
            AppCompatImageView imgFeedback = ViewBindings.findChildViewById(rootView, id);
            if (imgFeedback == null) {
                break missingId;
            }

            id = R.id.img_my_car;
            AppCompatImageView imgMyCar = ViewBindings.findChildViewById(rootView, id);
            if (imgMyCar == null) {
                break missingId;
            }

            id = R.id.img_my_device;
            AppCompatImageView imgMyDevice = ViewBindings.findChildViewById(rootView, id);
            if (imgMyDevice == null) {
                break missingId;
            }

            id = R.id.img_setting;
            AppCompatImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
            if (imgSetting == null) {
                break missingId;
            }

            id = R.id.rl_feedback;
            RelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, id);
            if (rlFeedback == null) {
                break missingId;
            }

            id = R.id.rl_my_car;
            RelativeLayout rlMyCar = ViewBindings.findChildViewById(rootView, id);
            if (rlMyCar == null) {
                break missingId;
            }

            id = R.id.rl_my_device;
            RelativeLayout rlMyDevice = ViewBindings.findChildViewById(rootView, id);
            if (rlMyDevice == null) {
                break missingId;
            }

            id = R.id.rl_setting;
            RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
            if (rlSetting == null) {
                break missingId;
            }

            id = R.id.status_bar_height;
            View statusBarHeight = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHeight == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // The result is assigned to TitleBar, so a view of another class at this id throws
            // ClassCastException here instead of taking the null path.
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_feedback;
            AppCompatTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedback == null) {
                break missingId;
            }

            id = R.id.tv_my_car;
            AppCompatTextView tvMyCar = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCar == null) {
                break missingId;
            }

            id = R.id.tv_my_device;
            AppCompatTextView tvMyDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvMyDevice == null) {
                break missingId;
            }

            id = R.id.tv_my_setting;
            AppCompatTextView tvMySetting = ViewBindings.findChildViewById(rootView, id);
            if (tvMySetting == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded, which keeps every @NonNull field
            // set.
            return new FragmentMyBinding((ConstraintLayout) rootView, imgFeedback, imgMyCar,
                    imgMyDevice, imgSetting, rlFeedback, rlMyCar, rlMyDevice, rlSetting,
                    statusBarHeight, titleBar, tvFeedback, tvMyCar, tvMyDevice, tvMySetting);
        }
        // The kept id becomes a resource name so the message points at the absent view in the
        // layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
