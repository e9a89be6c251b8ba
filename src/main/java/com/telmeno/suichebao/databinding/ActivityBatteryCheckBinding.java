/*
 * Binds the views of the activity_battery_check layout to typed, non-null fields so callers reach
 * them without their own ID lookups. Both inflate overloads end in bind, and bind can also be
 * called on a view tree the caller already holds. bind resolves eight child IDs in a fixed order
 * and builds the binding only when every one is found. The first missing ID aborts the lookup with
 * an exception naming it, so a partly filled binding is never returned.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;
import com.telmeno.suichebao.ui.widget.gsyplayer.CustomerGSYVideoPlayer;

public final class ActivityBatteryCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton startDetectButton;

  @NonNull
  public final FrameLayout playerLayout;

  @NonNull
  public final Group restartTipGroup;

  @NonNull
  public final Group videoGroup;

  @NonNull
  public final AppCompatImageView reigniteImage;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tipsText;

  @NonNull
  public final CustomerGSYVideoPlayer videoPlayer;

  public ActivityBatteryCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton startDetectButton, @NonNull FrameLayout playerLayout,
      @NonNull Group restartTipGroup, @NonNull Group videoGroup,
      @NonNull AppCompatImageView reigniteImage, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tipsText, @NonNull CustomerGSYVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.startDetectButton = startDetectButton;
    this.playerLayout = playerLayout;
    this.restartTipGroup = restartTipGroup;
    this.videoGroup = videoGroup;
    this.reigniteImage = reigniteImage;
    this.titleBar = titleBar;
    this.tipsText = tipsText;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here and handled just below. The inflater still
    // uses parent to build the root's layout parameters, while attaching stays under this method's
    // control. A true flag with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_battery_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryCheckBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so when a check breaks out of the labelled block it still
    // holds the ID that failed. The order of the checks decides which ID is reported: if both
    // tv_tips and view_player are missing, the message names tv_tips.
    missingId: {
      id = R.id.btn_start_detect;
      // findChildViewById searches the descendants of rootView. A view with the right ID but a
      // different class fails with a ClassCastException at this assignment, not with the
      // missing-view error.
      AppCompatButton startDetectButton = ViewBindings.findChildViewById(rootView, id);
      if (startDetectButton == null) {
        break missingId;
      }

      id = R.id.fl_player;
      FrameLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.group_restart_tip;
      Group restartTipGroup = ViewBindings.findChildViewById(rootView, id);
      if (restartTipGroup == null) {
        break missingId;
      }

      id = R.id.group_video;
      Group videoGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoGroup == null) {
        break missingId;
      }

      id = R.id.iv_bat_reignite;
      AppCompatImageView reigniteImage = ViewBindings.findChildViewById(rootView, id);
      if (reigniteImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.view_player;
      CustomerGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root itself is cast, so bind accepts only a view whose actual class is
      // ConstraintLayout.
      return new ActivityBatteryCheckBinding((ConstraintLayout) rootView, startDetectButton,
          playerLayout, restartTipGroup, videoGroup, reigniteImage, titleBar, tipsText,
          videoPlayer);
    }
    // Reached only after a break. getResourceName turns the numeric ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
