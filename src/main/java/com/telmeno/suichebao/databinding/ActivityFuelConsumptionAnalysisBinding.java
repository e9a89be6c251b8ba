/*
 * Binds the fuel-consumption analysis layout to typed view fields. inflate builds the tree from
 * R.layout.activity_fuel_consumption_analysis and passes the root to bind. bind looks up
 * twenty-six required children by id, takes the root itself as the main field, and passes all of
 * them to the constructor. If any lookup returns null, it throws a NullPointerException naming the
 * first missing id. The binding keeps no other state, and rootView and main always refer to the
 * same ConstraintLayout.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;
import com.telmeno.suichebao.ui.widget.gsyplayer.CustomerGSYVideoPlayer;
import com.telmeno.suichebao.widget.progress.OilStatisticalChartView;

/**
 * Every field is final and assigned once. When built through bind, none of them is null, because
 * bind reaches the constructor only after every lookup succeeds.
 */
public final class ActivityFuelConsumptionAnalysisBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it. It is the same object as main, because bind passes the
   * one root into both parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A custom chart view from the app's widget package; the element under this id must be that
   * class for bind's implicit cast to pass.
   */
  @NonNull
  public final OilStatisticalChartView averageFuelConsumptionProgress;

  @NonNull
  public final AppCompatTextView averageFuelConsumptionUnit;

  @NonNull
  public final AppCompatTextView averageFuelConsumptionValue;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clAverageFuelConsumption;

  @NonNull
  public final ConstraintLayout clOilPerKilometer;

  @NonNull
  public final ConstraintLayout clStatistics;

  /**
   * A FrameLayout with its own id, separate from viewPlayer; bind checks that both exist but not
   * how they nest.
   */
  @NonNull
  public final FrameLayout flPlayer;

  /**
   * Guidelines are looked up like any other child; a missing guideline id fails bind just as a
   * missing text view would.
   */
  @NonNull
  public final Guideline glAverageFuelConsumption1;

  @NonNull
  public final Guideline glAverageFuelConsumption2;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayoutCompat ll1;

  @NonNull
  public final LinearLayoutCompat ll2;

  @NonNull
  public final LinearLayoutCompat llCar;

  @NonNull
  public final LinearLayoutCompat llDropDownTime;

  /**
   * Not found by id: bind sets it from the root view itself, so it can never be the missing view
   * that bind reports.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final OilStatisticalChartView oilPerKilometerProgress;

  @NonNull
  public final AppCompatTextView oilPerKilometerUnit;

  @NonNull
  public final AppCompatTextView oilPerKilometerValue;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAccumulatedFuelCost;

  @NonNull
  public final AppCompatTextView tvActualServiceLife;

  @NonNull
  public final AppCompatTextView tvAverageMileage;

  @NonNull
  public final AppCompatTextView tvCarName;

  @NonNull
  public final AppCompatTextView tvCumulativeRecoveryVolume;

  @NonNull
  public final AppCompatTextView tvDropDownTime;

  /**
   * The player widget under view_player is the last lookup, so its absence is reported only when
   * every earlier id resolved.
   */
  @NonNull
  public final CustomerGSYVideoPlayer viewPlayer;

  /**
   * Shorthand for inflating with no parent and no attachment; the result's root has no parent.
   */
  @NonNull
  public static ActivityFuelConsumptionAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuelConsumptionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent while leaving root pointing at the inflated view, not the parent.
    View root = inflater.inflate(R.layout.activity_fuel_consumption_analysis, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after attaching, so a failed lookup still leaves the view inside parent.
    return bind(root);
  }

  /**
   * Either every required child is found and a full binding is returned, or an exception is
   * thrown; there is no partly filled result.
   */
  @NonNull
  public static ActivityFuelConsumptionAnalysisBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // The only way out of this block other than the return is a break, which always lands on the
    // throw after it.
    missingId: {
      id = R.id.average_fuel_consumption_progress;
      // The lookup yields null when no view in rootView's subtree has this id; the assignment also
      // casts the result, so a view of another class throws ClassCastException here instead.
      OilStatisticalChartView averageFuelConsumptionProgress = ViewBindings.findChildViewById(rootView, id);
      if (averageFuelConsumptionProgress == null) {
        // Lookups stop at the first null, so only one missing id is ever reported. With both
        // btn_confirm and tv_car_name absent, the message names btn_confirm, the earlier lookup.
        break missingId;
      }

      id = R.id.average_fuel_consumption_unit;
      AppCompatTextView averageFuelConsumptionUnit = ViewBindings.findChildViewById(rootView, id);
      if (averageFuelConsumptionUnit == null) {
        break missingId;
      }

      id = R.id.average_fuel_consumption_value;
      AppCompatTextView averageFuelConsumptionValue = ViewBindings.findChildViewById(rootView, id);
      if (averageFuelConsumptionValue == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_average_fuel_consumption;
      ConstraintLayout clAverageFuelConsumption = ViewBindings.findChildViewById(rootView, id);
      if (clAverageFuelConsumption == null) {
        break missingId;
      }

      id = R.id.cl_oil_per_kilometer;
      ConstraintLayout clOilPerKilometer = ViewBindings.findChildViewById(rootView, id);
      if (clOilPerKilometer == null) {
        break missingId;
      }

      id = R.id.cl_statistics;
      ConstraintLayout clStatistics = ViewBindings.findChildViewById(rootView, id);
      if (clStatistics == null) {
        break missingId;
      }

      id = R.id.fl_player;
      FrameLayout flPlayer = ViewBindings.findChildViewById(rootView, id);
      if (flPlayer == null) {
        break missingId;
      }

      id = R.id.gl_average_fuel_consumption1;
      Guideline glAverageFuelConsumption1 = ViewBindings.findChildViewById(rootView, id);
      if (glAverageFuelConsumption1 == null) {
        break missingId;
      }

      id = R.id.gl_average_fuel_consumption2;
      Guideline glAverageFuelConsumption2 = ViewBindings.findChildViewById(rootView, id);
      if (glAverageFuelConsumption2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayoutCompat ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayoutCompat ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_car;
      LinearLayoutCompat llCar = ViewBindings.findChildViewById(rootView, id);
      if (llCar == null) {
        break missingId;
      }

      id = R.id.ll_drop_down_time;
      LinearLayoutCompat llDropDownTime = ViewBindings.findChildViewById(rootView, id);
      if (llDropDownTime == null) {
        break missingId;
      }

      // This cast runs in the middle of the lookups, not at the end. A root that is not a
      // ConstraintLayout throws ClassCastException here once the fifteen lookups before it have
      // passed, and no later id is checked. It sets no id, so it cannot change which name the
      // throw below reports.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // If this id is missing, id holds oil_per_kilometer_progress when the break runs, because
      // the root cast just before it did not overwrite id.
      id = R.id.oil_per_kilometer_progress;
      OilStatisticalChartView oilPerKilometerProgress = ViewBindings.findChildViewById(rootView, id);
      if (oilPerKilometerProgress == null) {
        break missingId;
      }

      id = R.id.oil_per_kilometer_unit;
      AppCompatTextView oilPerKilometerUnit = ViewBindings.findChildViewById(rootView, id);
      if (oilPerKilometerUnit == null) {
        break missingId;
      }

      id = R.id.oil_per_kilometer_value;
      AppCompatTextView oilPerKilometerValue = ViewBindings.findChildViewById(rootView, id);
      if (oilPerKilometerValue == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_accumulated_fuel_cost;
      AppCompatTextView tvAccumulatedFuelCost = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulatedFuelCost == null) {
        break missingId;
      }

      id = R.id.tv_actual_service_life;
      AppCompatTextView tvActualServiceLife = ViewBindings.findChildViewById(rootView, id);
      if (tvActualServiceLife == null) {
        break missingId;
      }

      id = R.id.tv_average_mileage;
      AppCompatTextView tvAverageMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageMileage == null) {
        break missingId;
      }

      id = R.id.tv_car_name;
      AppCompatTextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_cumulative_recovery_volume;
      AppCompatTextView tvCumulativeRecoveryVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeRecoveryVolume == null) {
        break missingId;
      }

      id = R.id.tv_drop_down_time;
      AppCompatTextView tvDropDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDropDownTime == null) {
        break missingId;
      }

      id = R.id.view_player;
      CustomerGSYVideoPlayer viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // Reached only after all twenty-six id lookups and the root cast have succeeded; rootView is
      // cast again here, and that always passes because main already proved the type.
      return new ActivityFuelConsumptionAnalysisBinding((ConstraintLayout) rootView,
          averageFuelConsumptionProgress, averageFuelConsumptionUnit, averageFuelConsumptionValue,
          btnConfirm, clAverageFuelConsumption, clOilPerKilometer, clStatistics, flPlayer,
          glAverageFuelConsumption1, glAverageFuelConsumption2, guideline, ll1, ll2, llCar,
          llDropDownTime, main, oilPerKilometerProgress, oilPerKilometerUnit, oilPerKilometerValue,
          titleBar, tvAccumulatedFuelCost, tvActualServiceLife, tvAverageMileage, tvCarName,
          tvCumulativeRecoveryVolume, tvDropDownTime, viewPlayer);
    }
    // id holds the value from the failing lookup; getResourceName turns it into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting a missing view as NullPointerException at bind time surfaces a layout and binding
    // mismatch before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Public and unchecked; a caller building this directly can pass a main that differs from
   * rootView, which bind itself never does.
   */
  public ActivityFuelConsumptionAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull OilStatisticalChartView averageFuelConsumptionProgress,
      @NonNull AppCompatTextView averageFuelConsumptionUnit,
      @NonNull AppCompatTextView averageFuelConsumptionValue, @NonNull AppCompatButton btnConfirm,
      @NonNull ConstraintLayout clAverageFuelConsumption,
      @NonNull ConstraintLayout clOilPerKilometer, @NonNull ConstraintLayout clStatistics,
      @NonNull FrameLayout flPlayer, @NonNull Guideline glAverageFuelConsumption1,
      @NonNull Guideline glAverageFuelConsumption2, @NonNull Guideline guideline,
      @NonNull LinearLayoutCompat ll1, @NonNull LinearLayoutCompat ll2,
      @NonNull LinearLayoutCompat llCar, @NonNull LinearLayoutCompat llDropDownTime,
      @NonNull ConstraintLayout main, @NonNull OilStatisticalChartView oilPerKilometerProgress,
      @NonNull AppCompatTextView oilPerKilometerUnit,
      @NonNull AppCompatTextView oilPerKilometerValue, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvAccumulatedFuelCost,
      @NonNull AppCompatTextView tvActualServiceLife, @NonNull AppCompatTextView tvAverageMileage,
      @NonNull AppCompatTextView tvCarName, @NonNull AppCompatTextView tvCumulativeRecoveryVolume,
      @NonNull AppCompatTextView tvDropDownTime, @NonNull CustomerGSYVideoPlayer viewPlayer) {
    // Plain assignments in parameter order. Adding or removing a view means editing the field,
    // this parameter list, this assignment and bind's call together, keeping their order matched.
    this.rootView = rootView;
    this.averageFuelConsumptionProgress = averageFuelConsumptionProgress;
    this.averageFuelConsumptionUnit = averageFuelConsumptionUnit;
    this.averageFuelConsumptionValue = averageFuelConsumptionValue;
    this.btnConfirm = btnConfirm;
    this.clAverageFuelConsumption = clAverageFuelConsumption;
    this.clOilPerKilometer = clOilPerKilometer;
    this.clStatistics = clStatistics;
    this.flPlayer = flPlayer;
    this.glAverageFuelConsumption1 = glAverageFuelConsumption1;
    this.glAverageFuelConsumption2 = glAverageFuelConsumption2;
    this.guideline = guideline;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.llCar = llCar;
    this.llDropDownTime = llDropDownTime;
    this.main = main;
    this.oilPerKilometerProgress = oilPerKilometerProgress;
    this.oilPerKilometerUnit = oilPerKilometerUnit;
    this.oilPerKilometerValue = oilPerKilometerValue;
    this.titleBar = titleBar;
    this.tvAccumulatedFuelCost = tvAccumulatedFuelCost;
    this.tvActualServiceLife = tvActualServiceLife;
    this.tvAverageMileage = tvAverageMileage;
    this.tvCarName = tvCarName;
    this.tvCumulativeRecoveryVolume = tvCumulativeRecoveryVolume;
    this.tvDropDownTime = tvDropDownTime;
    this.viewPlayer = viewPlayer;
  }

  /**
   * Returns the ConstraintLayout stored at construction, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
