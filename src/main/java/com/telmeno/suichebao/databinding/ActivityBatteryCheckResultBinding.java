/*
 * Binds the views of the activity_battery_check_result layout to typed fields, including a nested
 * binding for an included result section. The inflate overloads inflate the layout and hand it to
 * bind. bind resolves each ID in order and fails on the first absent one with a
 * NullPointerException that names it.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityBatteryCheckResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView resultImage;

  /**
   * Holds a nested binding rather than a view, so the included layout's own children are reached
   * through it.
   */
  @NonNull
  public final LayoutBatteryResultBinding includeResult;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView resultText;

  @NonNull
  public final AppCompatTextView statusText;

  public ActivityBatteryCheckResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView resultImage, @NonNull LayoutBatteryResultBinding includeResult,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView resultText,
      @NonNull AppCompatTextView statusText) {
    // Only stores references and checks nothing, so only instances from bind are certain to have
    // every field filled.
    this.rootView = rootView;
    this.resultImage = resultImage;
    this.includeResult = includeResult;
    this.titleBar = titleBar;
    this.resultText = resultText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryCheckResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryCheckResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout parameters can be built. Attaching happens
    // separately below and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_battery_check_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryCheckResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_result;
      AppCompatImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.include_result;
      // The include's root is first fetched as a plain View, so its presence is checked against
      // include_result before its contents are bound.
      View includeResult = ViewBindings.findChildViewById(rootView, id);
      if (includeResult == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. A fault inside the included layout is
      // therefore raised by this call, ahead of any check for title_bar, tv_result or tv_status.
      LayoutBatteryResultBinding binding_includeResult = LayoutBatteryResultBinding.bind(includeResult);

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppCompatTextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ActivityBatteryCheckResultBinding((ConstraintLayout) rootView, resultImage,
          binding_includeResult, titleBar, resultText, statusText);
    }
    // id holds the last ID tried, which is the one that failed. For example, if only tv_status is
    // absent, every earlier check passes and the message names tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
