/*
 * Binds the view_trip_one layout: its LinearLayoutCompat root and the views its users touch.
 * bind() looks each one up by id and throws naming the first one missing.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.widget.dashboard.ArcGapDashBoardView;

/**
 * Only bind creates instances, through the private constructor, so every field is non-null; one
 * field is a nested binding rather than a view.
 */
public final class ViewTripOneBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  /**
   * Shares its type with speedDashboard; the two are told apart only by the ids rev_dashboard and
   * speed_dashboard, so swapping those ids in the layout swaps which gauge each field drives.
   */
  public final ArcGapDashBoardView revDashboard;

  public final ArcGapDashBoardView speedDashboard;

  /**
   * Binding for the included temperature layout, built in bind from the view with id
   * layout_temperature; its inner views are reached through this object, not through fields here.
   */
  public final TemperatureAnimationLayoutBinding layoutTemperature;

  public final AppCompatTextView tvSumTime;

  public final AppCompatTextView tvMileage;

  public final FrameLayout tripStateContainer;

  public final RelativeLayout reTripState;

  public final AppCompatImageView ivTripState;

  public final AppCompatTextView tvTripState;

  /**
   * Parameter order must match the call at the end of bind; several parameters share a type, so a
   * swap still compiles but binds the wrong views.
   */
  private ViewTripOneBinding(LinearLayoutCompat rootView, ArcGapDashBoardView revDashboard, ArcGapDashBoardView speedDashboard, TemperatureAnimationLayoutBinding layoutTemperature, AppCompatTextView tvSumTime, AppCompatTextView tvMileage, FrameLayout tripStateContainer, RelativeLayout reTripState, AppCompatImageView ivTripState, AppCompatTextView tvTripState) {
    this.rootView = rootView;
    this.revDashboard = revDashboard;
    this.speedDashboard = speedDashboard;
    this.layoutTemperature = layoutTemperature;
    this.tvSumTime = tvSumTime;
    this.tvMileage = tvMileage;
    this.tripStateContainer = tripStateContainer;
    this.reTripState = reTripState;
    this.ivTripState = ivTripState;
    this.tvTripState = tvTripState;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ViewTripOneBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout's root gets no parent-based layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  public static ViewTripOneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false even when attaching, so the inflater returns the layout's own root
    // rather than the parent, while the parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.view_trip_one, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewTripOneBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.rev_dashboard;
      ArcGapDashBoardView revDashboard = ViewBindings.findChildViewById(rootView, id);
      if (revDashboard == null) {
        break missingId;
      }

      id = R.id.speed_dashboard;
      ArcGapDashBoardView speedDashboard = ViewBindings.findChildViewById(rootView, id);
      if (speedDashboard == null) {
        break missingId;
      }

      id = R.id.layout_temperature;
      // The include's root is found as a plain View, since it is only handed on to the nested
      // binding's bind.
      View layoutTemperature = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemperature == null) {
        break missingId;
      }
      // Runs before tv_sum_time is looked up, so any exception thrown by the nested bind surfaces
      // in place of this method's own message and stops the remaining lookups.
      TemperatureAnimationLayoutBinding binding_layoutTemperature = TemperatureAnimationLayoutBinding.bind(layoutTemperature);

      id = R.id.tv_sum_time;
      AppCompatTextView tvSumTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSumTime == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      AppCompatTextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      // The trip-state views are looked up container first, then re_trip_state, iv_trip_state and
      // tv_trip_state; only the first missing one is reported.
      id = R.id.trip_state_container;
      FrameLayout tripStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripStateContainer == null) {
        break missingId;
      }

      id = R.id.re_trip_state;
      RelativeLayout reTripState = ViewBindings.findChildViewById(rootView, id);
      if (reTripState == null) {
        break missingId;
      }

      id = R.id.iv_trip_state;
      AppCompatImageView ivTripState = ViewBindings.findChildViewById(rootView, id);
      if (ivTripState == null) {
        break missingId;
      }

      id = R.id.tv_trip_state;
      AppCompatTextView tvTripState = ViewBindings.findChildViewById(rootView, id);
      if (tvTripState == null) {
        break missingId;
      }

      // The cast runs only after every lookup and the nested bind succeed; a root of another type
      // throws ClassCastException.
      return new ViewTripOneBinding((LinearLayoutCompat) rootView, revDashboard, speedDashboard, binding_layoutTemperature, tvSumTime, tvMileage, tripStateContainer, reTripState, ivTripState, tvTripState);
    }
    // With both dashboards found but layout_temperature missing, id stays R.id.layout_temperature,
    // the message ends in id/layout_temperature, and neither the nested bind nor the later lookups
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
