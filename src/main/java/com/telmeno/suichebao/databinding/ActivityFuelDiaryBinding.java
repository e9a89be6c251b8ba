/*
 * Gives typed access to the views of the fuel diary layout. Either inflate overload builds the
 * view tree and passes its root to bind. bind finds each required child by id, binds the nested
 * car header, and only then calls the constructor, so a returned instance never holds a null view.
 * A missing child ends binding with an exception that names its id.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityFuelDiaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound by LayoutHeaderCarBinding.bind inside this class's bind, so a view missing from the
   * header fails there before the later checks here run.
   */
  @NonNull
  public final LayoutHeaderCarBinding headerCar;

  @NonNull
  public final LinearLayoutCompat llNoRefuelingRecords;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvFuelConsumptionRecordHint;

  public ActivityFuelDiaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderCarBinding headerCar, @NonNull LinearLayoutCompat llNoRefuelingRecords,
      @NonNull ConstraintLayout rootContainer, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvFuelConsumptionRecordHint) {
    this.rootView = rootView;
    this.headerCar = headerCar;
    this.llNoRefuelingRecords = llNoRefuelingRecords;
    this.rootContainer = rootContainer;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvFuelConsumptionRecordHint = tvFuelConsumptionRecordHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuelDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuelDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the inflater take layout params from parent,
    // and adding the view is left to the explicit step below. parent must not be null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_fuel_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuelDiaryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the error.
    int id;
    // Lookups run in order, and the first null breaks out with id still set to that view's id. For
    // example, if the title bar is absent, the header, the empty-records container and the list
    // have already been found, and the hint is never looked up.
    missingId: {
      id = R.id.header_car;
      View headerCar = ViewBindings.findChildViewById(rootView, id);
      if (headerCar == null) {
        break missingId;
      }
      LayoutHeaderCarBinding binding_headerCar = LayoutHeaderCarBinding.bind(headerCar);

      id = R.id.ll_no_refueling_records;
      LinearLayoutCompat llNoRefuelingRecords = ViewBindings.findChildViewById(rootView, id);
      if (llNoRefuelingRecords == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any other class throws
      // ClassCastException here instead of producing the missing-id message.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_fuel_consumption_record_hint;
      AppCompatTextView tvFuelConsumptionRecordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelConsumptionRecordHint == null) {
        break missingId;
      }

      return new ActivityFuelDiaryBinding((ConstraintLayout) rootView, binding_headerCar,
          llNoRefuelingRecords, rootContainer, recyclerView, titleBar, tvFuelConsumptionRecordHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
