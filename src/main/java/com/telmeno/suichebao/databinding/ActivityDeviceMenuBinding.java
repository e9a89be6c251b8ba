/*
 * Gives typed access to the device menu layout: four tappable rows, their labels and a title bar.
 * Inflating activity_device_menu always goes through bind. bind checks each required ID in a fixed
 * order and builds the binding only when every view is present. The root doubles as rootLayout, so
 * both fields point to one ConstraintLayout. Any missing child stops construction with an
 * exception that names the first absent ID.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityDeviceMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout rlDeviceInfo;

  @NonNull
  public final RelativeLayout rlFirmwareUpgrade;

  @NonNull
  public final RelativeLayout rlSleepTime;

  @NonNull
  public final RelativeLayout rlVehicleUninstall;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvDeviceInfo;

  @NonNull
  public final AppCompatTextView tvFirmwareUpgrade;

  @NonNull
  public final AppCompatTextView tvSleepTime;

  @NonNull
  public final AppCompatTextView tvVehicleUninstall;

  /**
   * Plain assignment of each argument; nothing is validated, so code calling this directly must
   * supply the right non-null views.
   */
  public ActivityDeviceMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull RelativeLayout rlDeviceInfo,
      @NonNull RelativeLayout rlFirmwareUpgrade, @NonNull RelativeLayout rlSleepTime,
      @NonNull RelativeLayout rlVehicleUninstall, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvDeviceInfo, @NonNull AppCompatTextView tvFirmwareUpgrade,
      @NonNull AppCompatTextView tvSleepTime, @NonNull AppCompatTextView tvVehicleUninstall) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.rlDeviceInfo = rlDeviceInfo;
    this.rlFirmwareUpgrade = rlFirmwareUpgrade;
    this.rlSleepTime = rlSleepTime;
    this.rlVehicleUninstall = rlVehicleUninstall;
    this.titleBar = titleBar;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvFirmwareUpgrade = tvFirmwareUpgrade;
    this.tvSleepTime = tvSleepTime;
    this.tvVehicleUninstall = tvVehicleUninstall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The returned root is the very object also exposed as rootLayout.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params without adding it twice.
    View root = inflater.inflate(R.layout.activity_device_menu, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This is a cast, not a search, so it cannot trigger the missing-ID path; a
      // non-ConstraintLayout root throws ClassCastException instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      // id is overwritten before every lookup, so when a lookup returns null, id holds exactly
      // that view's ID once the block is left.
      id = R.id.rl_device_info;
      RelativeLayout rlDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceInfo == null) {
        break missingId;
      }

      id = R.id.rl_firmware_upgrade;
      RelativeLayout rlFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (rlFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.rl_sleep_time;
      RelativeLayout rlSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (rlSleepTime == null) {
        break missingId;
      }

      id = R.id.rl_vehicle_uninstall;
      RelativeLayout rlVehicleUninstall = ViewBindings.findChildViewById(rootView, id);
      if (rlVehicleUninstall == null) {
        break missingId;
      }

      // The title bar is looked up by the same title_bar ID the device info layout uses.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_device_info;
      AppCompatTextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_firmware_upgrade;
      AppCompatTextView tvFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time;
      AppCompatTextView tvSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTime == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_uninstall;
      AppCompatTextView tvVehicleUninstall = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleUninstall == null) {
        break missingId;
      }

      // The constructor is called only after all nine children have been found.
      return new ActivityDeviceMenuBinding((ConstraintLayout) rootView, rootLayout, rlDeviceInfo,
          rlFirmwareUpgrade, rlSleepTime, rlVehicleUninstall, titleBar, tvDeviceInfo,
          tvFirmwareUpgrade, tvSleepTime, tvVehicleUninstall);
    }
    // Turns the numeric id into its package:id/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced; it signals that the
    // layout and the binding no longer match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
