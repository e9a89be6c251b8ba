/*
 * Connects the report screen's layout to typed, final references to its views. There are two ways
 * in: the inflate overloads build the view tree from R.layout.activity_air_mass_flow_report and
 * pass it to bind, or a caller can pass an existing tree straight to bind. bind looks up each of
 * the 23 required ids in a fixed order and stops at the first one it cannot find. If every lookup
 * succeeds, the constructor stores the views. After that, callers reach the views through the
 * fields and getRoot and never search the tree again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

/**
 * 空气流量检测报告页
 */
public final class ActivityAirMassFlowReportBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the tree it receives to ConstraintLayout, so this field
   * always holds the same object that was passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field name does not match the id it is read from: bind fills it from
   * R.id.affr_multi_title, not from an id starting with part_func.
   */
  @NonNull
  public final AppCompatTextView multiTitle;

  @NonNull
  public final LinearLayoutCompat funcDelete;

  @NonNull
  public final AppCompatImageView funcDeleteImage;

  @NonNull
  public final AppCompatTextView funcDeleteText;

  /**
   * This field and funcMask are typed as plain View. bind therefore accepts any widget type at
   * part_func_line and part_func_mask, while the other fields need their exact widget type.
   */
  @NonNull
  public final View funcLine;

  @NonNull
  public final View funcMask;

  @NonNull
  public final ConstraintLayout funcMenus;

  @NonNull
  public final LinearLayoutCompat funcMulti;

  @NonNull
  public final AppCompatTextView funcMultiDevice;

  @NonNull
  public final AppCompatTextView funcMultiMake;

  @NonNull
  public final AppCompatTextView funcMultiName;

  @NonNull
  public final AppCompatTextView funcMultiTime;

  @NonNull
  public final AppCompatTextView funcMultiVin;

  @NonNull
  public final NestedScrollView funcScrollView;

  @NonNull
  public final LinearLayoutCompat funcShare;

  @NonNull
  public final AppCompatImageView funcShareImage;

  @NonNull
  public final AppCompatTextView funcShareText;

  @NonNull
  public final AppCompatTextView funcTestResult;

  @NonNull
  public final AppCompatImageView funcTestResultImage;

  @NonNull
  public final TitleBar funcTitleBar;

  @NonNull
  public final AppCompatTextView tvDetectionResult;

  @NonNull
  public final AppCompatTextView tvReferenceOnly;

  @NonNull
  public final AppCompatTextView tvResultTitle;

  public ActivityAirMassFlowReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView multiTitle, @NonNull LinearLayoutCompat funcDelete,
      @NonNull AppCompatImageView funcDeleteImage, @NonNull AppCompatTextView funcDeleteText,
      @NonNull View funcLine, @NonNull View funcMask, @NonNull ConstraintLayout funcMenus,
      @NonNull LinearLayoutCompat funcMulti, @NonNull AppCompatTextView funcMultiDevice,
      @NonNull AppCompatTextView funcMultiMake, @NonNull AppCompatTextView funcMultiName,
      @NonNull AppCompatTextView funcMultiTime, @NonNull AppCompatTextView funcMultiVin,
      @NonNull NestedScrollView funcScrollView, @NonNull LinearLayoutCompat funcShare,
      @NonNull AppCompatImageView funcShareImage, @NonNull AppCompatTextView funcShareText,
      @NonNull AppCompatTextView funcTestResult, @NonNull AppCompatImageView funcTestResultImage,
      @NonNull TitleBar funcTitleBar, @NonNull AppCompatTextView tvDetectionResult,
      @NonNull AppCompatTextView tvReferenceOnly, @NonNull AppCompatTextView tvResultTitle) {
    this.rootView = rootView;
    this.multiTitle = multiTitle;
    this.funcDelete = funcDelete;
    this.funcDeleteImage = funcDeleteImage;
    this.funcDeleteText = funcDeleteText;
    this.funcLine = funcLine;
    this.funcMask = funcMask;
    this.funcMenus = funcMenus;
    this.funcMulti = funcMulti;
    this.funcMultiDevice = funcMultiDevice;
    this.funcMultiMake = funcMultiMake;
    this.funcMultiName = funcMultiName;
    this.funcMultiTime = funcMultiTime;
    this.funcMultiVin = funcMultiVin;
    this.funcScrollView = funcScrollView;
    this.funcShare = funcShare;
    this.funcShareImage = funcShareImage;
    this.funcShareText = funcShareText;
    this.funcTestResult = funcTestResult;
    this.funcTestResultImage = funcTestResultImage;
    this.funcTitleBar = funcTitleBar;
    this.tvDetectionResult = tvDetectionResult;
    this.tvReferenceOnly = tvReferenceOnly;
    this.tvResultTitle = tvResultTitle;
  }

  /**
   * Returns the same ConstraintLayout on each call. Callers hand this view to the screen as its
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Layout parameters are then worked out without a
   * parent container, so the root's own layout_ attributes may not take effect until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityAirMassFlowReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirMassFlowReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated with attach set to false, even when attachToParent is true. The
    // parent here is used to resolve layout parameters, and the adding is done on the next line.
    View root = inflater.inflate(R.layout.activity_air_mass_flow_report, parent, false);
    // When attachToParent is true, parent must not be null; with a null parent this call throws
    // NullPointerException. The view is added before bind runs, so the caller's parent keeps it
    // even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout and which holds all required ids. The
   * lookup goes through ViewBindings.findChildViewById, which searches the root's children rather
   * than the root itself. Missing views are reported by throwing, never by returning null.
   */
  @NonNull
  public static ActivityAirMassFlowReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup. That way, after a break it still holds the id that
      // failed, and the code after the block can report it.
      id = R.id.affr_multi_title;
      AppCompatTextView multiTitle = ViewBindings.findChildViewById(rootView, id);
      if (multiTitle == null) {
        break missingId;
      }

      id = R.id.part_func_delete;
      LinearLayoutCompat funcDelete = ViewBindings.findChildViewById(rootView, id);
      if (funcDelete == null) {
        break missingId;
      }

      id = R.id.part_func_delete_image;
      AppCompatImageView funcDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (funcDeleteImage == null) {
        break missingId;
      }

      id = R.id.part_func_delete_text;
      AppCompatTextView funcDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (funcDeleteText == null) {
        break missingId;
      }

      id = R.id.part_func_line;
      View funcLine = ViewBindings.findChildViewById(rootView, id);
      if (funcLine == null) {
        break missingId;
      }

      id = R.id.part_func_mask;
      View funcMask = ViewBindings.findChildViewById(rootView, id);
      if (funcMask == null) {
        break missingId;
      }

      id = R.id.part_func_menus;
      ConstraintLayout funcMenus = ViewBindings.findChildViewById(rootView, id);
      if (funcMenus == null) {
        break missingId;
      }

      id = R.id.part_func_multi;
      LinearLayoutCompat funcMulti = ViewBindings.findChildViewById(rootView, id);
      if (funcMulti == null) {
        break missingId;
      }

      id = R.id.part_func_multi_device;
      AppCompatTextView funcMultiDevice = ViewBindings.findChildViewById(rootView, id);
      if (funcMultiDevice == null) {
        break missingId;
      }

      id = R.id.part_func_multi_make;
      AppCompatTextView funcMultiMake = ViewBindings.findChildViewById(rootView, id);
      if (funcMultiMake == null) {
        break missingId;
      }

      id = R.id.part_func_multi_name;
      AppCompatTextView funcMultiName = ViewBindings.findChildViewById(rootView, id);
      if (funcMultiName == null) {
        break missingId;
      }

      id = R.id.part_func_multi_time;
      AppCompatTextView funcMultiTime = ViewBindings.findChildViewById(rootView, id);
      if (funcMultiTime == null) {
        break missingId;
      }

      id = R.id.part_func_multi_vin;
      AppCompatTextView funcMultiVin = ViewBindings.findChildViewById(rootView, id);
      if (funcMultiVin == null) {
        break missingId;
      }

      id = R.id.part_func_scroll_view;
      NestedScrollView funcScrollView = ViewBindings.findChildViewById(rootView, id);
      if (funcScrollView == null) {
        break missingId;
      }

      id = R.id.part_func_share;
      LinearLayoutCompat funcShare = ViewBindings.findChildViewById(rootView, id);
      if (funcShare == null) {
        break missingId;
      }

      id = R.id.part_func_share_image;
      AppCompatImageView funcShareImage = ViewBindings.findChildViewById(rootView, id);
      if (funcShareImage == null) {
        break missingId;
      }

      id = R.id.part_func_share_text;
      AppCompatTextView funcShareText = ViewBindings.findChildViewById(rootView, id);
      if (funcShareText == null) {
        break missingId;
      }

      id = R.id.part_func_test_result;
      AppCompatTextView funcTestResult = ViewBindings.findChildViewById(rootView, id);
      if (funcTestResult == null) {
        break missingId;
      }

      id = R.id.part_func_test_result_image;
      AppCompatImageView funcTestResultImage = ViewBindings.findChildViewById(rootView, id);
      if (funcTestResultImage == null) {
        break missingId;
      }

      id = R.id.part_func_title_bar;
      TitleBar funcTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (funcTitleBar == null) {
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

      id = R.id.tv_result_title;
      AppCompatTextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      // The cast is done only once all lookups have passed. A root of any other type fails here
      // with ClassCastException, not with the missing-view error.
      return new ActivityAirMassFlowReportBinding((ConstraintLayout) rootView, multiTitle,
          funcDelete, funcDeleteImage, funcDeleteText, funcLine, funcMask, funcMenus, funcMulti,
          funcMultiDevice, funcMultiMake, funcMultiName, funcMultiTime, funcMultiVin, funcScrollView,
          funcShare, funcShareImage, funcShareText, funcTestResult, funcTestResultImage,
          funcTitleBar, tvDetectionResult, tvReferenceOnly, tvResultTitle);
    }
    // Turns the failed id into its full resource name. For example, if part_func_delete is absent,
    // id holds R.id.part_func_delete and this returns a string of the form
    // com.telmeno.suichebao:id/part_func_delete.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException to report a missing view. The message names the first absent id in
    // lookup order, so only one missing view is reported even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
