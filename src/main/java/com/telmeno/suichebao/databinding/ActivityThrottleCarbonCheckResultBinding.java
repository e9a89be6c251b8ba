/*
 * Holds typed references to the views of the throttle carbon check result layout: a result icon, a
 * subtitle background image, the title bar and five text views, under a ConstraintLayout root.
 * bind finds each by id in field order and throws a NullPointerException naming the first absent
 * one. Both inflate overloads end in bind, so every binding has all eight children set.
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

public final class ActivityThrottleCarbonCheckResultBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  // 结果图标
  @NonNull
  public final AppCompatImageView resultImage;

  // 副标题背景
  @NonNull
  public final AppCompatImageView subtitleBackgroundImage;

  // 标题栏
  @NonNull
  public final TitleBar titleBar;

  // 检测结果文本
  @NonNull
  public final AppCompatTextView detectionResultText;

  // 仅供参考文本
  @NonNull
  public final AppCompatTextView referenceOnlyText;

  // 结果文本
  @NonNull
  public final AppCompatTextView resultText;

  // 结果标题
  @NonNull
  public final AppCompatTextView resultTitleText;

  // 状态文本
  @NonNull
  public final AppCompatTextView stateText;

  /**
   * The two image views and the five text views share types, so a swapped argument here or in bind
   * compiles but wires a field to the wrong view.
   */
  public ActivityThrottleCarbonCheckResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView resultImage, @NonNull AppCompatImageView subtitleBackgroundImage,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView detectionResultText,
      @NonNull AppCompatTextView referenceOnlyText, @NonNull AppCompatTextView resultText,
      @NonNull AppCompatTextView resultTitleText, @NonNull AppCompatTextView stateText) {
    this.rootView = rootView;
    this.resultImage = resultImage;
    this.subtitleBackgroundImage = subtitleBackgroundImage;
    this.titleBar = titleBar;
    this.detectionResultText = detectionResultText;
    this.referenceOnlyText = referenceOnlyText;
    this.resultText = resultText;
    this.resultTitleText = resultTitleText;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThrottleCarbonCheckResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThrottleCarbonCheckResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching is done below, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_throttle_carbon_check_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityThrottleCarbonCheckResultBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Ids are checked in alphabetical order, images first, then the title bar, then the text
      // views; the first miss ends the search.
      id = R.id.img_result;
      AppCompatImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.iv_subtitle_bg;
      AppCompatImageView subtitleBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (subtitleBackgroundImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_detection_result;
      AppCompatTextView detectionResultText = ViewBindings.findChildViewById(rootView, id);
      if (detectionResultText == null) {
        break missingId;
      }

      id = R.id.tv_reference_only;
      AppCompatTextView referenceOnlyText = ViewBindings.findChildViewById(rootView, id);
      if (referenceOnlyText == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppCompatTextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      AppCompatTextView resultTitleText = ViewBindings.findChildViewById(rootView, id);
      if (resultTitleText == null) {
        break missingId;
      }

      id = R.id.tv_state;
      // tv_state is checked last, so it is reported only when the seven earlier views were all
      // found.
      AppCompatTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityThrottleCarbonCheckResultBinding((ConstraintLayout) rootView, resultImage,
          subtitleBackgroundImage, titleBar, detectionResultText, referenceOnlyText, resultText,
          resultTitleText, stateText);
    }
    // For example, a missing tv_result leaves id at that value, so the message ends in
    // id/tv_result and the later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
