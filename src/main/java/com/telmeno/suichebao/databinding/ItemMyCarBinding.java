/*
 * Holds typed references into the item_my_car layout: a ConstraintLayout root with a background
 * image, a selection icon, and text views for the car name and VIN. Callers get an instance from
 * inflate or by passing an already-inflated view to bind. bind checks iv_car_bg, iv_select,
 * tv_car_name and tv_vin in that order and throws on the first one missing.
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

public final class ItemMyCarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView carBackground;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final AppCompatTextView carName;

  @NonNull
  public final AppCompatTextView vin;

  public ItemMyCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView carBackground, @NonNull AppCompatImageView selectIcon,
      @NonNull AppCompatTextView carName, @NonNull AppCompatTextView vin) {
    this.rootView = rootView;
    this.carBackground = carBackground;
    this.selectIcon = selectIcon;
    this.carName = carName;
    this.vin = vin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root receives layout params suited to it.
    // Attaching is deferred so the returned view is the item root, not the parent.
    View root = inflater.inflate(R.layout.item_my_car, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for a goto: any failed lookup jumps past the constructor to the
    // error code, carrying the failing ID in id.
    missingId: {
      id = R.id.iv_car_bg;
      AppCompatImageView carBackground = ViewBindings.findChildViewById(rootView, id);
      if (carBackground == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tv_car_name;
      AppCompatTextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.tv_vin;
      AppCompatTextView vin = ViewBindings.findChildViewById(rootView, id);
      if (vin == null) {
        break missingId;
      }

      // All four children were found. Casting the root requires the layout to be rooted in a
      // ConstraintLayout.
      return new ItemMyCarBinding((ConstraintLayout) rootView, carBackground, selectIcon, carName,
          vin);
    }
    // For example, if only tv_vin is absent, id still holds R.id.tv_vin, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
