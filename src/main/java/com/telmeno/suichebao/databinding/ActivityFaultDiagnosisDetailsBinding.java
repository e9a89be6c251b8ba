/*
 * Holds typed references to every view in the fault-diagnosis details layout, so callers never
 * look views up themselves. Both inflate overloads create the view tree and pass it to bind. bind
 * finds each of the seventeen children by id and hands them all, with the root, to the
 * constructor. Every field is fixed once bound, so the binding stays valid only for as long as
 * that same view tree is in use.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityFaultDiagnosisDetailsBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind casts the root to this type, so the layout's top view
   * must be a LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnFaultQueryMore;

  /**
   * A Guideline only positions other views and shows no content, but bind still requires it, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivFailureLevel;

  @NonNull
  public final LinearLayoutCompat llFailureLevel;

  @NonNull
  public final LinearLayoutCompat llFaultProposedMaintenance;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvFailureLevel;

  @NonNull
  public final AppCompatTextView tvFailureLevelContent;

  @NonNull
  public final AppCompatTextView tvFaultBgKnowledge;

  @NonNull
  public final AppCompatTextView tvFaultCodeColon;

  @NonNull
  public final AppCompatTextView tvFaultCodeVariateContent;

  @NonNull
  public final AppCompatTextView tvFaultDefinition;

  @NonNull
  public final AppCompatTextView tvFaultFailureDescription;

  @NonNull
  public final AppCompatTextView tvFaultFaultCause;

  @NonNull
  public final AppCompatTextView tvFaultProposedMaintenance;

  @NonNull
  public final AppCompatTextView tvReportMake;

  @NonNull
  public final AppCompatTextView tvReportMakeContent;

  /**
   * Stores the views exactly as given, with no null check and no check that they sit under
   * rootView; bind is the path that guarantees both.
   */
  public ActivityFaultDiagnosisDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnFaultQueryMore, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivFailureLevel, @NonNull LinearLayoutCompat llFailureLevel,
      @NonNull LinearLayoutCompat llFaultProposedMaintenance, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvFailureLevel, @NonNull AppCompatTextView tvFailureLevelContent,
      @NonNull AppCompatTextView tvFaultBgKnowledge, @NonNull AppCompatTextView tvFaultCodeColon,
      @NonNull AppCompatTextView tvFaultCodeVariateContent,
      @NonNull AppCompatTextView tvFaultDefinition,
      @NonNull AppCompatTextView tvFaultFailureDescription,
      @NonNull AppCompatTextView tvFaultFaultCause,
      @NonNull AppCompatTextView tvFaultProposedMaintenance, @NonNull AppCompatTextView tvReportMake,
      @NonNull AppCompatTextView tvReportMakeContent) {
    this.rootView = rootView;
    this.btnFaultQueryMore = btnFaultQueryMore;
    this.guideline = guideline;
    this.ivFailureLevel = ivFailureLevel;
    this.llFailureLevel = llFailureLevel;
    this.llFaultProposedMaintenance = llFaultProposedMaintenance;
    this.titleBar = titleBar;
    this.tvFailureLevel = tvFailureLevel;
    this.tvFailureLevelContent = tvFailureLevelContent;
    this.tvFaultBgKnowledge = tvFaultBgKnowledge;
    this.tvFaultCodeColon = tvFaultCodeColon;
    this.tvFaultCodeVariateContent = tvFaultCodeVariateContent;
    this.tvFaultDefinition = tvFaultDefinition;
    this.tvFaultFailureDescription = tvFaultFailureDescription;
    this.tvFaultFaultCause = tvFaultFaultCause;
    this.tvFaultProposedMaintenance = tvFaultProposedMaintenance;
    this.tvReportMake = tvReportMake;
    this.tvReportMakeContent = tvReportMakeContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the top of the bound tree; this is the view to attach or display, and every field is
    // a descendant of it.
    return rootView;
  }

  @NonNull
  public static ActivityFaultDiagnosisDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any parent type, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaultDiagnosisDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true; the parent is still
    // passed so the root gets layout params suited to that parent, and attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_fault_diagnosis_details, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here. The view is added
      // before bind runs, so if bind then throws, the root has already been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaultDiagnosisDetailsBinding bind(@NonNull View rootView) {
    // Resolves each required child; on the first missing one, breaks out with its id.
    int id;
    // Every failed lookup leaves this labeled block by the same route: break skips the return and
    // falls through to the error path, with id still holding the id just tried.
    missingId: {
      id = R.id.btn_fault_query_more;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // Its generic result is cast to the declared type, so a view with this id but of another
      // class throws ClassCastException here instead of yielding null.
      AppCompatButton btnFaultQueryMore = ViewBindings.findChildViewById(rootView, id);
      if (btnFaultQueryMore == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_failure_level;
      AppCompatImageView ivFailureLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivFailureLevel == null) {
        break missingId;
      }

      id = R.id.ll_failure_level;
      LinearLayoutCompat llFailureLevel = ViewBindings.findChildViewById(rootView, id);
      if (llFailureLevel == null) {
        break missingId;
      }

      id = R.id.ll_fault_proposed_maintenance;
      LinearLayoutCompat llFaultProposedMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (llFaultProposedMaintenance == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_failure_level;
      AppCompatTextView tvFailureLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureLevel == null) {
        break missingId;
      }

      id = R.id.tv_failure_level_content;
      AppCompatTextView tvFailureLevelContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureLevelContent == null) {
        break missingId;
      }

      id = R.id.tv_fault_bg_knowledge;
      AppCompatTextView tvFaultBgKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultBgKnowledge == null) {
        break missingId;
      }

      id = R.id.tv_fault_code_colon;
      AppCompatTextView tvFaultCodeColon = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCodeColon == null) {
        break missingId;
      }

      id = R.id.tv_fault_code_variate_content;
      AppCompatTextView tvFaultCodeVariateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCodeVariateContent == null) {
        break missingId;
      }

      id = R.id.tv_fault_definition;
      AppCompatTextView tvFaultDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultDefinition == null) {
        break missingId;
      }

      id = R.id.tv_fault_failure_description;
      AppCompatTextView tvFaultFailureDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultFailureDescription == null) {
        break missingId;
      }

      id = R.id.tv_fault_fault_cause;
      AppCompatTextView tvFaultFaultCause = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultFaultCause == null) {
        break missingId;
      }

      id = R.id.tv_fault_proposed_maintenance;
      AppCompatTextView tvFaultProposedMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultProposedMaintenance == null) {
        break missingId;
      }

      id = R.id.tv_report_make;
      AppCompatTextView tvReportMake = ViewBindings.findChildViewById(rootView, id);
      if (tvReportMake == null) {
        break missingId;
      }

      id = R.id.tv_report_make_content;
      AppCompatTextView tvReportMakeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReportMakeContent == null) {
        break missingId;
      }

      // Reached only when all seventeen children were found. The root is cast last, so a root that
      // is not a LinearLayoutCompat passes every missing-view check and only then fails with
      // ClassCastException.
      return new ActivityFaultDiagnosisDetailsBinding((LinearLayoutCompat) rootView,
          btnFaultQueryMore, guideline, ivFailureLevel, llFailureLevel, llFaultProposedMaintenance,
          titleBar, tvFailureLevel, tvFailureLevelContent, tvFaultBgKnowledge, tvFaultCodeColon,
          tvFaultCodeVariateContent, tvFaultDefinition, tvFaultFailureDescription, tvFaultFaultCause,
          tvFaultProposedMaintenance, tvReportMake, tvReportMakeContent);
    }
    // Example: if btn_fault_query_more is found but guideline is not, id still holds
    // R.id.guideline, and getResourceName turns it into its full package:id/guideline name. Only
    // the first missing id is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as null, so a caller never receives a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
