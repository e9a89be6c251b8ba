/*
 * Binds the device info screen's layout to typed fields, so callers reach its rows and text views
 * without repeated lookups. Either inflate overload builds the view tree from activity_device_info
 * and hands it to bind. bind resolves every required child by ID and passes them all to the
 * constructor. bind can also be called directly on a tree that already exists. rootView and
 * rootLayout always hold the same ConstraintLayout, because bind takes rootLayout straight from
 * the root. All fields are final and set once, so a binding shows the tree it was built from and
 * is never refreshed.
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

public final class ActivityDeviceInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout rlDeviceMode;

  @NonNull
  public final RelativeLayout rlDeviceState;

  @NonNull
  public final RelativeLayout rlFirmwareVersionNumber;

  @NonNull
  public final RelativeLayout rlSerialNumber;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvDeviceMode;

  @NonNull
  public final AppCompatTextView tvDeviceState;

  @NonNull
  public final AppCompatTextView tvFirmwareVersionNumber;

  @NonNull
  public final AppCompatTextView tvSerialNumber;

  /**
   * Stores the views as given, with no null or type checks; bind is the path that guarantees each
   * argument was actually found in the tree.
   */
  public ActivityDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull RelativeLayout rlDeviceMode,
      @NonNull RelativeLayout rlDeviceState, @NonNull RelativeLayout rlFirmwareVersionNumber,
      @NonNull RelativeLayout rlSerialNumber, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvDeviceMode, @NonNull AppCompatTextView tvDeviceState,
      @NonNull AppCompatTextView tvFirmwareVersionNumber,
      @NonNull AppCompatTextView tvSerialNumber) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.rlDeviceMode = rlDeviceMode;
    this.rlDeviceState = rlDeviceState;
    this.rlFirmwareVersionNumber = rlFirmwareVersionNumber;
    this.rlSerialNumber = rlSerialNumber;
    this.titleBar = titleBar;
    this.tvDeviceMode = tvDeviceMode;
    this.tvDeviceState = tvDeviceState;
    this.tvFirmwareVersionNumber = tvFirmwareVersionNumber;
    this.tvSerialNumber = tvSerialNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it. Attaching is
    // always false here and done by hand below, so the view is added at most once.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // rootLayout needs no lookup because it is the root itself. A root that is not a
      // ConstraintLayout fails here with ClassCastException before any child is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      // Each step stores the ID in id before the lookup, so a break leaves the failing ID behind
      // for the message. The order is fixed: if rl_device_mode and tv_serial_number are both
      // absent, only rl_device_mode is reported.
      id = R.id.rl_device_mode;
      RelativeLayout rlDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceMode == null) {
        break missingId;
      }

      id = R.id.rl_device_state;
      RelativeLayout rlDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceState == null) {
        break missingId;
      }

      id = R.id.rl_firmware_version_number;
      RelativeLayout rlFirmwareVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlFirmwareVersionNumber == null) {
        break missingId;
      }

      id = R.id.rl_serial_number;
      RelativeLayout rlSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlSerialNumber == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_device_mode;
      AppCompatTextView tvDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMode == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      AppCompatTextView tvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version_number;
      AppCompatTextView tvFirmwareVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersionNumber == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      AppCompatTextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // Reached only when all nine child lookups succeeded.
      return new ActivityDeviceInfoBinding((ConstraintLayout) rootView, rootLayout, rlDeviceMode,
          rlDeviceState, rlFirmwareVersionNumber, rlSerialNumber, titleBar, tvDeviceMode,
          tvDeviceState, tvFirmwareVersionNumber, tvSerialNumber);
    }
    // getResourceName gives a full name of the form package:id/entry, so the message names the
    // exact missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view ends in this exception rather than a null field, so a returned binding
    // never holds a null reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
