/*
 * Holds typed references to the views of the layout_verification_test_data layout, a
 * LinearLayoutCompat root with twenty required child views. Either inflate the layout through one
 * of the inflate methods, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks each child up by its resource id in a fixed order and builds the object only
 * once all of them are found. The first child that is absent ends the search with a
 * NullPointerException naming that id. Every field is final and set once, so a binding always
 * reflects the view tree it was made from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class LayoutVerificationTestDataBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to LinearLayoutCompat; getRoot hands it back so callers can
   * place it in a window or parent.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Found under R.id.cl_obd_fault_code. Field names here do not always follow the id names:
   * faultCodeImage comes from iv_obd_fault_code and obdCheckLayout from ll_obd_check. Search by id
   * when renaming anything in the layout.
   */
  @NonNull
  public final ConstraintLayout obdFaultCodeLayout;

  @NonNull
  public final ConstraintLayout obdReadyStateLayout;

  @NonNull
  public final AppCompatImageView faultCodeImage;

  @NonNull
  public final AppCompatImageView readyStateImage;

  @NonNull
  public final LinearLayoutCompat obdCheckLayout;

  @NonNull
  public final LinearLayoutCompat reasonLayout;

  @NonNull
  public final AppCompatTextView tvFaultCodeTitle;

  @NonNull
  public final AppCompatTextView tvInsuranceObdReadyState;

  @NonNull
  public final AppCompatTextView tvObdCalid;

  @NonNull
  public final AppCompatTextView tvObdCalidTitle;

  @NonNull
  public final AppCompatTextView tvObdCvn;

  @NonNull
  public final AppCompatTextView tvObdCvnTitle;

  @NonNull
  public final AppCompatTextView tvObdFaultCode;

  @NonNull
  public final AppCompatTextView tvObdMessage;

  @NonNull
  public final AppCompatTextView tvObdMil;

  @NonNull
  public final AppCompatTextView tvObdReadyState;

  @NonNull
  public final AppCompatTextView tvObdSystemFailure;

  @NonNull
  public final AppCompatTextView tvVin;

  @NonNull
  public final AppCompatTextView tvVinSupport;

  /**
   * Stores the given views without checking them. bind is the path that guarantees every argument
   * is a real view from one tree, so callers building one directly must keep that rule themselves.
   */
  public LayoutVerificationTestDataBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout obdFaultCodeLayout,
      @NonNull ConstraintLayout obdReadyStateLayout, @NonNull AppCompatImageView faultCodeImage,
      @NonNull AppCompatImageView readyStateImage, @NonNull LinearLayoutCompat obdCheckLayout,
      @NonNull LinearLayoutCompat reasonLayout, @NonNull AppCompatTextView tvFaultCodeTitle,
      @NonNull AppCompatTextView tvInsuranceObdReadyState, @NonNull AppCompatTextView tvObdCalid,
      @NonNull AppCompatTextView tvObdCalidTitle, @NonNull AppCompatTextView tvObdCvn,
      @NonNull AppCompatTextView tvObdCvnTitle, @NonNull AppCompatTextView tvObdFaultCode,
      @NonNull AppCompatTextView tvObdMessage, @NonNull AppCompatTextView tvObdMil,
      @NonNull AppCompatTextView tvObdReadyState, @NonNull AppCompatTextView tvObdSystemFailure,
      @NonNull AppCompatTextView tvVin, @NonNull AppCompatTextView tvVinSupport) {
    this.rootView = rootView;
    this.obdFaultCodeLayout = obdFaultCodeLayout;
    this.obdReadyStateLayout = obdReadyStateLayout;
    this.faultCodeImage = faultCodeImage;
    this.readyStateImage = readyStateImage;
    this.obdCheckLayout = obdCheckLayout;
    this.reasonLayout = reasonLayout;
    this.tvFaultCodeTitle = tvFaultCodeTitle;
    this.tvInsuranceObdReadyState = tvInsuranceObdReadyState;
    this.tvObdCalid = tvObdCalid;
    this.tvObdCalidTitle = tvObdCalidTitle;
    this.tvObdCvn = tvObdCvn;
    this.tvObdCvnTitle = tvObdCvnTitle;
    this.tvObdFaultCode = tvObdFaultCode;
    this.tvObdMessage = tvObdMessage;
    this.tvObdMil = tvObdMil;
    this.tvObdReadyState = tvObdReadyState;
    this.tvObdSystemFailure = tvObdSystemFailure;
    this.tvVin = tvVin;
    this.tvVinSupport = tvVinSupport;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_width and layout_height get no LayoutParams until it is
   * added somewhere; use the three-argument form when the parent is known.
   */
  @NonNull
  public static LayoutVerificationTestDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerificationTestDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching LayoutParams for the root, while false stops
    // it from being added here. If it were added here, inflate would return the parent, so adding
    // happens below and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_verification_test_data, parent, false);
    // If attachToParent is true and parent is null, addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerificationTestDataBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so that after a break it names the one
    // that was missing.
    int id;
    // Labelled block: each failed lookup breaks out to the throw below, and only a full run
    // reaches the return inside it.
    missingId: {
      id = R.id.cl_obd_fault_code;
      // findChildViewById searches the views under rootView and yields null when nothing with this
      // id exists, which here means the layout lacks that view.
      ConstraintLayout obdFaultCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (obdFaultCodeLayout == null) {
        break missingId;
      }

      id = R.id.cl_obd_ready_state;
      ConstraintLayout obdReadyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (obdReadyStateLayout == null) {
        break missingId;
      }

      id = R.id.iv_obd_fault_code;
      AppCompatImageView faultCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (faultCodeImage == null) {
        break missingId;
      }

      id = R.id.iv_obd_ready_state;
      AppCompatImageView readyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (readyStateImage == null) {
        break missingId;
      }

      id = R.id.ll_obd_check;
      LinearLayoutCompat obdCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (obdCheckLayout == null) {
        break missingId;
      }

      id = R.id.ll_reason;
      LinearLayoutCompat reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.tv_fault_code_title;
      AppCompatTextView tvFaultCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_insurance_obd_ready_state;
      AppCompatTextView tvInsuranceObdReadyState = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceObdReadyState == null) {
        break missingId;
      }

      id = R.id.tv_obd_calid;
      AppCompatTextView tvObdCalid = ViewBindings.findChildViewById(rootView, id);
      if (tvObdCalid == null) {
        break missingId;
      }

      id = R.id.tv_obd_calid_title;
      AppCompatTextView tvObdCalidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvObdCalidTitle == null) {
        break missingId;
      }

      id = R.id.tv_obd_cvn;
      AppCompatTextView tvObdCvn = ViewBindings.findChildViewById(rootView, id);
      if (tvObdCvn == null) {
        break missingId;
      }

      id = R.id.tv_obd_cvn_title;
      AppCompatTextView tvObdCvnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvObdCvnTitle == null) {
        break missingId;
      }

      id = R.id.tv_obd_fault_code;
      AppCompatTextView tvObdFaultCode = ViewBindings.findChildViewById(rootView, id);
      if (tvObdFaultCode == null) {
        break missingId;
      }

      id = R.id.tv_obd_message;
      AppCompatTextView tvObdMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvObdMessage == null) {
        break missingId;
      }

      id = R.id.tv_obd_mil;
      AppCompatTextView tvObdMil = ViewBindings.findChildViewById(rootView, id);
      if (tvObdMil == null) {
        break missingId;
      }

      id = R.id.tv_obd_ready_state;
      AppCompatTextView tvObdReadyState = ViewBindings.findChildViewById(rootView, id);
      if (tvObdReadyState == null) {
        break missingId;
      }

      id = R.id.tv_obd_system_failure;
      AppCompatTextView tvObdSystemFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvObdSystemFailure == null) {
        break missingId;
      }

      id = R.id.tv_vin;
      AppCompatTextView tvVin = ViewBindings.findChildViewById(rootView, id);
      if (tvVin == null) {
        break missingId;
      }

      id = R.id.tv_vin_support;
      AppCompatTextView tvVinSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvVinSupport == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayoutCompat, for
      // example when bind is handed the root of a different layout.
      return new LayoutVerificationTestDataBinding((LinearLayoutCompat) rootView,
          obdFaultCodeLayout, obdReadyStateLayout, faultCodeImage, readyStateImage, obdCheckLayout,
          reasonLayout, tvFaultCodeTitle, tvInsuranceObdReadyState, tvObdCalid, tvObdCalidTitle,
          tvObdCvn, tvObdCvnTitle, tvObdFaultCode, tvObdMessage, tvObdMil, tvObdReadyState,
          tvObdSystemFailure, tvVin, tvVinSupport);
    }
    // Turns the numeric id into its full resource name. If tv_obd_mil were the first absent view,
    // the message would read Missing required view with ID: followed by the package and then
    // :id/tv_obd_mil. Views later in the order are never checked, so only the first gap is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
