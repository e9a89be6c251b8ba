/*
 * Gives typed access to the fault diagnosis verification screen: a ConstraintLayout root with a
 * FrameLayout, a LinearLayoutCompat, a RecyclerView and a TitleBar. Both inflate overloads inflate
 * activity_verification_fault_diagnosis and pass the root to bind. bind resolves the four children
 * in a fixed order and builds the instance only when all are found; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityVerificationFaultDiagnosisBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flViewFrozenFrame;

  @NonNull
  public final LinearLayoutCompat llBt;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TitleBar titleBar;

  public ActivityVerificationFaultDiagnosisBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flViewFrozenFrame, @NonNull LinearLayoutCompat llBt,
      @NonNull RecyclerView recyclerview, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.flViewFrozenFrame = flViewFrozenFrame;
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
  public static ActivityVerificationFaultDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationFaultDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verification_fault_diagnosis, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly;
    // the one-argument overload avoids this by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationFaultDiagnosisBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_view_frozen_frame;
      // findChildViewById searches below rootView, so the lookups match descendants of the root
      // rather than the root itself.
      FrameLayout flViewFrozenFrame = ViewBindings.findChildViewById(rootView, id);
      if (flViewFrozenFrame == null) {
        break missingId;
      }

      id = R.id.ll_bt;
      LinearLayoutCompat llBt = ViewBindings.findChildViewById(rootView, id);
      if (llBt == null) {
        break missingId;
      }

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

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityVerificationFaultDiagnosisBinding((ConstraintLayout) rootView,
          flViewFrozenFrame, llBt, recyclerview, titleBar);
    }
    // If several views are absent, only the first in lookup order is named, since the block breaks
    // out at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
