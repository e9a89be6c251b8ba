/*
 * Builds the alarm settings screen from R.layout.activity_alarm_setting and binds it to typed
 * fields: an enable switch, three rows and their labels, a rev row, and some icons. Control passes
 * from either inflate overload into bind. bind resolves the 14 required ids in a fixed order and
 * throws at the first absent one. Otherwise it passes them, together with the root cast to
 * LinearLayoutCompat, to the constructor, which stores them in final fields.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;
import com.suke.widget.SwitchButton;

public final class ActivityAlarmSettingBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the tree to LinearLayoutCompat, so a layout with a different
   * root type cannot be bound here.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * The title bar is read from R.id.affr_title_bar, an id whose prefix differs from the other ids
   * in this layout.
   */
  @NonNull
  public final TitleBar affrTitleBar;

  @NonNull
  public final AppCompatImageView ivAlarmSettingRev;

  @NonNull
  public final AppCompatImageView ivWhitealarmfour;

  @NonNull
  public final AppCompatImageView ivWhitealarmthree;

  @NonNull
  public final AppCompatImageView ivWhitealarmtwo;

  @NonNull
  public final RelativeLayout rlAlarmSettingRev;

  /**
   * A SwitchButton from the com.suke.widget library. It must be that exact class at
   * R.id.setting_alarm_enable, or the lookup fails with ClassCastException rather than returning
   * null.
   */
  @NonNull
  public final SwitchButton settingAlarmEnable;

  @NonNull
  public final RelativeLayout settingAlarmRefatigue;

  @NonNull
  public final RelativeLayout settingAlarmRespeed;

  @NonNull
  public final RelativeLayout settingAlarmRewater;

  @NonNull
  public final AppCompatTextView settingAlarmTvfatigue;

  @NonNull
  public final AppCompatTextView settingAlarmTvspeed;

  @NonNull
  public final AppCompatTextView settingAlarmTvwater;

  @NonNull
  public final AppCompatTextView tvAlarmSettingRev;

  /**
   * Assigns each argument to its field once; all fields are final. Arguments are not checked here,
   * so a caller that skips bind is responsible for passing non-null views.
   */
  public ActivityAlarmSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TitleBar affrTitleBar, @NonNull AppCompatImageView ivAlarmSettingRev,
      @NonNull AppCompatImageView ivWhitealarmfour, @NonNull AppCompatImageView ivWhitealarmthree,
      @NonNull AppCompatImageView ivWhitealarmtwo, @NonNull RelativeLayout rlAlarmSettingRev,
      @NonNull SwitchButton settingAlarmEnable, @NonNull RelativeLayout settingAlarmRefatigue,
      @NonNull RelativeLayout settingAlarmRespeed, @NonNull RelativeLayout settingAlarmRewater,
      @NonNull AppCompatTextView settingAlarmTvfatigue,
      @NonNull AppCompatTextView settingAlarmTvspeed,
      @NonNull AppCompatTextView settingAlarmTvwater, @NonNull AppCompatTextView tvAlarmSettingRev) {
    this.rootView = rootView;
    this.affrTitleBar = affrTitleBar;
    this.ivAlarmSettingRev = ivAlarmSettingRev;
    this.ivWhitealarmfour = ivWhitealarmfour;
    this.ivWhitealarmthree = ivWhitealarmthree;
    this.ivWhitealarmtwo = ivWhitealarmtwo;
    this.rlAlarmSettingRev = rlAlarmSettingRev;
    this.settingAlarmEnable = settingAlarmEnable;
    this.settingAlarmRefatigue = settingAlarmRefatigue;
    this.settingAlarmRespeed = settingAlarmRespeed;
    this.settingAlarmRewater = settingAlarmRewater;
    this.settingAlarmTvfatigue = settingAlarmTvfatigue;
    this.settingAlarmTvspeed = settingAlarmTvspeed;
    this.settingAlarmTvwater = settingAlarmTvwater;
    this.tvAlarmSettingRev = tvAlarmSettingRev;
  }

  /**
   * Returns the stored LinearLayoutCompat, which is the object that was given to bind.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Uses the three-argument overload with a null parent and attachToParent false, so the returned
   * root is not attached to any container.
   */
  @NonNull
  public static ActivityAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent is passed so it can supply layout
    // parameters, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_alarm_setting, parent, false);
    // When attachToParent is true, parent has to be non-null; with a null parent, addView throws
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in turn. The check stops at the first one that findChildViewById
   * cannot find, with id still holding that id for the error message.
   */
  @NonNull
  public static ActivityAlarmSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.affr_title_bar;
      TitleBar affrTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (affrTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_alarm_setting_rev;
      AppCompatImageView ivAlarmSettingRev = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmSettingRev == null) {
        break missingId;
      }

      id = R.id.iv_whitealarmfour;
      AppCompatImageView ivWhitealarmfour = ViewBindings.findChildViewById(rootView, id);
      if (ivWhitealarmfour == null) {
        break missingId;
      }

      id = R.id.iv_whitealarmthree;
      AppCompatImageView ivWhitealarmthree = ViewBindings.findChildViewById(rootView, id);
      if (ivWhitealarmthree == null) {
        break missingId;
      }

      id = R.id.iv_whitealarmtwo;
      AppCompatImageView ivWhitealarmtwo = ViewBindings.findChildViewById(rootView, id);
      if (ivWhitealarmtwo == null) {
        break missingId;
      }

      id = R.id.rl_alarm_setting_rev;
      RelativeLayout rlAlarmSettingRev = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmSettingRev == null) {
        break missingId;
      }

      id = R.id.setting_alarm_enable;
      SwitchButton settingAlarmEnable = ViewBindings.findChildViewById(rootView, id);
      if (settingAlarmEnable == null) {
        break missingId;
      }

      id = R.id.setting_alarm_refatigue;
      RelativeLayout settingAlarmRefatigue = ViewBindings.findChildViewById(rootView, id);
      if (settingAlarmRefatigue == null) {
        break missingId;
      }

      id = R.id.setting_alarm_respeed;
      RelativeLayout settingAlarmRespeed = ViewBindings.findChildViewById(rootView, id);
      if (settingAlarmRespeed == null) {
        break missingId;
      }

      id = R.id.setting_alarm_rewater;
      RelativeLayout settingAlarmRewater = ViewBindings.findChildViewById(rootView, id);
      if (settingAlarmRewater == null) {
        break missingId;
      }

      id = R.id.setting_alarm_tvfatigue;
      AppCompatTextView settingAlarmTvfatigue = ViewBindings.findChildViewById(rootView, id);
      if (settingAlarmTvfatigue == null) {
        break missingId;
      }

      id = R.id.setting_alarm_tvspeed;
      AppCompatTextView settingAlarmTvspeed = ViewBindings.findChildViewById(rootView, id);
      if (settingAlarmTvspeed == null) {
        break missingId;
      }

      id = R.id.setting_alarm_tvwater;
      AppCompatTextView settingAlarmTvwater = ViewBindings.findChildViewById(rootView, id);
      if (settingAlarmTvwater == null) {
        break missingId;
      }

      id = R.id.tv_alarm_setting_rev;
      AppCompatTextView tvAlarmSettingRev = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSettingRev == null) {
        break missingId;
      }

      // Reached only when all 14 lookups have returned a view. The root is cast at this point, so
      // a root of the wrong type is reported as a ClassCastException.
      return new ActivityAlarmSettingBinding((LinearLayoutCompat) rootView, affrTitleBar,
          ivAlarmSettingRev, ivWhitealarmfour, ivWhitealarmthree, ivWhitealarmtwo, rlAlarmSettingRev,
          settingAlarmEnable, settingAlarmRefatigue, settingAlarmRespeed, settingAlarmRewater,
          settingAlarmTvfatigue, settingAlarmTvspeed, settingAlarmTvwater, tvAlarmSettingRev);
    }
    // getResourceName turns the failed id into a package:id/name string, for example
    // com.telmeno.suichebao:id/setting_alarm_tvspeed when that label is missing. That string is
    // added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
