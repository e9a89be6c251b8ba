/*
 * Binds the views of the activity_battery_report layout to typed fields: a title bar, a scroll
 * view, a nested result binding, a group of multi text views, delete and share controls, a menus
 * container, a mask and a line. inflate builds the view tree and calls bind. bind checks
 * twenty-one IDs one after another and builds the binding only when all are found. A single
 * missing ID stops the lookup and raises a NullPointerException carrying its resource name. Every
 * field is final and is set once in the constructor.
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

public final class ActivityBatteryReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView multiTitleText;

  @NonNull
  public final LinearLayoutCompat deleteLayout;

  @NonNull
  public final AppCompatImageView deleteImage;

  @NonNull
  public final AppCompatTextView deleteText;

  /**
   * Typed as plain View, so the lookup for bat_line accepts a view of any class with that ID; the
   * same holds for mask.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View mask;

  @NonNull
  public final ConstraintLayout menusLayout;

  @NonNull
  public final LinearLayoutCompat multiLayout;

  @NonNull
  public final AppCompatTextView multiDeviceText;

  @NonNull
  public final AppCompatTextView multiMakeText;

  @NonNull
  public final AppCompatTextView multiNameText;

  @NonNull
  public final AppCompatTextView multiTimeText;

  @NonNull
  public final AppCompatTextView multiVinText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayoutCompat shareLayout;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final AppCompatTextView shareText;

  @NonNull
  public final AppCompatTextView testResultText;

  @NonNull
  public final AppCompatImageView testResultImage;

  /**
   * Found under bat_title_bar, not under the title_bar ID that the other bindings use.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LayoutBatteryResultBinding includeResult;

  /**
   * The parameter order matches the field order and the argument order at the end of bind. Many
   * parameters share a type, so swapping two AppCompatTextView arguments would still compile but
   * would wire the wrong views.
   */
  public ActivityBatteryReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView multiTitleText, @NonNull LinearLayoutCompat deleteLayout,
      @NonNull AppCompatImageView deleteImage, @NonNull AppCompatTextView deleteText,
      @NonNull View line, @NonNull View mask, @NonNull ConstraintLayout menusLayout,
      @NonNull LinearLayoutCompat multiLayout, @NonNull AppCompatTextView multiDeviceText,
      @NonNull AppCompatTextView multiMakeText, @NonNull AppCompatTextView multiNameText,
      @NonNull AppCompatTextView multiTimeText, @NonNull AppCompatTextView multiVinText,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayoutCompat shareLayout,
      @NonNull AppCompatImageView shareImage, @NonNull AppCompatTextView shareText,
      @NonNull AppCompatTextView testResultText, @NonNull AppCompatImageView testResultImage,
      @NonNull TitleBar titleBar, @NonNull LayoutBatteryResultBinding includeResult) {
    // Stores references only. Instances built outside bind carry no guarantee that each field is
    // non-null.
    this.rootView = rootView;
    this.multiTitleText = multiTitleText;
    this.deleteLayout = deleteLayout;
    this.deleteImage = deleteImage;
    this.deleteText = deleteText;
    this.line = line;
    this.mask = mask;
    this.menusLayout = menusLayout;
    this.multiLayout = multiLayout;
    this.multiDeviceText = multiDeviceText;
    this.multiMakeText = multiMakeText;
    this.multiNameText = multiNameText;
    this.multiTimeText = multiTimeText;
    this.multiVinText = multiVinText;
    this.scrollView = scrollView;
    this.shareLayout = shareLayout;
    this.shareImage = shareImage;
    this.shareText = shareText;
    this.testResultText = testResultText;
    this.testResultImage = testResultImage;
    this.titleBar = titleBar;
    this.includeResult = includeResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here; the attach step waits for the flag
    // below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_battery_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryReportBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path below. id is reassigned
    // before each search, so at that point it always holds the ID whose search failed.
    missingId: {
      // Lookups run in this order, starting with affr_multi_title and ending with include_result.
      // When several IDs are missing, the first one in this order is the one reported.
      id = R.id.affr_multi_title;
      AppCompatTextView multiTitleText = ViewBindings.findChildViewById(rootView, id);
      if (multiTitleText == null) {
        break missingId;
      }

      id = R.id.bat_delete;
      LinearLayoutCompat deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.bat_delete_image;
      AppCompatImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.bat_delete_text;
      AppCompatTextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.bat_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.bat_mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.bat_menus;
      // A nested ConstraintLayout found by ID. It is separate from the root ConstraintLayout that
      // is cast at the end of bind.
      ConstraintLayout menusLayout = ViewBindings.findChildViewById(rootView, id);
      if (menusLayout == null) {
        break missingId;
      }

      id = R.id.bat_multi;
      LinearLayoutCompat multiLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiLayout == null) {
        break missingId;
      }

      id = R.id.bat_multi_device;
      AppCompatTextView multiDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (multiDeviceText == null) {
        break missingId;
      }

      id = R.id.bat_multi_make;
      AppCompatTextView multiMakeText = ViewBindings.findChildViewById(rootView, id);
      if (multiMakeText == null) {
        break missingId;
      }

      id = R.id.bat_multi_name;
      AppCompatTextView multiNameText = ViewBindings.findChildViewById(rootView, id);
      if (multiNameText == null) {
        break missingId;
      }

      id = R.id.bat_multi_time;
      AppCompatTextView multiTimeText = ViewBindings.findChildViewById(rootView, id);
      if (multiTimeText == null) {
        break missingId;
      }

      id = R.id.bat_multi_vin;
      AppCompatTextView multiVinText = ViewBindings.findChildViewById(rootView, id);
      if (multiVinText == null) {
        break missingId;
      }

      id = R.id.bat_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.bat_share;
      LinearLayoutCompat shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.bat_share_image;
      AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.bat_share_text;
      AppCompatTextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.bat_test_result;
      AppCompatTextView testResultText = ViewBindings.findChildViewById(rootView, id);
      if (testResultText == null) {
        break missingId;
      }

      id = R.id.bat_test_result_image;
      AppCompatImageView testResultImage = ViewBindings.findChildViewById(rootView, id);
      if (testResultImage == null) {
        break missingId;
      }

      id = R.id.bat_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.include_result;
      // include_result is checked last, so the nested bind below runs only after all twenty other
      // views have been found.
      View includeResult = ViewBindings.findChildViewById(rootView, id);
      if (includeResult == null) {
        break missingId;
      }
      // Any failure inside LayoutBatteryResultBinding.bind surfaces from that call, not from this
      // method's own error path.
      LayoutBatteryResultBinding binding_includeResult = LayoutBatteryResultBinding.bind(includeResult);

      // The root view is cast here, so a layout whose root is not a ConstraintLayout fails with a
      // ClassCastException even after every lookup succeeds.
      return new ActivityBatteryReportBinding((ConstraintLayout) rootView, multiTitleText,
          deleteLayout, deleteImage, deleteText, line, mask, menusLayout, multiLayout,
          multiDeviceText, multiMakeText, multiNameText, multiTimeText, multiVinText, scrollView,
          shareLayout, shareImage, shareText, testResultText, testResultImage, titleBar,
          binding_includeResult);
    }
    // Example: if bat_share_text and bat_test_result are both absent, the search stops at
    // bat_share_text. getResourceName gives its full name for the message, and bat_test_result is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
