/*
 * Holds typed references to every view of the activity_help_feed_back layout, so callers need no
 * findViewById calls of their own. A caller gets an instance from inflate, which builds
 * R.layout.activity_help_feed_back and hands the new root to bind, or from bind directly on a view
 * tree that already exists. bind resolves seventeen required children in a fixed order and passes
 * them, with the root cast to LinearLayoutCompat, to the constructor, which only stores them. All
 * fields are final and set once, so the binding reflects the tree as it stood when bind ran.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;
import com.telmeno.suichebao.ui.widget.form.EditTextWithTitle;
import com.telmeno.suichebao.ui.widget.form.LimitEditTextWithTitle;
import com.telmeno.suichebao.ui.widget.form.SingleSelectTextWithTitle;

public final class ActivityHelpFeedBackBinding implements ViewBinding {
  /**
   * The root of the layout itself, not one of the looked-up children; getRoot returns this same
   * object, typed as LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton oneClickImportButton;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatEditText phoneNumEditText;

  @NonNull
  public final EditTextWithTitle makeAndModelField;

  @NonNull
  public final EditTextWithTitle platformOrderNumberField;

  @NonNull
  public final EditTextWithTitle vehicleIdentificationNumberField;

  @NonNull
  public final AppCompatImageView startImageView;

  @NonNull
  public final LimitEditTextWithTitle problemDescriptionField;

  @NonNull
  public final RelativeLayout phonePrefixLayout;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final SingleSelectTextWithTitle carOriginSelector;

  @NonNull
  public final SingleSelectTextWithTitle yearsSelector;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView contactInformationTextView;

  /**
   * Typed as a plain TextView, unlike the AppCompat text views beside it, so only TextView methods
   * are reachable through this field without a cast.
   */
  @NonNull
  public final TextView phonePrefixTextView;

  @NonNull
  public final AppCompatTextView screenshotNumTextView;

  @NonNull
  public final AppCompatTextView vehicleInformationTextView;

  /**
   * Stores the given views without checking them; bind is the path that ensures each argument was
   * found under the root, so calling this directly skips that check.
   */
  public ActivityHelpFeedBackBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton oneClickImportButton, @NonNull AppCompatButton submitButton,
      @NonNull AppCompatEditText phoneNumEditText,
      @NonNull EditTextWithTitle makeAndModelField,
      @NonNull EditTextWithTitle platformOrderNumberField,
      @NonNull EditTextWithTitle vehicleIdentificationNumberField,
      @NonNull AppCompatImageView startImageView,
      @NonNull LimitEditTextWithTitle problemDescriptionField,
      @NonNull RelativeLayout phonePrefixLayout, @NonNull RecyclerView photoRecyclerView,
      @NonNull SingleSelectTextWithTitle carOriginSelector,
      @NonNull SingleSelectTextWithTitle yearsSelector, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView contactInformationTextView,
      @NonNull TextView phonePrefixTextView,
      @NonNull AppCompatTextView screenshotNumTextView,
      @NonNull AppCompatTextView vehicleInformationTextView) {
    this.rootView = rootView;
    this.oneClickImportButton = oneClickImportButton;
    this.submitButton = submitButton;
    this.phoneNumEditText = phoneNumEditText;
    this.makeAndModelField = makeAndModelField;
    this.platformOrderNumberField = platformOrderNumberField;
    this.vehicleIdentificationNumberField = vehicleIdentificationNumberField;
    this.startImageView = startImageView;
    this.problemDescriptionField = problemDescriptionField;
    this.phonePrefixLayout = phonePrefixLayout;
    this.photoRecyclerView = photoRecyclerView;
    this.carOriginSelector = carOriginSelector;
    this.yearsSelector = yearsSelector;
    this.titleBar = titleBar;
    this.contactInformationTextView = contactInformationTextView;
    this.phonePrefixTextView = phonePrefixTextView;
    this.screenshotNumTextView = screenshotNumTextView;
    this.vehicleInformationTextView = vehicleInformationTextView;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayoutCompat, so the root can be used as that
   * class without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ActivityHelpFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false, even when the caller wants attachment, makes inflate
    // return the layout's own root, which bind then casts; with true it would return parent
    // instead. Passing parent still lets the root's layout parameters be generated from it.
    View root = inflater.inflate(R.layout.activity_help_feed_back, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFeedBackBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup break straight to the throw below, skipping the
    // constructor call; id always holds the last id tried, which is the missing one.
    missingId: {
      // Lookups run in this order; if both btn_submit and title_bar are absent, only btn_submit is
      // reported, because the break happens at the second lookup.
      id = R.id.btn_one_click_import;
      // findChildViewById searches the root's children and their descendants, not the root itself;
      // a view found under an id but of another class throws ClassCastException here instead of
      // reaching the missing-id report.
      AppCompatButton oneClickImportButton = ViewBindings.findChildViewById(rootView, id);
      if (oneClickImportButton == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      AppCompatEditText phoneNumEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumEditText == null) {
        break missingId;
      }

      id = R.id.ewt_make_and_model;
      EditTextWithTitle makeAndModelField = ViewBindings.findChildViewById(rootView, id);
      if (makeAndModelField == null) {
        break missingId;
      }

      id = R.id.ewt_platform_order_number;
      EditTextWithTitle platformOrderNumberField = ViewBindings.findChildViewById(rootView, id);
      if (platformOrderNumberField == null) {
        break missingId;
      }

      id = R.id.ewt_vehicle_identification_number;
      EditTextWithTitle vehicleIdentificationNumberField = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIdentificationNumberField == null) {
        break missingId;
      }

      id = R.id.iv_start;
      AppCompatImageView startImageView = ViewBindings.findChildViewById(rootView, id);
      if (startImageView == null) {
        break missingId;
      }

      id = R.id.let_problem_desc;
      LimitEditTextWithTitle problemDescriptionField = ViewBindings.findChildViewById(rootView, id);
      if (problemDescriptionField == null) {
        break missingId;
      }

      id = R.id.rl_phone_prefix;
      RelativeLayout phonePrefixLayout = ViewBindings.findChildViewById(rootView, id);
      if (phonePrefixLayout == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.sst_car_origin;
      SingleSelectTextWithTitle carOriginSelector = ViewBindings.findChildViewById(rootView, id);
      if (carOriginSelector == null) {
        break missingId;
      }

      id = R.id.sst_years;
      SingleSelectTextWithTitle yearsSelector = ViewBindings.findChildViewById(rootView, id);
      if (yearsSelector == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_contact_information;
      AppCompatTextView contactInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationTextView == null) {
        break missingId;
      }

      id = R.id.tv_phone_prefix;
      TextView phonePrefixTextView = ViewBindings.findChildViewById(rootView, id);
      if (phonePrefixTextView == null) {
        break missingId;
      }

      id = R.id.tv_screenshot_num;
      AppCompatTextView screenshotNumTextView = ViewBindings.findChildViewById(rootView, id);
      if (screenshotNumTextView == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_information;
      AppCompatTextView vehicleInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInformationTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayoutCompat, even when
      // every child id resolved.
      return new ActivityHelpFeedBackBinding((LinearLayoutCompat) rootView, oneClickImportButton,
          submitButton, phoneNumEditText, makeAndModelField, platformOrderNumberField,
          vehicleIdentificationNumberField, startImageView, problemDescriptionField,
          phonePrefixLayout, photoRecyclerView, carOriginSelector, yearsSelector, titleBar,
          contactInformationTextView, phonePrefixTextView, screenshotNumTextView,
          vehicleInformationTextView);
    }
    // Example: if the layout lacks tv_screenshot_num, the first fifteen lookups succeed, id holds
    // R.id.tv_screenshot_num at the break, and the message ends with the full resource name in the
    // form package:id/tv_screenshot_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
