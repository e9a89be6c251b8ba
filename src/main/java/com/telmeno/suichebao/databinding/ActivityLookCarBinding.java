/*
 * Binds the activity_look_car layout, a ConstraintLayout root with text fields, single-select
 * fields, a confirm button and a TitleBar, to typed final fields. inflate builds
 * R.layout.activity_look_car detached and passes its root to bind. bind resolves sixteen required
 * children in a fixed order and, when every one is found, passes them with the cast root to the
 * constructor, which only stores them. Any absent child ends the lookup and raises
 * NullPointerException carrying that child's resource name.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;
import com.telmeno.suichebao.ui.widget.form.EditTextWithTitle;
import com.telmeno.suichebao.ui.widget.form.SingleSelectTextWithTitle;

public final class ActivityLookCarBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final EditTextWithTitle carNameField;

  @NonNull
  public final EditTextWithTitle chassisDriveField;

  @NonNull
  public final EditTextWithTitle displacementField;

  @NonNull
  public final EditTextWithTitle emissionStandardField;

  @NonNull
  public final EditTextWithTitle engineTypeField;

  /**
   * A SingleSelectTextWithTitle, although its id ewt_fuel_oil_label carries the same prefix as the
   * EditTextWithTitle fields; the lookup follows the field type, so the view under that id must be
   * a SingleSelectTextWithTitle.
   */
  @NonNull
  public final SingleSelectTextWithTitle fuelOilLabelSelector;

  @NonNull
  public final EditTextWithTitle levelField;

  @NonNull
  public final EditTextWithTitle transmissionTypeField;

  @NonNull
  public final EditTextWithTitle vehicleTypeField;

  @NonNull
  public final EditTextWithTitle vinField;

  @NonNull
  public final AppCompatImageView titleEditImageView;

  /**
   * A LinearLayoutCompat found under ll_content; it is a child of the root, not the root itself,
   * which is a ConstraintLayout.
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final SingleSelectTextWithTitle brandSelector;

  @NonNull
  public final SingleSelectTextWithTitle yearTypeSelector;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the seventeen views as given; it performs no lookups or null checks, which bind does
   * before calling it.
   */
  public ActivityLookCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull EditTextWithTitle carNameField,
      @NonNull EditTextWithTitle chassisDriveField, @NonNull EditTextWithTitle displacementField,
      @NonNull EditTextWithTitle emissionStandardField, @NonNull EditTextWithTitle engineTypeField,
      @NonNull SingleSelectTextWithTitle fuelOilLabelSelector, @NonNull EditTextWithTitle levelField,
      @NonNull EditTextWithTitle transmissionTypeField, @NonNull EditTextWithTitle vehicleTypeField,
      @NonNull EditTextWithTitle vinField, @NonNull AppCompatImageView titleEditImageView,
      @NonNull LinearLayoutCompat contentLayout,
      @NonNull SingleSelectTextWithTitle brandSelector,
      @NonNull SingleSelectTextWithTitle yearTypeSelector, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.carNameField = carNameField;
    this.chassisDriveField = chassisDriveField;
    this.displacementField = displacementField;
    this.emissionStandardField = emissionStandardField;
    this.engineTypeField = engineTypeField;
    this.fuelOilLabelSelector = fuelOilLabelSelector;
    this.levelField = levelField;
    this.transmissionTypeField = transmissionTypeField;
    this.vehicleTypeField = vehicleTypeField;
    this.vinField = vinField;
    this.titleEditImageView = titleEditImageView;
    this.contentLayout = contentLayout;
    this.brandSelector = brandSelector;
    this.yearTypeSelector = yearTypeSelector;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout's own root for bind to cast; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_look_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookCarBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id names exactly the
    // child that was not found.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.ewt_car_name;
      EditTextWithTitle carNameField = ViewBindings.findChildViewById(rootView, id);
      if (carNameField == null) {
        break missingId;
      }

      id = R.id.ewt_chassis_drive;
      EditTextWithTitle chassisDriveField = ViewBindings.findChildViewById(rootView, id);
      if (chassisDriveField == null) {
        break missingId;
      }

      id = R.id.ewt_displacement;
      EditTextWithTitle displacementField = ViewBindings.findChildViewById(rootView, id);
      if (displacementField == null) {
        break missingId;
      }

      id = R.id.ewt_emission_standard;
      EditTextWithTitle emissionStandardField = ViewBindings.findChildViewById(rootView, id);
      if (emissionStandardField == null) {
        break missingId;
      }

      id = R.id.ewt_engine_type;
      EditTextWithTitle engineTypeField = ViewBindings.findChildViewById(rootView, id);
      if (engineTypeField == null) {
        break missingId;
      }

      // Example: if the view under ewt_fuel_oil_label is of another class, this line throws
      // ClassCastException; if it is absent, the block breaks here with id equal to
      // R.id.ewt_fuel_oil_label, and the remaining nine lookups never run.
      id = R.id.ewt_fuel_oil_label;
      SingleSelectTextWithTitle fuelOilLabelSelector = ViewBindings.findChildViewById(rootView, id);
      if (fuelOilLabelSelector == null) {
        break missingId;
      }

      id = R.id.ewt_level;
      EditTextWithTitle levelField = ViewBindings.findChildViewById(rootView, id);
      if (levelField == null) {
        break missingId;
      }

      id = R.id.ewt_transmission_type;
      EditTextWithTitle transmissionTypeField = ViewBindings.findChildViewById(rootView, id);
      if (transmissionTypeField == null) {
        break missingId;
      }

      id = R.id.ewt_vehicle_type;
      EditTextWithTitle vehicleTypeField = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeField == null) {
        break missingId;
      }

      id = R.id.ewt_vin;
      EditTextWithTitle vinField = ViewBindings.findChildViewById(rootView, id);
      if (vinField == null) {
        break missingId;
      }

      id = R.id.iv_title_edit;
      AppCompatImageView titleEditImageView = ViewBindings.findChildViewById(rootView, id);
      if (titleEditImageView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.swt_brand;
      SingleSelectTextWithTitle brandSelector = ViewBindings.findChildViewById(rootView, id);
      if (brandSelector == null) {
        break missingId;
      }

      id = R.id.swt_year_type;
      SingleSelectTextWithTitle yearTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (yearTypeSelector == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children were found, so a wrong
      // root class surfaces as ClassCastException only when every child id resolves.
      return new ActivityLookCarBinding((ConstraintLayout) rootView, confirmButton, carNameField,
          chassisDriveField, displacementField, emissionStandardField, engineTypeField,
          fuelOilLabelSelector, levelField, transmissionTypeField, vehicleTypeField, vinField,
          titleEditImageView, contentLayout, brandSelector, yearTypeSelector, titleBar);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing ll_content
    // is reported with a name ending in id/ll_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
