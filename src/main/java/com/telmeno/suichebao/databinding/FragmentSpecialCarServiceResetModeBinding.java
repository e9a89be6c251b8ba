/*
 * Binds fragment_special_car_service_reset_mode: a LinearLayoutCompat root with one RecyclerView
 * found by rv_common. Both inflate overloads lead to bind, which returns the binding or throws a
 * NullPointerException naming rv_common when that view is absent.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class FragmentSpecialCarServiceResetModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvCommon;

  public FragmentSpecialCarServiceResetModeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvCommon) {
    this.rootView = rootView;
    this.rvCommon = rvCommon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialCarServiceResetModeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialCarServiceResetModeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. Attaching is done by addView when
    // attachToParent is true, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_special_car_service_reset_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialCarServiceResetModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      RecyclerView rvCommon = ViewBindings.findChildViewById(rootView, R.id.rv_common);
      if (rvCommon == null) {
        id = R.id.rv_common;
        break missingId;
      }

      // The cast to LinearLayoutCompat throws ClassCastException if the root has another type.
      return new FragmentSpecialCarServiceResetModeBinding((LinearLayoutCompat) rootView, rvCommon);
    }
    // The message gives the full resource name, ending in :id/rv_common.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
