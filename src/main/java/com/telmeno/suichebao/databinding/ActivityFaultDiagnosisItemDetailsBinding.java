/*
 * Binds the layout for one fault item's details, which holds a title bar, a list and a row of two
 * controls, into typed view fields. inflate builds the view tree and hands it to bind. bind looks
 * up the five children by id in a fixed order. It either returns a fully populated binding or
 * throws with the name of the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityFaultDiagnosisItemDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnClearFaultCode;

  /**
   * Declared as AppCompatTextView, so the view with this id must be a text view or a subclass of
   * one; any other class makes bind fail with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnViewFrozenFrame;

  @NonNull
  public final LinearLayoutCompat llBt;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TitleBar titleBar;

  public ActivityFaultDiagnosisItemDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnClearFaultCode, @NonNull AppCompatTextView btnViewFrozenFrame,
      @NonNull LinearLayoutCompat llBt, @NonNull RecyclerView recyclerview,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnClearFaultCode = btnClearFaultCode;
    this.btnViewFrozenFrame = btnViewFrozenFrame;
    this.llBt = llBt;
    this.recyclerview = recyclerview;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaultDiagnosisItemDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params are not built for any parent and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaultDiagnosisItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the view is added only by addView when
    // attachToParent is true, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_fault_diagnosis_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaultDiagnosisItemDetailsBinding bind(@NonNull View rootView) {
    // Resolves each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_clear_fault_code;
      AppCompatButton btnClearFaultCode = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFaultCode == null) {
        break missingId;
      }

      id = R.id.btn_view_frozen_frame;
      AppCompatTextView btnViewFrozenFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnViewFrozenFrame == null) {
        break missingId;
      }

      id = R.id.ll_bt;
      LinearLayoutCompat llBt = ViewBindings.findChildViewById(rootView, id);
      if (llBt == null) {
        break missingId;
      }

      // Ids such as recyclerview and title_bar are shared with other layouts; the lookup searches
      // only under this rootView, so same-named views elsewhere are never picked up.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not a
      // ConstraintLayout gets past the missing-view checks and fails here.
      return new ActivityFaultDiagnosisItemDetailsBinding((ConstraintLayout) rootView,
          btnClearFaultCode, btnViewFrozenFrame, llBt, recyclerview, titleBar);
    }
    // If only recyclerview is absent, id is R.id.recyclerview when the break fires, and that
    // entry's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
