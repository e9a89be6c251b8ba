/*
 * Binds the view_trip_two layout: its LinearLayoutCompat root and the views its users touch.
 * bind() looks each one up by id and throws naming the first one missing.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.widget.dashboard.ArcGapDashBoardView;

/**
 * Only bind creates instances, through the private constructor, so all fifteen view fields are
 * non-null.
 */
public final class ViewTripTwoBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  /**
   * Shares its type with revGauge; the two differ only by the ids speed_gauge and rev_gauge, so
   * swapping those ids in the layout swaps which gauge each field drives.
   */
  public final ArcGapDashBoardView speedGauge;

  public final ArcGapDashBoardView revGauge;

  /**
   * Eleven fields from here on, down to minTemperatureText, are AppCompatTextView, so each is
   * identified only by the id bind looks up for it.
   */
  public final AppCompatTextView sumTimeText;

  public final AppCompatTextView mileageText;

  public final AppCompatTextView startTimeText;

  public final AppCompatTextView idleTimeText;

  public final AppCompatTextView averageSpeedText;

  public final AppCompatTextView overSpeedNumberText;

  public final AppCompatTextView suddenStopsText;

  public final AppCompatTextView maxTemperatureText;

  public final AppCompatTextView minTemperatureText;

  /**
   * Comes from the androidx CardView library, so the layout must use that class for the cast in
   * bind to succeed.
   */
  public final CardView cardContainer;

  public final RelativeLayout reTripState;

  public final AppCompatImageView tripStateIcon;

  public final AppCompatTextView tripStateText;

  /**
   * Parameter order must match the call at the end of bind; with eleven AppCompatTextView
   * parameters in a row, swapping two still compiles but binds the wrong views.
   */
  private ViewTripTwoBinding(LinearLayoutCompat rootView, ArcGapDashBoardView speedGauge, ArcGapDashBoardView revGauge, AppCompatTextView sumTimeText, AppCompatTextView mileageText, AppCompatTextView startTimeText, AppCompatTextView idleTimeText, AppCompatTextView averageSpeedText, AppCompatTextView overSpeedNumberText, AppCompatTextView suddenStopsText, AppCompatTextView maxTemperatureText, AppCompatTextView minTemperatureText, CardView cardContainer, RelativeLayout reTripState, AppCompatImageView tripStateIcon, AppCompatTextView tripStateText) {
    this.rootView = rootView;
    this.speedGauge = speedGauge;
    this.revGauge = revGauge;
    this.sumTimeText = sumTimeText;
    this.mileageText = mileageText;
    this.startTimeText = startTimeText;
    this.idleTimeText = idleTimeText;
    this.averageSpeedText = averageSpeedText;
    this.overSpeedNumberText = overSpeedNumberText;
    this.suddenStopsText = suddenStopsText;
    this.maxTemperatureText = maxTemperatureText;
    this.minTemperatureText = minTemperatureText;
    this.cardContainer = cardContainer;
    this.reTripState = reTripState;
    this.tripStateIcon = tripStateIcon;
    this.tripStateText = tripStateText;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ViewTripTwoBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout's root gets no parent-based layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  public static ViewTripTwoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false even when attaching, so the inflater returns the layout's own root
    // rather than the parent, while the parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.view_trip_two, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewTripTwoBinding bind(View rootView) {
    int id;
    // id is set before each of the fifteen lookups, so after a break it still holds the id that
    // was not found.
    missingId: {
      // Lookups run in field order, from speed_gauge to trip_state_text, and stop at the first one
      // missing, so a layout missing several ids reports only the earliest.
      id = R.id.speed_gauge;
      ArcGapDashBoardView speedGauge = ViewBindings.findChildViewById(rootView, id);
      if (speedGauge == null) {
        break missingId;
      }

      id = R.id.rev_gauge;
      ArcGapDashBoardView revGauge = ViewBindings.findChildViewById(rootView, id);
      if (revGauge == null) {
        break missingId;
      }

      // Each text view is checked before the next is searched; adding a view means a new field,
      // constructor parameter and lookup block, with the constructor call updated to match.
      id = R.id.sum_time_text;
      AppCompatTextView sumTimeText = ViewBindings.findChildViewById(rootView, id);
      if (sumTimeText == null) {
        break missingId;
      }

      id = R.id.mileage_text;
      AppCompatTextView mileageText = ViewBindings.findChildViewById(rootView, id);
      if (mileageText == null) {
        break missingId;
      }

      id = R.id.start_time_text;
      AppCompatTextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.idle_time_text;
      AppCompatTextView idleTimeText = ViewBindings.findChildViewById(rootView, id);
      if (idleTimeText == null) {
        break missingId;
      }

      id = R.id.average_speed_text;
      AppCompatTextView averageSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeedText == null) {
        break missingId;
      }

      id = R.id.over_speed_number_text;
      AppCompatTextView overSpeedNumberText = ViewBindings.findChildViewById(rootView, id);
      if (overSpeedNumberText == null) {
        break missingId;
      }

      id = R.id.sudden_stops_text;
      AppCompatTextView suddenStopsText = ViewBindings.findChildViewById(rootView, id);
      if (suddenStopsText == null) {
        break missingId;
      }

      id = R.id.max_temperature_text;
      AppCompatTextView maxTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (maxTemperatureText == null) {
        break missingId;
      }

      id = R.id.min_temperature_text;
      AppCompatTextView minTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (minTemperatureText == null) {
        break missingId;
      }

      // The lookup only finds a view with this id; a view of another class with this id makes the
      // assignment fail at runtime rather than break out to the message below.
      id = R.id.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.re_trip_state;
      RelativeLayout reTripState = ViewBindings.findChildViewById(rootView, id);
      if (reTripState == null) {
        break missingId;
      }

      id = R.id.trip_state_icon;
      AppCompatImageView tripStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (tripStateIcon == null) {
        break missingId;
      }

      id = R.id.trip_state_text;
      AppCompatTextView tripStateText = ViewBindings.findChildViewById(rootView, id);
      if (tripStateText == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed; a root that is not a
      // LinearLayoutCompat throws ClassCastException.
      return new ViewTripTwoBinding((LinearLayoutCompat) rootView, speedGauge, revGauge, sumTimeText, mileageText, startTimeText, idleTimeText, averageSpeedText, overSpeedNumberText, suddenStopsText, maxTemperatureText, minTemperatureText, cardContainer, reTripState, tripStateIcon, tripStateText);
    }
    // With the first eight views found but sudden_stops_text missing, id stays
    // R.id.sudden_stops_text, the message ends in id/sudden_stops_text, and the six lookups after
    // it never run.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException; callers of bind or inflate get no
    // partially built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
