/*
 * Gives typed access to the views of the fuel oil check result layout. inflate builds the tree and
 * hands the root to bind, which requires all seven child views and only then constructs the
 * object, so every field of a returned instance is set. The first missing child ends binding with
 * an exception naming its id.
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

public final class ActivityFuelOilCheckResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgResult;

  @NonNull
  public final AppCompatImageView ivSubtitleBg;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvDetectionResult;

  @NonNull
  public final AppCompatTextView tvReferenceOnly;

  @NonNull
  public final AppCompatTextView tvResult;

  @NonNull
  public final AppCompatTextView tvResultTitle;

  /**
   * Stores the views exactly as given and checks none of them, so the guarantee that every field
   * is present comes from going through bind.
   */
  public ActivityFuelOilCheckResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgResult, @NonNull AppCompatImageView ivSubtitleBg,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvDetectionResult,
      @NonNull AppCompatTextView tvReferenceOnly, @NonNull AppCompatTextView tvResult,
      @NonNull AppCompatTextView tvResultTitle) {
    this.rootView = rootView;
    this.imgResult = imgResult;
    this.ivSubtitleBg = ivSubtitleBg;
    this.titleBar = titleBar;
    this.tvDetectionResult = tvDetectionResult;
    this.tvReferenceOnly = tvReferenceOnly;
    this.tvResult = tvResult;
    this.tvResultTitle = tvResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuelOilCheckResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuelOilCheckResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the inflater take layout params from parent,
    // and the view is added below only on request. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_fuel_oil_check_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuelOilCheckResultBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the error.
    int id;
    // The checks run top to bottom, and the first null lookup breaks out with id left at that
    // view's id. So a layout lacking both tv_result and tv_result_title reports only tv_result.
    missingId: {
      id = R.id.img_result;
      // The found view is cast to the declared type on assignment. A view with this id but another
      // class therefore throws ClassCastException instead of reaching the missing-id message.
      AppCompatImageView imgResult = ViewBindings.findChildViewById(rootView, id);
      if (imgResult == null) {
        break missingId;
      }

      id = R.id.iv_subtitle_bg;
      AppCompatImageView ivSubtitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitleBg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_detection_result;
      AppCompatTextView tvDetectionResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectionResult == null) {
        break missingId;
      }

      id = R.id.tv_reference_only;
      AppCompatTextView tvReferenceOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceOnly == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      AppCompatTextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Otherwise ClassCastException
      // is thrown after all seven children were found.
      return new ActivityFuelOilCheckResultBinding((ConstraintLayout) rootView, imgResult,
          ivSubtitleBg, titleBar, tvDetectionResult, tvReferenceOnly, tvResult, tvResultTitle);
    }
    // getResourceName returns the name in package:type/entry form, which becomes the end of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
