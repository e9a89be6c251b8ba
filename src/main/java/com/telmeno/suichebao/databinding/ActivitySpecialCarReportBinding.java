/*
 * Binds the views of the activity_special_car_report layout to typed fields. They include a title
 * bar, a scroll view, two recycler views, a header block of text views and a result text with an
 * image. inflate builds the view tree and passes its root to bind. bind searches for each required
 * child by id, and the first one not found ends in an exception naming that id. When all are
 * present, the constructor stores them in final fields that getRoot and callers read directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

/**
 * Only a container of view references. It holds no adapters, listeners or other state of its own.
 */
public final class ActivitySpecialCarReportBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ConstraintLayout, so any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat afcrDetail;

  @NonNull
  public final RecyclerView afcrFaultCodeRecyclerView;

  @NonNull
  public final LinearLayoutCompat afcrMulti;

  @NonNull
  public final AppCompatTextView afcrMultiDevice;

  @NonNull
  public final AppCompatTextView afcrMultiMake;

  @NonNull
  public final AppCompatTextView afcrMultiName;

  @NonNull
  public final AppCompatTextView afcrMultiTime;

  @NonNull
  public final AppCompatTextView afcrMultiVin;

  @NonNull
  public final NestedScrollView afcrScrollView;

  @NonNull
  public final AppCompatTextView afcrTestResult;

  @NonNull
  public final AppCompatImageView afcrTestResultImage;

  /**
   * Looked up under afcr_title_bar, not the title_bar id that the other bindings use.
   */
  @NonNull
  public final TitleBar afcrTitleBar;

  @NonNull
  public final AppCompatTextView affrMultiTitle;

  /**
   * Same object as rootView, taken from the root by cast rather than searched for.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Bound from the id system_recycler, so the field name does not match the layout id. Code that
   * searches the layout by name must use system_recycler.
   */
  @NonNull
  public final RecyclerView rvSystem;

  @NonNull
  public final AppCompatTextView tvFaultDetails;

  /**
   * Stores all views unchecked. Several parameters share a type (two RecyclerViews and many
   * AppCompatTextViews), so swapped arguments would compile and bind the wrong views.
   */
  public ActivitySpecialCarReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat afcrDetail, @NonNull RecyclerView afcrFaultCodeRecyclerView,
      @NonNull LinearLayoutCompat afcrMulti, @NonNull AppCompatTextView afcrMultiDevice,
      @NonNull AppCompatTextView afcrMultiMake, @NonNull AppCompatTextView afcrMultiName,
      @NonNull AppCompatTextView afcrMultiTime, @NonNull AppCompatTextView afcrMultiVin,
      @NonNull NestedScrollView afcrScrollView, @NonNull AppCompatTextView afcrTestResult,
      @NonNull AppCompatImageView afcrTestResultImage, @NonNull TitleBar afcrTitleBar,
      @NonNull AppCompatTextView affrMultiTitle, @NonNull ConstraintLayout mainLayout,
      @NonNull RecyclerView rvSystem, @NonNull AppCompatTextView tvFaultDetails) {
    this.rootView = rootView;
    this.afcrDetail = afcrDetail;
    this.afcrFaultCodeRecyclerView = afcrFaultCodeRecyclerView;
    this.afcrMulti = afcrMulti;
    this.afcrMultiDevice = afcrMultiDevice;
    this.afcrMultiMake = afcrMultiMake;
    this.afcrMultiName = afcrMultiName;
    this.afcrMultiTime = afcrMultiTime;
    this.afcrMultiVin = afcrMultiVin;
    this.afcrScrollView = afcrScrollView;
    this.afcrTestResult = afcrTestResult;
    this.afcrTestResultImage = afcrTestResultImage;
    this.afcrTitleBar = afcrTitleBar;
    this.affrMultiTitle = affrMultiTitle;
    this.mainLayout = mainLayout;
    this.rvSystem = rvSystem;
    this.tvFaultDetails = tvFaultDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialCarReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialCarReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflation and done only by addView when attachToParent is true,
    // and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_special_car_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialCarReportBinding bind(@NonNull View rootView) {
    // Set before each search, so on a break it still holds the id that could not be found.
    int id;
    // The searches run in field order, and the first null leaves the block. For example, with
    // afcr_multi_vin and tv_fault_details both absent, the exception names afcr_multi_vin and the
    // later views are never searched.
    missingId: {
      id = R.id.afcr_detail;
      LinearLayoutCompat afcrDetail = ViewBindings.findChildViewById(rootView, id);
      if (afcrDetail == null) {
        break missingId;
      }

      id = R.id.afcr_fault_code_recycler_view;
      RecyclerView afcrFaultCodeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (afcrFaultCodeRecyclerView == null) {
        break missingId;
      }

      id = R.id.afcr_multi;
      LinearLayoutCompat afcrMulti = ViewBindings.findChildViewById(rootView, id);
      if (afcrMulti == null) {
        break missingId;
      }

      id = R.id.afcr_multi_device;
      AppCompatTextView afcrMultiDevice = ViewBindings.findChildViewById(rootView, id);
      if (afcrMultiDevice == null) {
        break missingId;
      }

      id = R.id.afcr_multi_make;
      AppCompatTextView afcrMultiMake = ViewBindings.findChildViewById(rootView, id);
      if (afcrMultiMake == null) {
        break missingId;
      }

      id = R.id.afcr_multi_name;
      AppCompatTextView afcrMultiName = ViewBindings.findChildViewById(rootView, id);
      if (afcrMultiName == null) {
        break missingId;
      }

      id = R.id.afcr_multi_time;
      AppCompatTextView afcrMultiTime = ViewBindings.findChildViewById(rootView, id);
      if (afcrMultiTime == null) {
        break missingId;
      }

      id = R.id.afcr_multi_vin;
      AppCompatTextView afcrMultiVin = ViewBindings.findChildViewById(rootView, id);
      if (afcrMultiVin == null) {
        break missingId;
      }

      id = R.id.afcr_scroll_view;
      NestedScrollView afcrScrollView = ViewBindings.findChildViewById(rootView, id);
      if (afcrScrollView == null) {
        break missingId;
      }

      id = R.id.afcr_test_result;
      AppCompatTextView afcrTestResult = ViewBindings.findChildViewById(rootView, id);
      if (afcrTestResult == null) {
        break missingId;
      }

      id = R.id.afcr_test_result_image;
      AppCompatImageView afcrTestResultImage = ViewBindings.findChildViewById(rootView, id);
      if (afcrTestResultImage == null) {
        break missingId;
      }

      id = R.id.afcr_title_bar;
      TitleBar afcrTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (afcrTitleBar == null) {
        break missingId;
      }

      id = R.id.affr_multi_title;
      AppCompatTextView affrMultiTitle = ViewBindings.findChildViewById(rootView, id);
      if (affrMultiTitle == null) {
        break missingId;
      }

      // Needs no search, so the cast sits among the lookups at mainLayout's place in field order.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.system_recycler;
      RecyclerView rvSystem = ViewBindings.findChildViewById(rootView, id);
      if (rvSystem == null) {
        break missingId;
      }

      id = R.id.tv_fault_details;
      AppCompatTextView tvFaultDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultDetails == null) {
        break missingId;
      }

      // Reached only after all fifteen searches succeed. The arguments follow the constructor's
      // parameter order.
      return new ActivitySpecialCarReportBinding((ConstraintLayout) rootView, afcrDetail,
          afcrFaultCodeRecyclerView, afcrMulti, afcrMultiDevice, afcrMultiMake, afcrMultiName,
          afcrMultiTime, afcrMultiVin, afcrScrollView, afcrTestResult, afcrTestResultImage,
          afcrTitleBar, affrMultiTitle, mainLayout, rvSystem, tvFaultDetails);
    }
    // Reached only by a break. The id is turned into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
