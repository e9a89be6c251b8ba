/*
 * Binds the fault diagnosis details item layout, rooted at a FrameLayout and holding an image
 * view, a LinearLayoutCompat group and four text views. inflate creates the view and hands it to
 * bind, while bind alone can wrap a view inflated elsewhere. bind resolves the six children by id
 * in order and constructs the binding only after every one is found. Callers can therefore use any
 * field without a null check.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemFaultDiagnosisDetailsBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, unlike the LinearLayoutCompat roots of the other item
   * bindings, and getRoot returns it with that type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivFailureLevel;

  @NonNull
  public final LinearLayoutCompat llLevel;

  @NonNull
  public final AppCompatTextView tvFailureContent;

  @NonNull
  public final AppCompatTextView tvFailureLevel;

  @NonNull
  public final AppCompatTextView tvFailureType;

  @NonNull
  public final AppCompatTextView tvFaultCodeVariate;

  public ItemFaultDiagnosisDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivFailureLevel, @NonNull LinearLayoutCompat llLevel,
      @NonNull AppCompatTextView tvFailureContent, @NonNull AppCompatTextView tvFailureLevel,
      @NonNull AppCompatTextView tvFailureType, @NonNull AppCompatTextView tvFaultCodeVariate) {
    this.rootView = rootView;
    this.ivFailureLevel = ivFailureLevel;
    this.llLevel = llLevel;
    this.tvFailureContent = tvFailureContent;
    this.tvFailureLevel = tvFailureLevel;
    this.tvFailureType = tvFailureType;
    this.tvFaultCodeVariate = tvFaultCodeVariate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaultDiagnosisDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaultDiagnosisDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that bind receives the inflated root, not the parent.
    // The parent still sets the layout params, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_fault_diagnosis_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaultDiagnosisDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in order: iv_failure_level, ll_level, then the four text views. The first
    // failure ends the block and leaves its id for the message below.
    missingId: {
      id = R.id.iv_failure_level;
      AppCompatImageView ivFailureLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivFailureLevel == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayoutCompat llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.tv_failure_content;
      AppCompatTextView tvFailureContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureContent == null) {
        break missingId;
      }

      id = R.id.tv_failure_level;
      AppCompatTextView tvFailureLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureLevel == null) {
        break missingId;
      }

      id = R.id.tv_failure_type;
      AppCompatTextView tvFailureType = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureType == null) {
        break missingId;
      }

      id = R.id.tv_fault_code_variate;
      AppCompatTextView tvFaultCodeVariate = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCodeVariate == null) {
        break missingId;
      }

      // Four parameters share the AppCompatTextView type, so their order must match the
      // constructor's exactly, or views would be swapped without a compile error. The cast
      // requires a FrameLayout root.
      return new ItemFaultDiagnosisDetailsBinding((FrameLayout) rootView, ivFailureLevel, llLevel,
          tvFailureContent, tvFailureLevel, tvFailureType, tvFaultCodeVariate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
