/*
 * Binds the activity_setting layout to seventeen typed fields: five rows, each a RelativeLayout
 * with an icon, five text views and a TitleBar. Both inflate overloads build the view tree without
 * letting the inflater attach it, optionally add it to the parent, and then pass it to bind. bind
 * looks up the children in a fixed order, icons first, then rows, the title bar and the text
 * views, and throws at the first one that is missing. Only instances returned by bind are sure to
 * have all fields non-null.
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

public final class ActivitySettingBinding implements ViewBinding {

  /**
   * The view passed to bind, cast to ConstraintLayout rather than found by ID.
   */
  public final ConstraintLayout root;

  /**
   * The five icons match the five rows by name suffix: about, alarm setting, connect device,
   * firmware upgrade and restore default settings.
   */
  public final AppCompatImageView ivAbout;

  public final AppCompatImageView ivAlarmSetting;

  public final AppCompatImageView ivConnectDevice;

  public final AppCompatImageView ivFirmwareUpgrade;

  public final AppCompatImageView ivRestoreDefaultSettings;

  /**
   * The five row containers; this class only stores them and sets no click handling.
   */
  public final RelativeLayout rlAbout;

  public final RelativeLayout rlAlarmSetting;

  public final RelativeLayout rlConnectDevice;

  public final RelativeLayout rlFirmwareUpgrade;

  public final RelativeLayout rlRestoreDefaultSettings;

  public final TitleBar titleBar;

  /**
   * Text views exist for alarm setting, firmware upgrade and restore default settings, plus
   * tvMyCar and tvMySetting; there is none for the about or connect-device rows.
   */
  public final AppCompatTextView tvAlarmSetting;

  public final AppCompatTextView tvFirmwareUpgrade;

  public final AppCompatTextView tvMyCar;

  public final AppCompatTextView tvMySetting;

  public final AppCompatTextView tvRestoreDefaultSettings;

  /**
   * Assigns all seventeen parameters with no checks, so a caller using this directly must supply
   * every view; the parameter order must match the argument order in bind.
   */
  public ActivitySettingBinding(ConstraintLayout root, AppCompatImageView ivAbout,
      AppCompatImageView ivAlarmSetting, AppCompatImageView ivConnectDevice,
      AppCompatImageView ivFirmwareUpgrade, AppCompatImageView ivRestoreDefaultSettings,
      RelativeLayout rlAbout, RelativeLayout rlAlarmSetting, RelativeLayout rlConnectDevice,
      RelativeLayout rlFirmwareUpgrade, RelativeLayout rlRestoreDefaultSettings,
      TitleBar titleBar, AppCompatTextView tvAlarmSetting, AppCompatTextView tvFirmwareUpgrade,
      AppCompatTextView tvMyCar, AppCompatTextView tvMySetting,
      AppCompatTextView tvRestoreDefaultSettings) {
    this.root = root;
    this.ivAbout = ivAbout;
    this.ivAlarmSetting = ivAlarmSetting;
    this.ivConnectDevice = ivConnectDevice;
    this.ivFirmwareUpgrade = ivFirmwareUpgrade;
    this.ivRestoreDefaultSettings = ivRestoreDefaultSettings;
    this.rlAbout = rlAbout;
    this.rlAlarmSetting = rlAlarmSetting;
    this.rlConnectDevice = rlConnectDevice;
    this.rlFirmwareUpgrade = rlFirmwareUpgrade;
    this.rlRestoreDefaultSettings = rlRestoreDefaultSettings;
    this.titleBar = titleBar;
    this.tvAlarmSetting = tvAlarmSetting;
    this.tvFirmwareUpgrade = tvFirmwareUpgrade;
    this.tvMyCar = tvMyCar;
    this.tvMySetting = tvMySetting;
    this.tvRestoreDefaultSettings = tvRestoreDefaultSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater never attaches; the parent, if any, only supplies
    // layout params, and a true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A labeled block lets each failed lookup break straight to the error below, without nesting
    // seventeen ifs.
    missingId: {
      id = R.id.iv_about;
      // The generic lookup is typed by this assignment, so a view with this ID but of another type
      // throws ClassCastException here, not a missing-view error.
      AppCompatImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_alarm_setting;
      AppCompatImageView ivAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmSetting == null) {
        break missingId;
      }

      id = R.id.iv_connect_device;
      AppCompatImageView ivConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectDevice == null) {
        break missingId;
      }

      id = R.id.iv_firmware_upgrade;
      AppCompatImageView ivFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.iv_restore_default_settings;
      AppCompatImageView ivRestoreDefaultSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivRestoreDefaultSettings == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_alarm_setting;
      RelativeLayout rlAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmSetting == null) {
        break missingId;
      }

      id = R.id.rl_connect_device;
      RelativeLayout rlConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectDevice == null) {
        break missingId;
      }

      id = R.id.rl_firmware_upgrade;
      RelativeLayout rlFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (rlFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.rl_restore_default_settings;
      RelativeLayout rlRestoreDefaultSettings = ViewBindings.findChildViewById(rootView, id);
      if (rlRestoreDefaultSettings == null) {
        break missingId;
      }

      // The order of the lookups decides which ID is reported: if both title_bar and tv_my_car are
      // absent, only title_bar is named, because it is checked first.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_alarm_setting;
      AppCompatTextView tvAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSetting == null) {
        break missingId;
      }

      id = R.id.tv_firmware_upgrade;
      AppCompatTextView tvFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_my_car;
      AppCompatTextView tvMyCar = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCar == null) {
        break missingId;
      }

      id = R.id.tv_my_setting;
      AppCompatTextView tvMySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMySetting == null) {
        break missingId;
      }

      id = R.id.tv_restore_default_settings;
      AppCompatTextView tvRestoreDefaultSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreDefaultSettings == null) {
        break missingId;
      }

      // Reached only after sixteen successful lookups; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, ivAbout, ivAlarmSetting,
          ivConnectDevice, ivFirmwareUpgrade, ivRestoreDefaultSettings, rlAbout, rlAlarmSetting,
          rlConnectDevice, rlFirmwareUpgrade, rlRestoreDefaultSettings, titleBar, tvAlarmSetting,
          tvFirmwareUpgrade, tvMyCar, tvMySetting, tvRestoreDefaultSettings);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
