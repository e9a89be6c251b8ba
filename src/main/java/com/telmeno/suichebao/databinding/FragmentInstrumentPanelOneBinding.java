/*
 * Wraps the fragment_instrument_panel_one layout and exposes its twelve child views and
 * ConstraintLayout root as typed final fields. The inflate overloads inflate unattached, add the
 * root to the parent on request, then call bind. bind walks the ids in a fixed order and jumps to
 * one throw, naming the resource, at the first missing view. It builds the binding only when every
 * lookup succeeded.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.widget.dashboard.IrregularityBoardView;
import com.telmeno.suichebao.widget.dashboard.ShowyDashBoardView;

public final class FragmentInstrumentPanelOneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The two IrregularityBoardView fields share a class and are told apart only by id, as are the
   * two ShowyDashBoardView fields.
   */
  @NonNull
  public final IrregularityBoardView irregularityboardviewFuelPressure;

  @NonNull
  public final IrregularityBoardView irregularityboardviewWaterTemperature;

  /**
   * Declared as AppCompatImageView, so the view under iv_left_icon must be that class or a
   * subclass. The same id is a plain ImageView in panel four's binding.
   */
  @NonNull
  public final AppCompatImageView ivLeftIcon;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  /**
   * The two LinearLayoutCompat containers are bound as well and are required like every other
   * view, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayoutCompat llLeft;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final ShowyDashBoardView showydashboardviewRotateSpeed;

  @NonNull
  public final ShowyDashBoardView showydashboardviewSpeed;

  @NonNull
  public final TextClock textClockData;

  @NonNull
  public final TextClock textClockTime;

  @NonNull
  public final AppCompatTextView tvLeftText;

  @NonNull
  public final AppCompatTextView tvRightText;

  /**
   * Assigns the views as given, with no checks. Going through bind ensures all are non-null and
   * come from one tree.
   */
  public FragmentInstrumentPanelOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull IrregularityBoardView irregularityboardviewFuelPressure,
      @NonNull IrregularityBoardView irregularityboardviewWaterTemperature,
      @NonNull AppCompatImageView ivLeftIcon, @NonNull AppCompatImageView ivRightIcon,
      @NonNull LinearLayoutCompat llLeft, @NonNull LinearLayoutCompat llRight,
      @NonNull ShowyDashBoardView showydashboardviewRotateSpeed,
      @NonNull ShowyDashBoardView showydashboardviewSpeed, @NonNull TextClock textClockData,
      @NonNull TextClock textClockTime, @NonNull AppCompatTextView tvLeftText,
      @NonNull AppCompatTextView tvRightText) {
    this.rootView = rootView;
    this.irregularityboardviewFuelPressure = irregularityboardviewFuelPressure;
    this.irregularityboardviewWaterTemperature = irregularityboardviewWaterTemperature;
    this.ivLeftIcon = ivLeftIcon;
    this.ivRightIcon = ivRightIcon;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.showydashboardviewRotateSpeed = showydashboardviewRotateSpeed;
    this.showydashboardviewSpeed = showydashboardviewSpeed;
    this.textClockData = textClockData;
    this.textClockTime = textClockTime;
    this.tvLeftText = tvLeftText;
    this.tvRightText = tvRightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstrumentPanelOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstrumentPanelOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps one code path for both
    // cases; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_instrument_panel_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstrumentPanelOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup assigns id first, so a break leaves id pointing at the view that was missing and
    // skips every later lookup.
    missingId: {
      IrregularityBoardView irregularityboardviewFuelPressure = ViewBindings.findChildViewById(rootView, id = R.id.irregularityboardview_fuel_pressure);
      if (irregularityboardviewFuelPressure == null) {
        break missingId;
      }

      IrregularityBoardView irregularityboardviewWaterTemperature = ViewBindings.findChildViewById(rootView, id = R.id.irregularityboardview_water_temperature);
      if (irregularityboardviewWaterTemperature == null) {
        break missingId;
      }

      AppCompatImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id = R.id.iv_left_icon);
      if (ivLeftIcon == null) {
        break missingId;
      }

      AppCompatImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id = R.id.iv_right_icon);
      if (ivRightIcon == null) {
        break missingId;
      }

      LinearLayoutCompat llLeft = ViewBindings.findChildViewById(rootView, id = R.id.ll_left);
      if (llLeft == null) {
        break missingId;
      }

      LinearLayoutCompat llRight = ViewBindings.findChildViewById(rootView, id = R.id.ll_right);
      if (llRight == null) {
        break missingId;
      }

      ShowyDashBoardView showydashboardviewRotateSpeed = ViewBindings.findChildViewById(rootView, id = R.id.showydashboardview_rotate_speed);
      if (showydashboardviewRotateSpeed == null) {
        break missingId;
      }

      ShowyDashBoardView showydashboardviewSpeed = ViewBindings.findChildViewById(rootView, id = R.id.showydashboardview_speed);
      if (showydashboardviewSpeed == null) {
        break missingId;
      }

      // text_clock_data and text_clock_time match the ids bound in panels four and five. The
      // constants are shared, but the search stays inside this root.
      TextClock textClockData = ViewBindings.findChildViewById(rootView, id = R.id.text_clock_data);
      if (textClockData == null) {
        break missingId;
      }

      TextClock textClockTime = ViewBindings.findChildViewById(rootView, id = R.id.text_clock_time);
      if (textClockTime == null) {
        break missingId;
      }

      AppCompatTextView tvLeftText = ViewBindings.findChildViewById(rootView, id = R.id.tv_left_text);
      if (tvLeftText == null) {
        break missingId;
      }

      AppCompatTextView tvRightText = ViewBindings.findChildViewById(rootView, id = R.id.tv_right_text);
      if (tvRightText == null) {
        break missingId;
      }

      // Runs only after all twelve checks pass; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentInstrumentPanelOneBinding((ConstraintLayout) rootView,
          irregularityboardviewFuelPressure, irregularityboardviewWaterTemperature, ivLeftIcon,
          ivRightIcon, llLeft, llRight, showydashboardviewRotateSpeed, showydashboardviewSpeed,
          textClockData, textClockTime, tvLeftText, tvRightText);
    }
    // Example: a layout lacking only tv_right_text passes eleven checks and breaks on the last, so
    // the message ends in id/tv_right_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
