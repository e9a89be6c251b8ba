/*
 * Binds the layout_verification_result layout, a LinearLayoutCompat root holding a check result
 * row, reason and suggestion sections, and one extra view, to typed fields. inflate builds the
 * tree and passes it to bind. bind resolves nine children by id in a fixed order, and the first
 * one missing ends the lookup with an exception naming it. Each section has both its layout group
 * and its text view bound, so callers can reach a whole section or just its text.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class LayoutVerificationResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat checkLayout;

  @NonNull
  public final AppCompatTextView checkResultText;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatTextView checkTimeText;

  @NonNull
  public final AppCompatTextView reasonText;

  @NonNull
  public final LinearLayoutCompat reasonLayout;

  @NonNull
  public final AppCompatTextView suggestionText;

  @NonNull
  public final LinearLayoutCompat suggestionLayout;

  /**
   * Typed as a plain View, so the view_verification id is not tied to any view class.
   */
  @NonNull
  public final View verificationView;

  /**
   * Parameter order does not follow field order: root, icon, then the three layouts as check,
   * suggestion, reason, then the four texts as result, time, suggestion, reason, then
   * verificationView. Several parameters share a type, so swapping two still compiles but binds
   * the wrong views. bind's call must keep exactly this order.
   */
  public LayoutVerificationResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView checkIcon, @NonNull LinearLayoutCompat checkLayout,
      @NonNull LinearLayoutCompat suggestionLayout, @NonNull LinearLayoutCompat reasonLayout,
      @NonNull AppCompatTextView checkResultText, @NonNull AppCompatTextView checkTimeText,
      @NonNull AppCompatTextView suggestionText, @NonNull AppCompatTextView reasonText,
      @NonNull View verificationView) {
    this.rootView = rootView;
    this.checkLayout = checkLayout;
    this.checkResultText = checkResultText;
    this.checkIcon = checkIcon;
    this.checkTimeText = checkTimeText;
    this.reasonText = reasonText;
    this.reasonLayout = reasonLayout;
    this.suggestionText = suggestionText;
    this.suggestionLayout = suggestionLayout;
    this.verificationView = verificationView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerificationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerificationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params.
    // The addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_verification_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerificationResultBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the nine lookups, so after a break it holds the id that was not
    // found. For example, if every view but tv_reason exists, the message names tv_reason.
    missingId: {
      id = R.id.iv_check_result;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.ll_check_result;
      LinearLayoutCompat checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.ll_handling_suggestion;
      LinearLayoutCompat suggestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestionLayout == null) {
        break missingId;
      }

      id = R.id.ll_reason;
      LinearLayoutCompat reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.tv_check_result;
      AppCompatTextView checkResultText = ViewBindings.findChildViewById(rootView, id);
      if (checkResultText == null) {
        break missingId;
      }

      id = R.id.tv_check_result_time;
      AppCompatTextView checkTimeText = ViewBindings.findChildViewById(rootView, id);
      if (checkTimeText == null) {
        break missingId;
      }

      id = R.id.tv_handling_suggestion;
      AppCompatTextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      AppCompatTextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      // Checked last. If this view alone is missing, all eight earlier lookups still run before
      // the exception.
      id = R.id.view_verification;
      View verificationView = ViewBindings.findChildViewById(rootView, id);
      if (verificationView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new LayoutVerificationResultBinding((LinearLayoutCompat) rootView, checkIcon,
          checkLayout, suggestionLayout, reasonLayout, checkResultText, checkTimeText,
          suggestionText, reasonText, verificationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
