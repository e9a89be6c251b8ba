/*
 * Binds the firmware-upgrade layout into typed fields: an upgrade button, version texts, an
 * update-content section, a not-connected section, a scroll view and a title bar. inflate produces
 * the view tree and bind collects the children by id, throwing with the name of the first one
 * missing. rootContent is not looked up like the others; bind assigns the root itself to it, so
 * rootContent and getRoot() refer to the same ConstraintLayout.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnUpgrade;

  @NonNull
  public final LinearLayoutCompat llDeviceNotConnected;

  @NonNull
  public final LinearLayoutCompat llUpdateContent;

  /**
   * Same object as rootView: bind fills it from the root, not from a child lookup, so changes made
   * through either field reach the same view.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final NestedScrollView nslFirmwareUpgrade;

  @NonNull
  public final RelativeLayout rlUpgrade;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvFirmwareVersion;

  @NonNull
  public final AppCompatTextView tvFirmwareVersionState;

  @NonNull
  public final AppCompatTextView tvNewFirmwareVersion;

  @NonNull
  public final AppCompatTextView tvUpdateContent;

  /**
   * Does not check that rootContent is rootView; only the bind path ensures it.
   */
  public ActivityFirmwareUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnUpgrade, @NonNull LinearLayoutCompat llDeviceNotConnected,
      @NonNull LinearLayoutCompat llUpdateContent, @NonNull ConstraintLayout rootContent,
      @NonNull NestedScrollView nslFirmwareUpgrade, @NonNull RelativeLayout rlUpgrade,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvFirmwareVersion,
      @NonNull AppCompatTextView tvFirmwareVersionState,
      @NonNull AppCompatTextView tvNewFirmwareVersion, @NonNull AppCompatTextView tvUpdateContent) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.llDeviceNotConnected = llDeviceNotConnected;
    this.llUpdateContent = llUpdateContent;
    this.rootContent = rootContent;
    this.nslFirmwareUpgrade = nslFirmwareUpgrade;
    this.rlUpgrade = rlUpgrade;
    this.titleBar = titleBar;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvFirmwareVersionState = tvFirmwareVersionState;
    this.tvNewFirmwareVersion = tvNewFirmwareVersion;
    this.tvUpdateContent = tvUpdateContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; attaching is handled
    // separately below and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // Resolves each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_upgrade;
      // findChildViewById searches below the root only, and the assignment casts its result, so a
      // view with this id that is not an AppCompatButton throws ClassCastException.
      AppCompatButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.ll_device_not_connected;
      LinearLayoutCompat llDeviceNotConnected = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceNotConnected == null) {
        break missingId;
      }

      id = R.id.ll_update_content;
      LinearLayoutCompat llUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateContent == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which skips the root itself, so it is taken
      // directly. The cast sits between the lookups: a root that is not a ConstraintLayout throws
      // here, before nsl_firmware_upgrade and the later ids are checked. id still holds
      // R.id.ll_update_content at this point, but nothing breaks out.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      id = R.id.nsl_firmware_upgrade;
      // Lookups resume after the root step in the same order as the constructor's parameters, so
      // the first missing id reported follows that order.
      NestedScrollView nslFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (nslFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.rl_upgrade;
      RelativeLayout rlUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (rlUpgrade == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      AppCompatTextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version_state;
      AppCompatTextView tvFirmwareVersionState = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersionState == null) {
        break missingId;
      }

      id = R.id.tv_new_firmware_version;
      AppCompatTextView tvNewFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      AppCompatTextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      // The root is cast again for the first argument; both casts yield the same object, which is
      // also passed as rootContent.
      return new ActivityFirmwareUpgradeBinding((ConstraintLayout) rootView, btnUpgrade,
          llDeviceNotConnected, llUpdateContent, rootContent, nslFirmwareUpgrade, rlUpgrade,
          titleBar, tvFirmwareVersion, tvFirmwareVersionState, tvNewFirmwareVersion,
          tvUpdateContent);
    }
    // Example: with every view present except tv_new_firmware_version, id is
    // R.id.tv_new_firmware_version here and its full name goes into the message; tv_update_content
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
