/*
 * Binds the activity_special_device_connect layout, a LinearLayoutCompat root with an image, a
 * LinearLayout, two radio buttons in a RadioGroup, two RelativeLayout rows, a SwitchButton, a
 * TitleBar and two text views, to eleven typed fields. The inflate overloads inflate the layout,
 * optionally attach it to a parent and pass the root to bind. bind looks up every required child
 * in a fixed order and goes one nesting level deeper for each view found. It builds the binding
 * only when all eleven are present; any miss falls through to a single throw that names the first
 * missing id.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;
import com.suke.widget.SwitchButton;

@SuppressWarnings("all")
public final class ActivitySpecialDeviceConnectBinding implements ViewBinding {

    /**
     * This is the root of the inflated layout; getRoot returns it, and bind gets it by casting the
     * view it was given.
     */
    public final LinearLayoutCompat rootView;
    /**
     * Bound from R.id.iv_connect_device. Field names here do not always match the id names:
     * connectDeviceLayout, for example, comes from ll_connect_device.
     */
    public final AppCompatImageView connectDeviceIcon;
    public final LinearLayout connectDeviceLayout;
    public final AppCompatRadioButton rbAuto;
    public final AppCompatRadioButton rbManualOperation;
    /**
     * bind looks up rbAuto, rbManualOperation and this group separately under the root, so the
     * fields do not record which view contains which.
     */
    public final RadioGroup rgConnectionMode;
    public final RelativeLayout rlBtAddress;
    public final RelativeLayout rlDeviceToBeConnected;
    public final SwitchButton switchButton;
    public final TitleBar titleBar;
    public final AppCompatTextView tvBtAddress;
    public final AppCompatTextView tvMyCar;

    /**
     * Stores the views as given, with no null checks; bind is the path that ensures each argument
     * was actually found.
     */
    public ActivitySpecialDeviceConnectBinding(LinearLayoutCompat rootView, AppCompatImageView connectDeviceIcon, LinearLayout connectDeviceLayout, AppCompatRadioButton rbAuto, AppCompatRadioButton rbManualOperation, RadioGroup rgConnectionMode, RelativeLayout rlBtAddress, RelativeLayout rlDeviceToBeConnected, SwitchButton switchButton, TitleBar titleBar, AppCompatTextView tvBtAddress, AppCompatTextView tvMyCar) {
        this.rootView = rootView;
        this.connectDeviceIcon = connectDeviceIcon;
        this.connectDeviceLayout = connectDeviceLayout;
        this.rbAuto = rbAuto;
        this.rbManualOperation = rbManualOperation;
        this.rgConnectionMode = rgConnectionMode;
        this.rlBtAddress = rlBtAddress;
        this.rlDeviceToBeConnected = rlDeviceToBeConnected;
        this.switchButton = switchButton;
        this.titleBar = titleBar;
        this.tvBtAddress = tvBtAddress;
        this.tvMyCar = tvMyCar;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySpecialDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpecialDeviceConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_special_device_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySpecialDeviceConnectBinding bind(@NonNull View rootView) {
        // id always holds the id of the view being looked up, so when a lookup returns null the
        // code after the nested ifs reports exactly that view. For example, if rl_bt_address is
        // missing, the five earlier checks pass, id has been set to R.id.rl_bt_address, and the
        // message ends with that resource name.
        int id = R.id.iv_connect_device;
        AppCompatImageView connectDeviceIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (connectDeviceIcon != null) {
            id = R.id.ll_connect_device;
            LinearLayout connectDeviceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (connectDeviceLayout != null) {
                id = R.id.rb_auto;
                AppCompatRadioButton rbAuto = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
                if (rbAuto != null) {
                    id = R.id.rb_manual_operation;
                    AppCompatRadioButton rbManualOperation = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
                    if (rbManualOperation != null) {
                        id = R.id.rg_connection_mode;
                        RadioGroup rgConnectionMode = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                        if (rgConnectionMode != null) {
                            id = R.id.rl_bt_address;
                            RelativeLayout rlBtAddress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (rlBtAddress != null) {
                                id = R.id.rl_device_to_be_connected;
                                RelativeLayout rlDeviceToBeConnected = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (rlDeviceToBeConnected != null) {
                                    id = R.id.switch_button;
                                    SwitchButton switchButton = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
                                    if (switchButton != null) {
                                        id = R.id.title_bar;
                                        TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
                                        if (titleBar != null) {
                                            id = R.id.tv_bt_address;
                                            AppCompatTextView tvBtAddress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvBtAddress != null) {
                                                id = R.id.tv_my_car;
                                                AppCompatTextView tvMyCar = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvMyCar != null) {
                                                    // The root is cast only after all eleven lookups
                                                    // succeed, so a missing child is reported before a
                                                    // root of the wrong type could raise
                                                    // ClassCastException.
                                                    return new ActivitySpecialDeviceConnectBinding((LinearLayoutCompat) rootView,
                                                            connectDeviceIcon, connectDeviceLayout, rbAuto, rbManualOperation,
                                                            rgConnectionMode, rlBtAddress, rlDeviceToBeConnected, switchButton,
                                                            titleBar, tvBtAddress, tvMyCar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its package-qualified name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
