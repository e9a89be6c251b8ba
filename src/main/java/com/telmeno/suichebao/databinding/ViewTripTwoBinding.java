/*
 * Binds the view_trip_two layout: its LinearLayoutCompat root and the views its users touch.
 * bind() looks each one up by id and throws naming the first one missing.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.widget.dashboard.ArcGapDashBoardView;

public final class ViewTripTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ArcGapDashBoardView speedGauge;

  @NonNull
  public final ArcGapDashBoardView revGauge;

  @NonNull
  public final AppCompatTextView sumTimeText;

  @NonNull
  public final AppCompatTextView mileageText;

  @NonNull
  public final AppCompatTextView startTimeText;

  @NonNull
  public final AppCompatTextView idleTimeText;

  @NonNull
  public final AppCompatTextView averageSpeedText;

  @NonNull
  public final AppCompatTextView overSpeedNumberText;

  @NonNull
  public final AppCompatTextView suddenStopsText;

  @NonNull
  public final AppCompatTextView maxTemperatureText;

  @NonNull
  public final AppCompatTextView minTemperatureText;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final RelativeLayout reTripState;

  @NonNull
  public final AppCompatImageView tripStateIcon;

  @NonNull
  public final AppCompatTextView tripStateText;

  private ViewTripTwoBinding(@NonNull LinearLayoutCompat rootView, @NonNull ArcGapDashBoardView speedGauge, @NonNull ArcGapDashBoardView revGauge, @NonNull AppCompatTextView sumTimeText, @NonNull AppCompatTextView mileageText, @NonNull AppCompatTextView startTimeText, @NonNull AppCompatTextView idleTimeText, @NonNull AppCompatTextView averageSpeedText, @NonNull AppCompatTextView overSpeedNumberText, @NonNull AppCompatTextView suddenStopsText, @NonNull AppCompatTextView maxTemperatureText, @NonNull AppCompatTextView minTemperatureText, @NonNull CardView cardContainer, @NonNull RelativeLayout reTripState, @NonNull AppCompatImageView tripStateIcon, @NonNull AppCompatTextView tripStateText) {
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
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTripTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTripTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_trip_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTripTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new ViewTripTwoBinding((LinearLayoutCompat) rootView, speedGauge, revGauge, sumTimeText, mileageText, startTimeText, idleTimeText, averageSpeedText, overSpeedNumberText, suddenStopsText, maxTemperatureText, minTemperatureText, cardContainer, reTripState, tripStateIcon, tripStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
