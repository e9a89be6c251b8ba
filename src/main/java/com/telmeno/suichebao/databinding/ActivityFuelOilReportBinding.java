/*
 * Gives typed access to the views of the fuel oil report layout. Either inflate overload builds
 * the tree and passes the root to bind, which requires all twenty-three child views and only then
 * builds the object, so no field of a returned instance is null. The first missing child ends
 * binding with an exception naming its id, and the lookups after it are skipped.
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
 * Every field is final and set once in the constructor, so a binding stays tied to the single view
 * tree that bind received.
 */
public final class ActivityFuelOilReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView affrMultiTitle;

  @NonNull
  public final LinearLayoutCompat partFuncDelete;

  /**
   * partFuncDelete, its image and its text are three separate required lookups. Removing only the
   * inner views from the layout fails bind even if the container remains.
   */
  @NonNull
  public final AppCompatImageView partFuncDeleteImage;

  @NonNull
  public final AppCompatTextView partFuncDeleteText;

  /**
   * Declared as a plain View, so bind only requires that a view with this id exists, whatever its
   * class. The same holds for partFuncMask.
   */
  @NonNull
  public final View partFuncLine;

  @NonNull
  public final View partFuncMask;

  /**
   * Found by an id lookup, unlike rootView, which is the root passed to bind, even though both
   * have the type ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout partFuncMenus;

  @NonNull
  public final LinearLayoutCompat partFuncMulti;

  @NonNull
  public final AppCompatTextView partFuncMultiDevice;

  @NonNull
  public final AppCompatTextView partFuncMultiMake;

  @NonNull
  public final AppCompatTextView partFuncMultiName;

  @NonNull
  public final AppCompatTextView partFuncMultiTime;

  @NonNull
  public final AppCompatTextView partFuncMultiVin;

  /**
   * Looked up from rootView like every other field. findViewById searches the whole subtree, so
   * views nested inside this scroll view are found by their own lookups without going through it.
   */
  @NonNull
  public final NestedScrollView partFuncScrollView;

  @NonNull
  public final LinearLayoutCompat partFuncShare;

  @NonNull
  public final AppCompatImageView partFuncShareImage;

  @NonNull
  public final AppCompatTextView partFuncShareText;

  @NonNull
  public final AppCompatTextView partFuncTestResult;

  @NonNull
  public final AppCompatImageView partFuncTestResultImage;

  @NonNull
  public final TitleBar partFuncTitleBar;

  /**
   * The ids tv_detection_result, tv_reference_only and tv_result_title also appear in the check
   * result layout. Each binding resolves them only within its own root, so the two screens never
   * share these view objects.
   */
  @NonNull
  public final AppCompatTextView tvDetectionResult;

  @NonNull
  public final AppCompatTextView tvReferenceOnly;

  @NonNull
  public final AppCompatTextView tvResultTitle;

  /**
   * Many parameters share the type AppCompatTextView, so a call that swaps two of them still
   * compiles. The order here must match the argument order in bind's return.
   */
  public ActivityFuelOilReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView affrMultiTitle, @NonNull LinearLayoutCompat partFuncDelete,
      @NonNull AppCompatImageView partFuncDeleteImage,
      @NonNull AppCompatTextView partFuncDeleteText, @NonNull View partFuncLine,
      @NonNull View partFuncMask, @NonNull ConstraintLayout partFuncMenus,
      @NonNull LinearLayoutCompat partFuncMulti, @NonNull AppCompatTextView partFuncMultiDevice,
      @NonNull AppCompatTextView partFuncMultiMake, @NonNull AppCompatTextView partFuncMultiName,
      @NonNull AppCompatTextView partFuncMultiTime, @NonNull AppCompatTextView partFuncMultiVin,
      @NonNull NestedScrollView partFuncScrollView, @NonNull LinearLayoutCompat partFuncShare,
      @NonNull AppCompatImageView partFuncShareImage, @NonNull AppCompatTextView partFuncShareText,
      @NonNull AppCompatTextView partFuncTestResult,
      @NonNull AppCompatImageView partFuncTestResultImage, @NonNull TitleBar partFuncTitleBar,
      @NonNull AppCompatTextView tvDetectionResult, @NonNull AppCompatTextView tvReferenceOnly,
      @NonNull AppCompatTextView tvResultTitle) {
    this.rootView = rootView;
    this.affrMultiTitle = affrMultiTitle;
    this.partFuncDelete = partFuncDelete;
    this.partFuncDeleteImage = partFuncDeleteImage;
    this.partFuncDeleteText = partFuncDeleteText;
    this.partFuncLine = partFuncLine;
    this.partFuncMask = partFuncMask;
    this.partFuncMenus = partFuncMenus;
    this.partFuncMulti = partFuncMulti;
    this.partFuncMultiDevice = partFuncMultiDevice;
    this.partFuncMultiMake = partFuncMultiMake;
    this.partFuncMultiName = partFuncMultiName;
    this.partFuncMultiTime = partFuncMultiTime;
    this.partFuncMultiVin = partFuncMultiVin;
    this.partFuncScrollView = partFuncScrollView;
    this.partFuncShare = partFuncShare;
    this.partFuncShareImage = partFuncShareImage;
    this.partFuncShareText = partFuncShareText;
    this.partFuncTestResult = partFuncTestResult;
    this.partFuncTestResultImage = partFuncTestResultImage;
    this.partFuncTitleBar = partFuncTitleBar;
    this.tvDetectionResult = tvDetectionResult;
    this.tvReferenceOnly = tvReferenceOnly;
    this.tvResultTitle = tvResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which contains every other view held by this binding.
    return rootView;
  }

  @NonNull
  public static ActivityFuelOilReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuelOilReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the inflater build layout params from parent,
    // and the root is added below only when asked. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_fuel_oil_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuelOilReportBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the error.
    int id;
    // Lookups follow field order, and the first null breaks out with id left at that view's id.
    // For example, if part_func_share is missing, the fourteen views before it were found, the
    // eight after it are never looked up, and the message names part_func_share.
    missingId: {
      id = R.id.affr_multi_title;
      // The result is cast to AppCompatTextView on assignment, so a view with this id but another
      // class throws ClassCastException rather than reaching the missing-id message.
      AppCompatTextView affrMultiTitle = ViewBindings.findChildViewById(rootView, id);
      if (affrMultiTitle == null) {
        break missingId;
      }

      id = R.id.part_func_delete;
      LinearLayoutCompat partFuncDelete = ViewBindings.findChildViewById(rootView, id);
      if (partFuncDelete == null) {
        break missingId;
      }

      id = R.id.part_func_delete_image;
      AppCompatImageView partFuncDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (partFuncDeleteImage == null) {
        break missingId;
      }

      id = R.id.part_func_delete_text;
      AppCompatTextView partFuncDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (partFuncDeleteText == null) {
        break missingId;
      }

      id = R.id.part_func_line;
      View partFuncLine = ViewBindings.findChildViewById(rootView, id);
      if (partFuncLine == null) {
        break missingId;
      }

      id = R.id.part_func_mask;
      View partFuncMask = ViewBindings.findChildViewById(rootView, id);
      if (partFuncMask == null) {
        break missingId;
      }

      id = R.id.part_func_menus;
      ConstraintLayout partFuncMenus = ViewBindings.findChildViewById(rootView, id);
      if (partFuncMenus == null) {
        break missingId;
      }

      id = R.id.part_func_multi;
      LinearLayoutCompat partFuncMulti = ViewBindings.findChildViewById(rootView, id);
      if (partFuncMulti == null) {
        break missingId;
      }

      id = R.id.part_func_multi_device;
      AppCompatTextView partFuncMultiDevice = ViewBindings.findChildViewById(rootView, id);
      if (partFuncMultiDevice == null) {
        break missingId;
      }

      id = R.id.part_func_multi_make;
      AppCompatTextView partFuncMultiMake = ViewBindings.findChildViewById(rootView, id);
      if (partFuncMultiMake == null) {
        break missingId;
      }

      id = R.id.part_func_multi_name;
      AppCompatTextView partFuncMultiName = ViewBindings.findChildViewById(rootView, id);
      if (partFuncMultiName == null) {
        break missingId;
      }

      id = R.id.part_func_multi_time;
      AppCompatTextView partFuncMultiTime = ViewBindings.findChildViewById(rootView, id);
      if (partFuncMultiTime == null) {
        break missingId;
      }

      id = R.id.part_func_multi_vin;
      AppCompatTextView partFuncMultiVin = ViewBindings.findChildViewById(rootView, id);
      if (partFuncMultiVin == null) {
        break missingId;
      }

      id = R.id.part_func_scroll_view;
      NestedScrollView partFuncScrollView = ViewBindings.findChildViewById(rootView, id);
      if (partFuncScrollView == null) {
        break missingId;
      }

      id = R.id.part_func_share;
      LinearLayoutCompat partFuncShare = ViewBindings.findChildViewById(rootView, id);
      if (partFuncShare == null) {
        break missingId;
      }

      id = R.id.part_func_share_image;
      AppCompatImageView partFuncShareImage = ViewBindings.findChildViewById(rootView, id);
      if (partFuncShareImage == null) {
        break missingId;
      }

      id = R.id.part_func_share_text;
      AppCompatTextView partFuncShareText = ViewBindings.findChildViewById(rootView, id);
      if (partFuncShareText == null) {
        break missingId;
      }

      id = R.id.part_func_test_result;
      AppCompatTextView partFuncTestResult = ViewBindings.findChildViewById(rootView, id);
      if (partFuncTestResult == null) {
        break missingId;
      }

      id = R.id.part_func_test_result_image;
      AppCompatImageView partFuncTestResultImage = ViewBindings.findChildViewById(rootView, id);
      if (partFuncTestResultImage == null) {
        break missingId;
      }

      id = R.id.part_func_title_bar;
      TitleBar partFuncTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (partFuncTitleBar == null) {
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

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even though all child lookups have already succeeded. The arguments follow the
      // constructor's parameter order exactly.
      return new ActivityFuelOilReportBinding((ConstraintLayout) rootView, affrMultiTitle,
          partFuncDelete, partFuncDeleteImage, partFuncDeleteText, partFuncLine, partFuncMask,
          partFuncMenus, partFuncMulti, partFuncMultiDevice, partFuncMultiMake, partFuncMultiName,
          partFuncMultiTime, partFuncMultiVin, partFuncScrollView, partFuncShare, partFuncShareImage,
          partFuncShareText, partFuncTestResult, partFuncTestResultImage, partFuncTitleBar,
          tvDetectionResult, tvReferenceOnly, tvResultTitle);
    }
    // Reached only through a break, so id holds the first missing view. getResourceName turns it
    // into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
