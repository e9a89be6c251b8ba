/*
 * Binds the vehicle-model list item layout, a ConstraintLayout root with one image view and one
 * text view, to typed references. Both inflate overloads finish in bind, which resolves ir_next
 * before tv_vehicle_model_name. Only then does it construct the object whose final fields callers
 * use.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemVehicleModelListBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView irNext;

  @NonNull public final AppCompatTextView tvVehicleModelName;

  public ItemVehicleModelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView irNext, @NonNull AppCompatTextView tvVehicleModelName) {
    this.rootView = rootView;
    this.irNext = irNext;
    this.tvVehicleModelName = tvVehicleModelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleModelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleModelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The manual addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_vehicle_model_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleModelListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id is updated before each lookup, so a layout lacking tv_vehicle_model_name breaks with that
    // ID. If both views are absent, ir_next is reported first.
    missingId: {
      id = R.id.ir_next;
      AppCompatImageView irNext = ViewBindings.findChildViewById(rootView, id);
      if (irNext == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_model_name;
      AppCompatTextView tvVehicleModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleModelName == null) {
        break missingId;
      }

      return new ItemVehicleModelListBinding((ConstraintLayout) rootView, irNext,
          tvVehicleModelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
