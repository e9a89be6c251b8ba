/*
 * Ties the diagnosis-result layout's views to typed fields: a button, two linear sections, a list,
 * a title bar and a result text. Both inflate overloads lead into bind. bind finds each child
 * under the root by id and builds the binding, or throws with the name of the first id it cannot
 * find. The root must be a LinearLayoutCompat. The binding only exposes the sections and never
 * sets which of them is visible.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityFaultDiagnosisResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnFaultDetails;

  /**
   * bind requires this section to be present, and likewise llNoMalfunction. The id lookup finds
   * views whatever their visibility, so a hidden section still satisfies it.
   */
  @NonNull
  public final LinearLayoutCompat llDiagnosisResult;

  @NonNull
  public final LinearLayoutCompat llNoMalfunction;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvDiagnosisResult;

  public ActivityFaultDiagnosisResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnFaultDetails, @NonNull LinearLayoutCompat llDiagnosisResult,
      @NonNull LinearLayoutCompat llNoMalfunction, @NonNull RecyclerView recyclerview,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvDiagnosisResult) {
    this.rootView = rootView;
    this.btnFaultDetails = btnFaultDetails;
    this.llDiagnosisResult = llDiagnosisResult;
    this.llNoMalfunction = llNoMalfunction;
    this.recyclerview = recyclerview;
    this.titleBar = titleBar;
    this.tvDiagnosisResult = tvDiagnosisResult;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaultDiagnosisResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root keeps no parent-specific layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaultDiagnosisResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than the parent, and bind always receives the right view.
    View root = inflater.inflate(R.layout.activity_fault_diagnosis_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaultDiagnosisResultBinding bind(@NonNull View rootView) {
    // Resolves each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: with both
      // btn_fault_details and tv_diagnosis_result absent, only btn_fault_details is named.
      id = R.id.btn_fault_details;
      AppCompatButton btnFaultDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnFaultDetails == null) {
        break missingId;
      }

      id = R.id.ll_diagnosis_result;
      LinearLayoutCompat llDiagnosisResult = ViewBindings.findChildViewById(rootView, id);
      if (llDiagnosisResult == null) {
        break missingId;
      }

      id = R.id.ll_no_malfunction;
      LinearLayoutCompat llNoMalfunction = ViewBindings.findChildViewById(rootView, id);
      if (llNoMalfunction == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // findChildViewById returns null both when the id is absent and when the root has no
      // children, so either case ends at the missing-view error.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis_result;
      AppCompatTextView tvDiagnosisResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosisResult == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root of the wrong type fails
      // here with ClassCastException, not with the missing-view message.
      return new ActivityFaultDiagnosisResultBinding((LinearLayoutCompat) rootView, btnFaultDetails,
          llDiagnosisResult, llNoMalfunction, recyclerview, titleBar, tvDiagnosisResult);
    }
    // id is whichever lookup failed last, e.g. R.id.title_bar if everything before it was found,
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
