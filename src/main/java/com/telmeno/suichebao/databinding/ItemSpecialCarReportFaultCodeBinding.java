/*
 * Binds the fault-code item layout to typed view references. inflate builds the tree from
 * R.layout.item_special_car_report_fault_code and hands its root to bind. bind finds seven child
 * views by ID and passes them, with the root, to the constructor. The object holds only final
 * references, so views are found once and then reached through the public fields. Calling bind on
 * a root that is already inflated gives the same kind of object without inflating anything.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemSpecialCarReportFaultCodeBinding implements ViewBinding {
  /**
   * Root of the item layout. bind casts whatever view it receives to ConstraintLayout, so a root
   * of another type throws ClassCastException before the constructor runs.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final LinearLayoutCompat llFaultCodeDefinition;

  @NonNull public final LinearLayoutCompat llFaultCodeStatus;

  @NonNull public final AppCompatTextView tvFaultCodeDefinitionTitle;

  @NonNull public final AppCompatTextView tvFaultCodeDefinitionValue;

  @NonNull public final AppCompatTextView tvFaultCodeStatusTitle;

  @NonNull public final AppCompatTextView tvFaultCodeStatusValue;

  @NonNull public final AppCompatTextView tvSpecialCarFaultCode;

  public ItemSpecialCarReportFaultCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llFaultCodeDefinition,
      @NonNull LinearLayoutCompat llFaultCodeStatus,
      @NonNull AppCompatTextView tvFaultCodeDefinitionTitle,
      @NonNull AppCompatTextView tvFaultCodeDefinitionValue,
      @NonNull AppCompatTextView tvFaultCodeStatusTitle,
      @NonNull AppCompatTextView tvFaultCodeStatusValue,
      @NonNull AppCompatTextView tvSpecialCarFaultCode) {
    this.rootView = rootView;
    this.llFaultCodeDefinition = llFaultCodeDefinition;
    this.llFaultCodeStatus = llFaultCodeStatus;
    this.tvFaultCodeDefinitionTitle = tvFaultCodeDefinitionTitle;
    this.tvFaultCodeDefinitionValue = tvFaultCodeDefinitionValue;
    this.tvFaultCodeStatusTitle = tvFaultCodeStatusTitle;
    this.tvFaultCodeStatusValue = tvFaultCodeStatusValue;
    this.tvSpecialCarFaultCode = tvSpecialCarFaultCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialCarReportFaultCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialCarReportFaultCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters; attaching is always
    // done by hand below. When attachToParent is true the parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_special_car_report_fault_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialCarReportFaultCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the view that was
    // absent. For example, if ll_fault_code_definition exists but ll_fault_code_status does not,
    // the second check breaks and the message names ll_fault_code_status.
    missingId: {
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

      id = R.id.tv_fault_code_definition_title;
      AppCompatTextView tvFaultCodeDefinitionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCodeDefinitionTitle == null) {
        break missingId;
      }

      id = R.id.tv_fault_code_definition_value;
      AppCompatTextView tvFaultCodeDefinitionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCodeDefinitionValue == null) {
        break missingId;
      }

      id = R.id.tv_fault_code_status_title;
      AppCompatTextView tvFaultCodeStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCodeStatusTitle == null) {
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

      return new ItemSpecialCarReportFaultCodeBinding((ConstraintLayout) rootView,
          llFaultCodeDefinition, llFaultCodeStatus, tvFaultCodeDefinitionTitle,
          tvFaultCodeDefinitionValue, tvFaultCodeStatusTitle, tvFaultCodeStatusValue,
          tvSpecialCarFaultCode);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
