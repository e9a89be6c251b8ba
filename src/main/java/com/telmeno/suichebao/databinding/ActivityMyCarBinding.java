/*
 * Binds the activity_my_car layout: an add-car button, a RecyclerView for choosing a car and a
 * title bar under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind
 * resolves the three children by id in order and returns a holder of final references, or throws,
 * naming the first id it could not find.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityMyCarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddCar;

  @NonNull
  public final RecyclerView rvSelectCar;

  @NonNull
  public final TitleBar titleBar;

  public ActivityMyCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddCar, @NonNull RecyclerView rvSelectCar,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnAddCar = btnAddCar;
    this.rvSelectCar = rvSelectCar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added manually, so passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_my_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The add-car button is checked before the list and the title bar. If several are missing,
      // the error names btn_add_car.
      id = R.id.btn_add_car;
      AppCompatButton btnAddCar = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCar == null) {
        break missingId;
      }

      id = R.id.rv_select_car;
      RecyclerView rvSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectCar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type raises
      // ClassCastException here.
      return new ActivityMyCarBinding((ConstraintLayout) rootView, btnAddCar, rvSelectCar,
          titleBar);
    }
    // For example, if rv_select_car is absent, id still holds it, and the message ends with a
    // resource name of the form package:id/rv_select_car.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
