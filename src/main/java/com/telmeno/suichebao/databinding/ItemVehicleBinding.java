/*
 * Binds the vehicle item layout, a ConstraintLayout root with a LinearLayoutCompat container, two
 * text views and an image view, to typed references. inflate builds R.layout.item_vehicle and
 * delegates to bind. bind resolves riv_background, riv_name, riv_next and riv_vin in that order
 * and then constructs the object. Callers work through the final fields, so no lookup is repeated
 * after binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemVehicleBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to ConstraintLayout; getRoot returns this same instance.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final LinearLayoutCompat rivBackground;

  @NonNull public final AppCompatTextView rivName;

  @NonNull public final AppCompatImageView rivNext;

  @NonNull public final AppCompatTextView rivVin;

  public ItemVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat rivBackground, @NonNull AppCompatTextView rivName,
      @NonNull AppCompatImageView rivNext, @NonNull AppCompatTextView rivVin) {
    this.rootView = rootView;
    this.rivBackground = rivBackground;
    this.rivName = rivName;
    this.rivNext = rivNext;
    this.rivVin = rivVin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, and a true value with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // If riv_next is absent, riv_background and riv_name resolve, the third check breaks with id
    // equal to R.id.riv_next, and riv_vin is never searched.
    missingId: {
      id = R.id.riv_background;
      LinearLayoutCompat rivBackground = ViewBindings.findChildViewById(rootView, id);
      if (rivBackground == null) {
        break missingId;
      }

      id = R.id.riv_name;
      AppCompatTextView rivName = ViewBindings.findChildViewById(rootView, id);
      if (rivName == null) {
        break missingId;
      }

      id = R.id.riv_next;
      AppCompatImageView rivNext = ViewBindings.findChildViewById(rootView, id);
      if (rivNext == null) {
        break missingId;
      }

      id = R.id.riv_vin;
      AppCompatTextView rivVin = ViewBindings.findChildViewById(rootView, id);
      if (rivVin == null) {
        break missingId;
      }

      return new ItemVehicleBinding((ConstraintLayout) rootView, rivBackground, rivName, rivNext,
          rivVin);
    }
    // Turns the leftover ID into its resource name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
