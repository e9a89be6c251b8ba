/*
 * Binds the verification report screen, whose ConstraintLayout root carries a title bar, delete
 * and share menu entries with their icons and labels, a group of text views under affrMulti, a
 * scroll view, a content container and two included sub-layouts. bind checks twenty-one ids one
 * after another and stops at the first that is missing, throwing a NullPointerException that names
 * it. The two included layouts are found as plain views and wrapped by their own binding classes,
 * so their fields hold those nested bindings rather than views. The inflate overloads only create
 * the view tree and then defer to bind.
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

public final class ActivityVerificationReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBar afcrTitleBar;

  /**
   * affrDelete, affrDeleteImage and affrDeleteText are bound separately, so the container, its
   * icon and its label can each be reached directly.
   */
  @NonNull
  public final LinearLayoutCompat affrDelete;

  @NonNull
  public final AppCompatImageView affrDeleteImage;

  @NonNull
  public final AppCompatTextView affrDeleteText;

  /**
   * affrLine and affrMask are typed as plain View, so callers get no widget-specific methods from
   * them.
   */
  @NonNull
  public final View affrLine;

  @NonNull
  public final View affrMask;

  @NonNull
  public final ConstraintLayout affrMenus;

  /**
   * affrMulti is a LinearLayoutCompat; the six affrMulti text views are bound as separate fields
   * rather than reached through it.
   */
  @NonNull
  public final LinearLayoutCompat affrMulti;

  @NonNull
  public final AppCompatTextView affrMultiDevice;

  @NonNull
  public final AppCompatTextView affrMultiMake;

  @NonNull
  public final AppCompatTextView affrMultiName;

  @NonNull
  public final AppCompatTextView affrMultiTime;

  @NonNull
  public final AppCompatTextView affrMultiTitle;

  @NonNull
  public final AppCompatTextView affrMultiVin;

  @NonNull
  public final NestedScrollView affrScrollView;

  @NonNull
  public final LinearLayoutCompat affrShare;

  @NonNull
  public final AppCompatImageView affrShareImage;

  @NonNull
  public final AppCompatTextView affrShareText;

  /**
   * Holds the binding of the included verification result layout; its views are reached through
   * this object, not through fields here.
   */
  @NonNull
  public final LayoutVerificationResultBinding layoutVerificationResult;

  /**
   * Nested binding for the included test data layout; ActivityVerificationTestDataBinding uses
   * this same binding type for its own include.
   */
  @NonNull
  public final LayoutVerificationTestDataBinding layoutVerificationTestData;

  @NonNull
  public final LinearLayoutCompat llContent;

  /**
   * Takes every view already resolved; bind calls this with the nested bindings built from the
   * included roots rather than with the raw included views.
   */
  public ActivityVerificationReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar afcrTitleBar, @NonNull LinearLayoutCompat affrDelete,
      @NonNull AppCompatImageView affrDeleteImage, @NonNull AppCompatTextView affrDeleteText,
      @NonNull View affrLine, @NonNull View affrMask, @NonNull ConstraintLayout affrMenus,
      @NonNull LinearLayoutCompat affrMulti, @NonNull AppCompatTextView affrMultiDevice,
      @NonNull AppCompatTextView affrMultiMake, @NonNull AppCompatTextView affrMultiName,
      @NonNull AppCompatTextView affrMultiTime, @NonNull AppCompatTextView affrMultiTitle,
      @NonNull AppCompatTextView affrMultiVin, @NonNull NestedScrollView affrScrollView,
      @NonNull LinearLayoutCompat affrShare, @NonNull AppCompatImageView affrShareImage,
      @NonNull AppCompatTextView affrShareText,
      @NonNull LayoutVerificationResultBinding layoutVerificationResult,
      @NonNull LayoutVerificationTestDataBinding layoutVerificationTestData,
      @NonNull LinearLayoutCompat llContent) {
    this.rootView = rootView;
    this.afcrTitleBar = afcrTitleBar;
    this.affrDelete = affrDelete;
    this.affrDeleteImage = affrDeleteImage;
    this.affrDeleteText = affrDeleteText;
    this.affrLine = affrLine;
    this.affrMask = affrMask;
    this.affrMenus = affrMenus;
    this.affrMulti = affrMulti;
    this.affrMultiDevice = affrMultiDevice;
    this.affrMultiMake = affrMultiMake;
    this.affrMultiName = affrMultiName;
    this.affrMultiTime = affrMultiTime;
    this.affrMultiTitle = affrMultiTitle;
    this.affrMultiVin = affrMultiVin;
    this.affrScrollView = affrScrollView;
    this.affrShare = affrShare;
    this.affrShareImage = affrShareImage;
    this.affrShareText = affrShareText;
    this.layoutVerificationResult = layoutVerificationResult;
    this.layoutVerificationTestData = layoutVerificationTestData;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params until it is
    // attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build layout params; attaching is done below so the caller's
    // flag controls it, and a true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_verification_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationReportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order; if both the delete image and the share text were missing, the
      // exception would name affr_delete_image because it is checked first.
      id = R.id.afcr_title_bar;
      TitleBar afcrTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (afcrTitleBar == null) {
        break missingId;
      }

      id = R.id.affr_delete;
      LinearLayoutCompat affrDelete = ViewBindings.findChildViewById(rootView, id);
      if (affrDelete == null) {
        break missingId;
      }

      id = R.id.affr_delete_image;
      AppCompatImageView affrDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (affrDeleteImage == null) {
        break missingId;
      }

      id = R.id.affr_delete_text;
      AppCompatTextView affrDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (affrDeleteText == null) {
        break missingId;
      }

      id = R.id.affr_line;
      View affrLine = ViewBindings.findChildViewById(rootView, id);
      if (affrLine == null) {
        break missingId;
      }

      id = R.id.affr_mask;
      View affrMask = ViewBindings.findChildViewById(rootView, id);
      if (affrMask == null) {
        break missingId;
      }

      id = R.id.affr_menus;
      ConstraintLayout affrMenus = ViewBindings.findChildViewById(rootView, id);
      if (affrMenus == null) {
        break missingId;
      }

      id = R.id.affr_multi;
      LinearLayoutCompat affrMulti = ViewBindings.findChildViewById(rootView, id);
      if (affrMulti == null) {
        break missingId;
      }

      id = R.id.affr_multi_device;
      AppCompatTextView affrMultiDevice = ViewBindings.findChildViewById(rootView, id);
      if (affrMultiDevice == null) {
        break missingId;
      }

      id = R.id.affr_multi_make;
      AppCompatTextView affrMultiMake = ViewBindings.findChildViewById(rootView, id);
      if (affrMultiMake == null) {
        break missingId;
      }

      id = R.id.affr_multi_name;
      AppCompatTextView affrMultiName = ViewBindings.findChildViewById(rootView, id);
      if (affrMultiName == null) {
        break missingId;
      }

      id = R.id.affr_multi_time;
      AppCompatTextView affrMultiTime = ViewBindings.findChildViewById(rootView, id);
      if (affrMultiTime == null) {
        break missingId;
      }

      id = R.id.affr_multi_title;
      AppCompatTextView affrMultiTitle = ViewBindings.findChildViewById(rootView, id);
      if (affrMultiTitle == null) {
        break missingId;
      }

      id = R.id.affr_multi_vin;
      AppCompatTextView affrMultiVin = ViewBindings.findChildViewById(rootView, id);
      if (affrMultiVin == null) {
        break missingId;
      }

      id = R.id.affr_scroll_view;
      NestedScrollView affrScrollView = ViewBindings.findChildViewById(rootView, id);
      if (affrScrollView == null) {
        break missingId;
      }

      id = R.id.affr_share;
      LinearLayoutCompat affrShare = ViewBindings.findChildViewById(rootView, id);
      if (affrShare == null) {
        break missingId;
      }

      id = R.id.affr_share_image;
      AppCompatImageView affrShareImage = ViewBindings.findChildViewById(rootView, id);
      if (affrShareImage == null) {
        break missingId;
      }

      id = R.id.affr_share_text;
      AppCompatTextView affrShareText = ViewBindings.findChildViewById(rootView, id);
      if (affrShareText == null) {
        break missingId;
      }

      id = R.id.layout_verification_result;
      // The include's root is fetched as a plain View because only its id is known here; typed
      // access comes from the nested binding built next.
      View layoutVerificationResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerificationResult == null) {
        break missingId;
      }
      // Wrapping follows the null check, so the nested bind is never handed a null view.
      LayoutVerificationResultBinding binding_layoutVerificationResult = LayoutVerificationResultBinding.bind(layoutVerificationResult);

      id = R.id.layout_verification_test_data;
      View layoutVerificationTestData = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerificationTestData == null) {
        break missingId;
      }
      // This applies the same wrapping as for the result layout, this time to the included test
      // data layout.
      LayoutVerificationTestDataBinding binding_layoutVerificationTestData = LayoutVerificationTestDataBinding.bind(layoutVerificationTestData);

      // Resource ids are case-sensitive, so R.id.ll_Content here is a separate id from the
      // ll_content used by ActivityVerificationTestDataBinding.
      id = R.id.ll_Content;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // This is reached only once all twenty-one lookups succeeded; the cast requires the root to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityVerificationReportBinding((ConstraintLayout) rootView,
          afcrTitleBar, affrDelete, affrDeleteImage, affrDeleteText, affrLine,
          affrMask, affrMenus, affrMulti, affrMultiDevice, affrMultiMake, affrMultiName,
          affrMultiTime, affrMultiTitle, affrMultiVin, affrScrollView, affrShare, affrShareImage,
          affrShareText, binding_layoutVerificationResult, binding_layoutVerificationTestData,
          llContent);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable; an id unknown to these resources would make it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
