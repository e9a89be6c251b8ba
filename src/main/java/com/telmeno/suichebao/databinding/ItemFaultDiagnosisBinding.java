/*
 * Binds the fault diagnosis item layout: two image views and two text views under a
 * LinearLayoutCompat root. inflate builds the view from the layout and passes it to bind, and bind
 * finds the four children by id in a fixed order. A binding is created only when all four exist.
 * Otherwise bind throws with the name of the first missing id, so no partly bound instance is ever
 * returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemFaultDiagnosisBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivDot;

  @NonNull
  public final AppCompatImageView ivLoadAnim;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ItemFaultDiagnosisBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivDot, @NonNull AppCompatImageView ivLoadAnim,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.ivLoadAnim = ivLoadAnim;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaultDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaultDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the returned view is the item root and its layout params follow the
    // parent. addView then attaches it, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_fault_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaultDiagnosisBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If only tv_status is missing, the first two lookups succeed and id is set to R.id.tv_status.
    // The break then skips tv_title and the constructor, and the message names tv_status.
    missingId: {
      id = R.id.iv_dot;
      AppCompatImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_load_anim;
      AppCompatImageView ivLoadAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadAnim == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFaultDiagnosisBinding((LinearLayoutCompat) rootView, ivDot, ivLoadAnim,
          tvStatus, tvTitle);
    }
    // getResourceName gives the package, type and entry name of the failed id, which makes the
    // exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
