/*
 * Binds the views of the activity_special_car_fault_code_details layout to typed public fields.
 * The layout holds two buttons and four groups, each made of a linear layout, an image, a label
 * text and a value text. inflate creates the layout from resources and hands its root to bind.
 * bind looks up every required child by id in a fixed order and builds the binding only when all
 * of them exist. The first missing view instead ends in an exception that names its resource id.
 * After construction the fields never change, and getRoot gives the root view for setContentView
 * or a parent container.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

/**
 * Only a holder for view references. It keeps no other state and adds no listeners or logic, so
 * any behaviour for these views lives in whoever uses the binding.
 */
public final class ActivitySpecialCarFaultCodeDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts it to ConstraintLayout, so a layout
   * with a different root type fails with a ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnFaultQueryMore;

  @NonNull
  public final AppCompatButton btnFreezeFrame;

  /**
   * Found by id as a descendant of the root, unlike mainLayout, which is the root itself, although
   * both are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clSpecialCarFault;

  @NonNull
  public final AppCompatImageView ivFaultCodeAppBackground;

  @NonNull
  public final AppCompatImageView ivFaultCodeDefinition;

  @NonNull
  public final AppCompatImageView ivFaultCodeStatus;

  @NonNull
  public final AppCompatImageView ivSpecialCarFaultCode;

  @NonNull
  public final LinearLayoutCompat llBt;

  @NonNull
  public final LinearLayoutCompat llFaultCodeAppBackground;

  @NonNull
  public final LinearLayoutCompat llFaultCodeDefinition;

  @NonNull
  public final LinearLayoutCompat llFaultCodeStatus;

  @NonNull
  public final LinearLayoutCompat llSpecialCarFaultCode;

  /**
   * The same instance as rootView: bind assigns the cast root here instead of searching for an id.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvFaultCodeAppBackground;

  @NonNull
  public final AppCompatTextView tvFaultCodeAppBackgroundValue;

  @NonNull
  public final AppCompatTextView tvFaultCodeDefinition;

  @NonNull
  public final AppCompatTextView tvFaultCodeDefinitionValue;

  @NonNull
  public final AppCompatTextView tvFaultCodeStatus;

  @NonNull
  public final AppCompatTextView tvFaultCodeStatusValue;

  @NonNull
  public final AppCompatTextView tvSpecialCarFaultCode;

  @NonNull
  public final AppCompatTextView tvSpecialCarFaultCodeValue;

  /**
   * Assigns each argument to its field without any checks. Parameters follow the alphabetical
   * order of the fields, so callers must keep that order. A swap between two parameters of the
   * same type, such as the label and value text views, would compile but bind the wrong views.
   */
  public ActivitySpecialCarFaultCodeDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFaultQueryMore, @NonNull AppCompatButton btnFreezeFrame,
      @NonNull ConstraintLayout clSpecialCarFault,
      @NonNull AppCompatImageView ivFaultCodeAppBackground,
      @NonNull AppCompatImageView ivFaultCodeDefinition,
      @NonNull AppCompatImageView ivFaultCodeStatus,
      @NonNull AppCompatImageView ivSpecialCarFaultCode, @NonNull LinearLayoutCompat llBt,
      @NonNull LinearLayoutCompat llFaultCodeAppBackground,
      @NonNull LinearLayoutCompat llFaultCodeDefinition,
      @NonNull LinearLayoutCompat llFaultCodeStatus,
      @NonNull LinearLayoutCompat llSpecialCarFaultCode, @NonNull ConstraintLayout mainLayout,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvFaultCodeAppBackground,
      @NonNull AppCompatTextView tvFaultCodeAppBackgroundValue,
      @NonNull AppCompatTextView tvFaultCodeDefinition,
      @NonNull AppCompatTextView tvFaultCodeDefinitionValue,
      @NonNull AppCompatTextView tvFaultCodeStatus,
      @NonNull AppCompatTextView tvFaultCodeStatusValue,
      @NonNull AppCompatTextView tvSpecialCarFaultCode,
      @NonNull AppCompatTextView tvSpecialCarFaultCodeValue) {
    this.rootView = rootView;
    this.btnFaultQueryMore = btnFaultQueryMore;
    this.btnFreezeFrame = btnFreezeFrame;
    this.clSpecialCarFault = clSpecialCarFault;
    this.ivFaultCodeAppBackground = ivFaultCodeAppBackground;
    this.ivFaultCodeDefinition = ivFaultCodeDefinition;
    this.ivFaultCodeStatus = ivFaultCodeStatus;
    this.ivSpecialCarFaultCode = ivSpecialCarFaultCode;
    this.llBt = llBt;
    this.llFaultCodeAppBackground = llFaultCodeAppBackground;
    this.llFaultCodeDefinition = llFaultCodeDefinition;
    this.llFaultCodeStatus = llFaultCodeStatus;
    this.llSpecialCarFaultCode = llSpecialCarFaultCode;
    this.mainLayout = mainLayout;
    this.titleBar = titleBar;
    this.tvFaultCodeAppBackground = tvFaultCodeAppBackground;
    this.tvFaultCodeAppBackgroundValue = tvFaultCodeAppBackgroundValue;
    this.tvFaultCodeDefinition = tvFaultCodeDefinition;
    this.tvFaultCodeDefinitionValue = tvFaultCodeDefinitionValue;
    this.tvFaultCodeStatus = tvFaultCodeStatus;
    this.tvFaultCodeStatusValue = tvFaultCodeStatusValue;
    this.tvSpecialCarFaultCode = tvSpecialCarFaultCode;
    this.tvSpecialCarFaultCodeValue = tvSpecialCarFaultCodeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialCarFaultCodeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the case where no parent is known, so the root is inflated without parent
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialCarFaultCodeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens only in the next step. A non-null
    // parent still provides layout params during inflation. When attachToParent is true, parent
    // must not be null, or addView cannot be called.
    View root = inflater.inflate(R.layout.activity_special_car_fault_code_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialCarFaultCodeDetailsBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when control leaves the labelled block early this still
    // holds the id of the view that was not found.
    int id;
    // The lookups run in the same order as the field declarations. Any null breaks straight to the
    // error path, so later views are not searched. For example, if both btn_freeze_frame and
    // tv_fault_code_status are absent, only btn_freeze_frame is named.
    missingId: {
      id = R.id.btn_fault_query_more;
      AppCompatButton btnFaultQueryMore = ViewBindings.findChildViewById(rootView, id);
      if (btnFaultQueryMore == null) {
        break missingId;
      }

      id = R.id.btn_freeze_frame;
      AppCompatButton btnFreezeFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnFreezeFrame == null) {
        break missingId;
      }

      id = R.id.cl_special_car_fault;
      ConstraintLayout clSpecialCarFault = ViewBindings.findChildViewById(rootView, id);
      if (clSpecialCarFault == null) {
        break missingId;
      }

      id = R.id.iv_fault_code_app_background;
      AppCompatImageView ivFaultCodeAppBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivFaultCodeAppBackground == null) {
        break missingId;
      }

      id = R.id.iv_fault_code_definition;
      AppCompatImageView ivFaultCodeDefinition = ViewBindings.findChildViewById(rootView, id);
      if (ivFaultCodeDefinition == null) {
        break missingId;
      }

      id = R.id.iv_fault_code_status;
      AppCompatImageView ivFaultCodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFaultCodeStatus == null) {
        break missingId;
      }

      id = R.id.iv_special_car_fault_code;
      AppCompatImageView ivSpecialCarFaultCode = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialCarFaultCode == null) {
        break missingId;
      }

      id = R.id.ll_bt;
      LinearLayoutCompat llBt = ViewBindings.findChildViewById(rootView, id);
      if (llBt == null) {
        break missingId;
      }

      id = R.id.ll_fault_code_app_background;
      LinearLayoutCompat llFaultCodeAppBackground = ViewBindings.findChildViewById(rootView, id);
      if (llFaultCodeAppBackground == null) {
        break missingId;
      }

      id = R.id.ll_fault_code_definition;
      LinearLayoutCompat llFaultCodeDefinition = ViewBindings.findChildViewById(rootView, id);
      if (llFaultCodeDefinition == null) {
        break missingId;
      }

      id = R.id.ll_fault_code_status;
      LinearLayoutCompat llFaultCodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (llFaultCodeStatus == null) {
        break missingId;
      }

      id = R.id.ll_special_car_fault_code;
      LinearLayoutCompat llSpecialCarFaultCode = ViewBindings.findChildViewById(rootView, id);
      if (llSpecialCarFaultCode == null) {
        break missingId;
      }

      // The root needs no lookup, so this cast sits between the searches at mainLayout's place in
      // field order and never causes a break.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_fault_code_app_background;
      AppCompatTextView tvFaultCodeAppBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCodeAppBackground == null) {
        break missingId;
      }

      id = R.id.tv_fault_code_app_background_value;
      AppCompatTextView tvFaultCodeAppBackgroundValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCodeAppBackgroundValue == null) {
        break missingId;
      }

      id = R.id.tv_fault_code_definition;
      AppCompatTextView tvFaultCodeDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCodeDefinition == null) {
        break missingId;
      }

      id = R.id.tv_fault_code_definition_value;
      AppCompatTextView tvFaultCodeDefinitionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCodeDefinitionValue == null) {
        break missingId;
      }

      id = R.id.tv_fault_code_status;
      AppCompatTextView tvFaultCodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCodeStatus == null) {
        break missingId;
      }

      id = R.id.tv_fault_code_status_value;
      AppCompatTextView tvFaultCodeStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCodeStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_special_car_fault_code;
      AppCompatTextView tvSpecialCarFaultCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialCarFaultCode == null) {
        break missingId;
      }

      id = R.id.tv_special_car_fault_code_value;
      AppCompatTextView tvSpecialCarFaultCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialCarFaultCodeValue == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast again for the rootView
      // argument, and that object is the same one already held in mainLayout.
      return new ActivitySpecialCarFaultCodeDetailsBinding((ConstraintLayout) rootView,
          btnFaultQueryMore, btnFreezeFrame, clSpecialCarFault, ivFaultCodeAppBackground,
          ivFaultCodeDefinition, ivFaultCodeStatus, ivSpecialCarFaultCode, llBt,
          llFaultCodeAppBackground, llFaultCodeDefinition, llFaultCodeStatus, llSpecialCarFaultCode,
          mainLayout, titleBar, tvFaultCodeAppBackground, tvFaultCodeAppBackgroundValue,
          tvFaultCodeDefinition, tvFaultCodeDefinitionValue, tvFaultCodeStatus,
          tvFaultCodeStatusValue, tvSpecialCarFaultCode, tvSpecialCarFaultCodeValue);
    }
    // Only the break path reaches here. getResourceName gives the package:type/entry form of the
    // last id, which makes the exception text point straight at the missing element in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
