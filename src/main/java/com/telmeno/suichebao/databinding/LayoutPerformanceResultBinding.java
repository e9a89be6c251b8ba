/*
 * Binds R.layout.layout_performance_result, a LinearLayoutCompat root, to nine final fields: text
 * views, image views, an inner LinearLayoutCompat and a RecyclerView. Both inflate overloads build
 * the tree and hand the root to bind. bind looks up eight children one by one in a fixed order and
 * passes them with the root to the constructor. The first lookup that returns null stops the
 * process and turns into an exception naming that id. The binding keeps no other state and never
 * reassigns its fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class LayoutPerformanceResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView batTestResult;

  @NonNull
  public final AppCompatImageView batTestResultImage;

  @NonNull
  public final AppCompatImageView ivSubtitleBg;

  @NonNull
  public final LinearLayoutCompat llStatus;

  /**
   * Filled from R.id.rv_result, not from an id matching the field name. A layout change must keep
   * that id, or bind throws.
   */
  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final AppCompatTextView tvResultTitle;

  @NonNull
  public final AppCompatTextView tvStatusTitle;

  @NonNull
  public final AppCompatTextView tvTotalTime;

  /**
   * Stores references only. Nothing here checks that the views come from the same tree, so bind is
   * the usual way to create one.
   */
  public LayoutPerformanceResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView batTestResult, @NonNull AppCompatImageView batTestResultImage,
      @NonNull AppCompatImageView ivSubtitleBg, @NonNull LinearLayoutCompat llStatus,
      @NonNull RecyclerView resultList, @NonNull AppCompatTextView tvResultTitle,
      @NonNull AppCompatTextView tvStatusTitle, @NonNull AppCompatTextView tvTotalTime) {
    this.rootView = rootView;
    this.batTestResult = batTestResult;
    this.batTestResultImage = batTestResultImage;
    this.ivSubtitleBg = ivSubtitleBg;
    this.llStatus = llStatus;
    this.resultList = resultList;
    this.tvResultTitle = tvResultTitle;
    this.tvStatusTitle = tvStatusTitle;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerformanceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-generated layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPerformanceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the layout's root, not the parent, is returned. The parent is
    // still passed to build the root's layout params.
    View root = inflater.inflate(R.layout.layout_performance_result, parent, false);
    // Manual attach; with attachToParent true the parent must be non-null, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPerformanceResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still on the failing id. Running off the end of the
    // block is impossible, because the block always returns.
    missingId: {
      // Order matters for error reporting. If, say, both ll_status and tv_total_time are missing,
      // ll_status is checked first and is the one named.
      id = R.id.bat_test_result;
      AppCompatTextView batTestResult = ViewBindings.findChildViewById(rootView, id);
      if (batTestResult == null) {
        break missingId;
      }

      id = R.id.bat_test_result_image;
      AppCompatImageView batTestResultImage = ViewBindings.findChildViewById(rootView, id);
      if (batTestResultImage == null) {
        break missingId;
      }

      id = R.id.iv_subtitle_bg;
      AppCompatImageView ivSubtitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitleBg == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayoutCompat llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      AppCompatTextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      AppCompatTextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      AppCompatTextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat, even when
      // every child was found.
      return new LayoutPerformanceResultBinding((LinearLayoutCompat) rootView, batTestResult,
          batTestResultImage, ivSubtitleBg, llStatus, resultList, tvResultTitle, tvStatusTitle,
          tvTotalTime);
    }
    // Converts the numeric id into its full resource name so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a binding never holds an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
