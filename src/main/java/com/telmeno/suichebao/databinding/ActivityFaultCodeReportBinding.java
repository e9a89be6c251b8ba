/*
 * Holds typed references to the views of layout activity_fault_code_report, so callers reach them
 * as fields instead of looking them up by id. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up all forty required views beneath that root in a fixed
 * order, then passes them with the root to the constructor. An instance keeps no state beyond
 * those final references, each set once. A layout whose root is not a ConstraintLayout, or that
 * lacks any listed id, makes bind throw rather than return a partial binding.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * Meets the ViewBinding contract by returning the stored root from getRoot. Instances normally
 * come from bind or the inflate overloads, which check every view, while the public constructor
 * stores whatever it is given.
 */
public final class ActivityFaultCodeReportBinding implements ViewBinding {
  /**
   * The layout's top-level view, the same object getRoot returns; every child field below is found
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The sixteen afcrC fields pair with ids afcr_c1_1 through afcr_c8_2. The two digits in a field
   * name are the two numbers in its id, so afcrC52 holds the view with id afcr_c5_2.
   */
  @NonNull
  public final TextView afcrC11;

  @NonNull
  public final TextView afcrC12;

  @NonNull
  public final TextView afcrC21;

  @NonNull
  public final TextView afcrC22;

  @NonNull
  public final TextView afcrC31;

  @NonNull
  public final TextView afcrC32;

  @NonNull
  public final TextView afcrC41;

  @NonNull
  public final TextView afcrC42;

  @NonNull
  public final TextView afcrC51;

  @NonNull
  public final TextView afcrC52;

  @NonNull
  public final TextView afcrC61;

  @NonNull
  public final TextView afcrC62;

  @NonNull
  public final TextView afcrC71;

  @NonNull
  public final TextView afcrC72;

  @NonNull
  public final TextView afcrC81;

  @NonNull
  public final TextView afcrC82;

  @NonNull
  public final LinearLayoutCompat afcrDelete;

  @NonNull
  public final AppCompatImageView afcrDeleteImage;

  @NonNull
  public final AppCompatTextView afcrDeleteText;

  @NonNull
  public final LinearLayoutCompat afcrDetail;

  @NonNull
  public final AppCompatTextView afcrDetailMaintenanceRecommendations;

  @NonNull
  public final LinearLayoutCompat afcrDetailTable;

  @NonNull
  public final RecyclerView afcrFaultCodeRecyclerView;

  /**
   * Typed as plain View, so afcrLine and afcrMask expose only the View API without a cast, and
   * bind accepts any View subclass under these ids.
   */
  @NonNull
  public final View afcrLine;

  @NonNull
  public final View afcrMask;

  @NonNull
  public final ConstraintLayout afcrMenus;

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
  public final LinearLayoutCompat afcrShare;

  @NonNull
  public final AppCompatImageView afcrShareImage;

  @NonNull
  public final AppCompatTextView afcrShareText;

  @NonNull
  public final AppCompatTextView afcrTestResult;

  @NonNull
  public final AppCompatImageView afcrTestResultImage;

  /**
   * bind requires the view with id afcr_title_bar to be a TitleBar or a subclass of it.
   */
  @NonNull
  public final TitleBar afcrTitleBar;

  /**
   * Found by id affr_multi_title, the one id here whose prefix is affr rather than afcr; the field
   * name follows that id as it stands.
   */
  @NonNull
  public final AppCompatTextView affrMultiTitle;

  public ActivityFaultCodeReportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView afcrC11,
                                         @NonNull TextView afcrC12, @NonNull TextView afcrC21,
                                         @NonNull TextView afcrC22, @NonNull TextView afcrC31,
                                         @NonNull TextView afcrC32, @NonNull TextView afcrC41,
                                         @NonNull TextView afcrC42, @NonNull TextView afcrC51,
                                         @NonNull TextView afcrC52, @NonNull TextView afcrC61,
                                         @NonNull TextView afcrC62, @NonNull TextView afcrC71,
                                         @NonNull TextView afcrC72, @NonNull TextView afcrC81,
                                         @NonNull TextView afcrC82, @NonNull LinearLayoutCompat afcrDelete,
                                         @NonNull AppCompatImageView afcrDeleteImage,
                                         @NonNull AppCompatTextView afcrDeleteText,
                                         @NonNull LinearLayoutCompat afcrDetail,
                                         @NonNull AppCompatTextView afcrDetailMaintenanceRecommendations,
                                         @NonNull LinearLayoutCompat afcrDetailTable,
                                         @NonNull RecyclerView afcrFaultCodeRecyclerView, @NonNull View afcrLine,
                                         @NonNull View afcrMask, @NonNull ConstraintLayout afcrMenus,
                                         @NonNull LinearLayoutCompat afcrMulti,
                                         @NonNull AppCompatTextView afcrMultiDevice,
                                         @NonNull AppCompatTextView afcrMultiMake,
                                         @NonNull AppCompatTextView afcrMultiName,
                                         @NonNull AppCompatTextView afcrMultiTime,
                                         @NonNull AppCompatTextView afcrMultiVin,
                                         @NonNull NestedScrollView afcrScrollView,
                                         @NonNull LinearLayoutCompat afcrShare,
                                         @NonNull AppCompatImageView afcrShareImage,
                                         @NonNull AppCompatTextView afcrShareText,
                                         @NonNull AppCompatTextView afcrTestResult,
                                         @NonNull AppCompatImageView afcrTestResultImage,
                                         @NonNull TitleBar afcrTitleBar,
                                         @NonNull AppCompatTextView affrMultiTitle) {
    this.rootView = rootView;
    this.afcrC11 = afcrC11;
    this.afcrC12 = afcrC12;
    this.afcrC21 = afcrC21;
    this.afcrC22 = afcrC22;
    this.afcrC31 = afcrC31;
    this.afcrC32 = afcrC32;
    this.afcrC41 = afcrC41;
    this.afcrC42 = afcrC42;
    this.afcrC51 = afcrC51;
    this.afcrC52 = afcrC52;
    this.afcrC61 = afcrC61;
    this.afcrC62 = afcrC62;
    this.afcrC71 = afcrC71;
    this.afcrC72 = afcrC72;
    this.afcrC81 = afcrC81;
    this.afcrC82 = afcrC82;
    this.afcrDelete = afcrDelete;
    this.afcrDeleteImage = afcrDeleteImage;
    this.afcrDeleteText = afcrDeleteText;
    this.afcrDetail = afcrDetail;
    this.afcrDetailMaintenanceRecommendations = afcrDetailMaintenanceRecommendations;
    this.afcrDetailTable = afcrDetailTable;
    this.afcrFaultCodeRecyclerView = afcrFaultCodeRecyclerView;
    this.afcrLine = afcrLine;
    this.afcrMask = afcrMask;
    this.afcrMenus = afcrMenus;
    this.afcrMulti = afcrMulti;
    this.afcrMultiDevice = afcrMultiDevice;
    this.afcrMultiMake = afcrMultiMake;
    this.afcrMultiName = afcrMultiName;
    this.afcrMultiTime = afcrMultiTime;
    this.afcrMultiVin = afcrMultiVin;
    this.afcrScrollView = afcrScrollView;
    this.afcrShare = afcrShare;
    this.afcrShareImage = afcrShareImage;
    this.afcrShareText = afcrShareText;
    this.afcrTestResult = afcrTestResult;
    this.afcrTestResultImage = afcrTestResultImage;
    this.afcrTitleBar = afcrTitleBar;
    this.affrMultiTitle = affrMultiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call: the view that inflate created, never the
    // parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static ActivityFaultCodeReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no parent-built LayoutParams and is
    // attached nowhere; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaultCodeReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot as false, even when attaching, because LayoutInflater then
    // returns the inflated root itself rather than the parent. Passing parent still lets the
    // inflater build LayoutParams suited to it.
    View root = inflater.inflate(R.layout.activity_fault_code_report, parent, false);
    // When attachToParent is true, parent must be non-null. A null parent fails with
    // NullPointerException at addView, after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws even though root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFaultCodeReportBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // In this labeled block, each step records the id it is about to look up before the lookup.
    // When a lookup returns null, break leaves id holding exactly the failed id. Finishing the
    // block returns, so falling out of it always means a view is missing.
    missingId: {
      id = R.id.afcr_c1_1;
      // findChildViewById is generic, so its result is cast to the declared type here. A view with
      // this id but an incompatible class throws ClassCastException instead of being reported as
      // missing.
      TextView afcrC11 = ViewBindings.findChildViewById(rootView, id);
      // Null means no descendant of rootView carries this id; break skips every remaining lookup.
      if (afcrC11 == null) {
        break missingId;
      }

      id = R.id.afcr_c1_2;
      TextView afcrC12 = ViewBindings.findChildViewById(rootView, id);
      if (afcrC12 == null) {
        break missingId;
      }

      id = R.id.afcr_c2_1;
      TextView afcrC21 = ViewBindings.findChildViewById(rootView, id);
      if (afcrC21 == null) {
        break missingId;
      }

      id = R.id.afcr_c2_2;
      TextView afcrC22 = ViewBindings.findChildViewById(rootView, id);
      if (afcrC22 == null) {
        break missingId;
      }

      id = R.id.afcr_c3_1;
      TextView afcrC31 = ViewBindings.findChildViewById(rootView, id);
      if (afcrC31 == null) {
        break missingId;
      }

      id = R.id.afcr_c3_2;
      TextView afcrC32 = ViewBindings.findChildViewById(rootView, id);
      if (afcrC32 == null) {
        break missingId;
      }

      id = R.id.afcr_c4_1;
      TextView afcrC41 = ViewBindings.findChildViewById(rootView, id);
      if (afcrC41 == null) {
        break missingId;
      }

      id = R.id.afcr_c4_2;
      TextView afcrC42 = ViewBindings.findChildViewById(rootView, id);
      if (afcrC42 == null) {
        break missingId;
      }

      id = R.id.afcr_c5_1;
      TextView afcrC51 = ViewBindings.findChildViewById(rootView, id);
      if (afcrC51 == null) {
        break missingId;
      }

      id = R.id.afcr_c5_2;
      TextView afcrC52 = ViewBindings.findChildViewById(rootView, id);
      if (afcrC52 == null) {
        break missingId;
      }

      id = R.id.afcr_c6_1;
      TextView afcrC61 = ViewBindings.findChildViewById(rootView, id);
      if (afcrC61 == null) {
        break missingId;
      }

      id = R.id.afcr_c6_2;
      TextView afcrC62 = ViewBindings.findChildViewById(rootView, id);
      if (afcrC62 == null) {
        break missingId;
      }

      id = R.id.afcr_c7_1;
      TextView afcrC71 = ViewBindings.findChildViewById(rootView, id);
      if (afcrC71 == null) {
        break missingId;
      }

      id = R.id.afcr_c7_2;
      TextView afcrC72 = ViewBindings.findChildViewById(rootView, id);
      if (afcrC72 == null) {
        break missingId;
      }

      id = R.id.afcr_c8_1;
      TextView afcrC81 = ViewBindings.findChildViewById(rootView, id);
      if (afcrC81 == null) {
        break missingId;
      }

      id = R.id.afcr_c8_2;
      TextView afcrC82 = ViewBindings.findChildViewById(rootView, id);
      if (afcrC82 == null) {
        break missingId;
      }

      // Lookups run in field order, and when several ids are absent only the first in this order
      // is reported. For example, with afcr_delete and afcr_share both missing, the message names
      // afcr_delete.
      id = R.id.afcr_delete;
      LinearLayoutCompat afcrDelete = ViewBindings.findChildViewById(rootView, id);
      if (afcrDelete == null) {
        break missingId;
      }

      id = R.id.afcr_delete_image;
      AppCompatImageView afcrDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (afcrDeleteImage == null) {
        break missingId;
      }

      id = R.id.afcr_delete_text;
      AppCompatTextView afcrDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (afcrDeleteText == null) {
        break missingId;
      }

      id = R.id.afcr_detail;
      LinearLayoutCompat afcrDetail = ViewBindings.findChildViewById(rootView, id);
      if (afcrDetail == null) {
        break missingId;
      }

      id = R.id.afcr_detail_maintenance_recommendations;
      AppCompatTextView afcrDetailMaintenanceRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (afcrDetailMaintenanceRecommendations == null) {
        break missingId;
      }

      id = R.id.afcr_detail_table;
      LinearLayoutCompat afcrDetailTable = ViewBindings.findChildViewById(rootView, id);
      if (afcrDetailTable == null) {
        break missingId;
      }

      id = R.id.afcr_fault_code_recycler_view;
      RecyclerView afcrFaultCodeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (afcrFaultCodeRecyclerView == null) {
        break missingId;
      }

      id = R.id.afcr_line;
      View afcrLine = ViewBindings.findChildViewById(rootView, id);
      if (afcrLine == null) {
        break missingId;
      }

      id = R.id.afcr_mask;
      View afcrMask = ViewBindings.findChildViewById(rootView, id);
      if (afcrMask == null) {
        break missingId;
      }

      id = R.id.afcr_menus;
      ConstraintLayout afcrMenus = ViewBindings.findChildViewById(rootView, id);
      if (afcrMenus == null) {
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

      id = R.id.afcr_share;
      LinearLayoutCompat afcrShare = ViewBindings.findChildViewById(rootView, id);
      if (afcrShare == null) {
        break missingId;
      }

      id = R.id.afcr_share_image;
      AppCompatImageView afcrShareImage = ViewBindings.findChildViewById(rootView, id);
      if (afcrShareImage == null) {
        break missingId;
      }

      id = R.id.afcr_share_text;
      AppCompatTextView afcrShareText = ViewBindings.findChildViewById(rootView, id);
      if (afcrShareText == null) {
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

      // This is the last lookup; once it succeeds, all forty views exist and the block can only
      // end through the return below.
      id = R.id.affr_multi_title;
      AppCompatTextView affrMultiTitle = ViewBindings.findChildViewById(rootView, id);
      if (affrMultiTitle == null) {
        break missingId;
      }

      // The root cast happens only after all forty lookups succeed. A layout with every id but a
      // root other than ConstraintLayout therefore throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityFaultCodeReportBinding((ConstraintLayout) rootView, afcrC11, afcrC12,
          afcrC21, afcrC22, afcrC31, afcrC32, afcrC41, afcrC42, afcrC51, afcrC52, afcrC61, afcrC62,
          afcrC71, afcrC72, afcrC81, afcrC82, afcrDelete, afcrDeleteImage, afcrDeleteText, afcrDetail,
          afcrDetailMaintenanceRecommendations, afcrDetailTable, afcrFaultCodeRecyclerView, afcrLine,
          afcrMask, afcrMenus, afcrMulti, afcrMultiDevice, afcrMultiMake, afcrMultiName,
          afcrMultiTime, afcrMultiVin, afcrScrollView, afcrShare, afcrShareImage, afcrShareText,
          afcrTestResult, afcrTestResultImage, afcrTitleBar, affrMultiTitle);
    }
    // The name is resolved only on failure. getResourceName gives the full package:type/entry
    // form, so a missing afcr_mask appears with id/afcr_mask after the package in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller gets an exception instead of a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
