/*
 * Binds the five named views of the activity_battery_start_check layout to typed fields: a confirm
 * button, a ConstraintLayout Group, an image, a title bar and a tips text. inflate creates the
 * view tree and passes it to bind. bind resolves each ID in turn and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ActivityBatteryStartCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * A ConstraintLayout Group draws nothing itself. It applies visibility and elevation changes to
   * the views it references, so changing this field affects several views at once.
   */
  @NonNull
  public final Group restartTipGroup;

  @NonNull
  public final AppCompatImageView reigniteImage;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tipsText;

  /**
   * Stores the references without checking them; only bind guarantees that every argument was
   * found.
   */
  public ActivityBatteryStartCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull Group restartTipGroup,
      @NonNull AppCompatImageView reigniteImage, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tipsText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.restartTipGroup = restartTipGroup;
    this.reigniteImage = reigniteImage;
    this.titleBar = titleBar;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryStartCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryStartCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches; attachment is done below
    // only when requested.
    View root = inflater.inflate(R.layout.activity_battery_start_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryStartCheckBinding bind(@NonNull View rootView) {
    int id;
    // The check order is btn_confirm, group_restart_tip, iv_bat_reignite, title_bar, tv_tips. id
    // keeps the last one tried, so the error path below can name it.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.group_restart_tip;
      Group restartTipGroup = ViewBindings.findChildViewById(rootView, id);
      if (restartTipGroup == null) {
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

      // The cast requires the root view to be a ConstraintLayout. Any other root class fails with
      // a ClassCastException instead of the missing-view message.
      return new ActivityBatteryStartCheckBinding((ConstraintLayout) rootView, confirmButton,
          restartTipGroup, reigniteImage, titleBar, tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
