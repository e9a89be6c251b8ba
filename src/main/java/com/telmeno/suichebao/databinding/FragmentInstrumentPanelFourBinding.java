/*
 * Wraps the fragment_instrument_panel_four layout and exposes its fifteen child views, guidelines
 * included, plus the ConstraintLayout root as typed final fields. The inflate overloads inflate
 * the layout unattached, add it to the parent on request and then call bind. bind resolves every
 * child in a fixed order and breaks out to a single throw at the first absent id. Only when all
 * children are found does it cast the root and call the constructor.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.widget.dashboard.CircleDashBoardView;
import com.telmeno.suichebao.widget.dashboard.LongProgressDashBoardView;

public final class FragmentInstrumentPanelFourBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four Guideline fields are required like any other view, so a layout that drops one makes
   * bind throw.
   */
  @NonNull
  public final Guideline bottomGuideline;

  /**
   * The two CircleDashBoardView fields share a class and differ only by id, so the layout ids
   * alone decide which field holds which view.
   */
  @NonNull
  public final CircleDashBoardView circleDashBoardViewRev;

  @NonNull
  public final CircleDashBoardView circleDashBoardViewSpeed;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final LongProgressDashBoardView longprogressdashboardviewFuelPressure;

  @NonNull
  public final LongProgressDashBoardView longprogressdashboardviewWaterTemperature;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * text_clock_data and text_clock_time are also bound by the panel five and panel one bindings.
   * The R.id constants are shared, but each bind searches only its own root.
   */
  @NonNull
  public final TextClock textClockData;

  @NonNull
  public final TextClock textClockTime;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView tvAirMassFlow;

  @NonNull
  public final TextView tvLeftText;

  @NonNull
  public final TextView tvWaterTemperature;

  /**
   * Stores the views as given, without checks. bind is the path that ensures none is null and that
   * all come from one tree.
   */
  public FragmentInstrumentPanelFourBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull CircleDashBoardView circleDashBoardViewRev,
      @NonNull CircleDashBoardView circleDashBoardViewSpeed, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull Guideline leftGuideline,
      @NonNull LongProgressDashBoardView longprogressdashboardviewFuelPressure,
      @NonNull LongProgressDashBoardView longprogressdashboardviewWaterTemperature,
      @NonNull Guideline rightGuideline, @NonNull TextClock textClockData,
      @NonNull TextClock textClockTime, @NonNull Guideline topGuideline,
      @NonNull TextView tvAirMassFlow, @NonNull TextView tvLeftText,
      @NonNull TextView tvWaterTemperature) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.circleDashBoardViewRev = circleDashBoardViewRev;
    this.circleDashBoardViewSpeed = circleDashBoardViewSpeed;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftGuideline = leftGuideline;
    this.longprogressdashboardviewFuelPressure = longprogressdashboardviewFuelPressure;
    this.longprogressdashboardviewWaterTemperature = longprogressdashboardviewWaterTemperature;
    this.rightGuideline = rightGuideline;
    this.textClockData = textClockData;
    this.textClockTime = textClockTime;
    this.topGuideline = topGuideline;
    this.tvAirMassFlow = tvAirMassFlow;
    this.tvLeftText = tvLeftText;
    this.tvWaterTemperature = tvWaterTemperature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstrumentPanelFourBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-specific layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstrumentPanelFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the explicit addView below does it instead; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_instrument_panel_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstrumentPanelFourBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each step stores the id before searching, so when a check breaks out, id names exactly the
    // view that was not found and later lookups are skipped.
    missingId: {
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id = R.id.bottom_guideline);
      if (bottomGuideline == null) {
        break missingId;
      }

      CircleDashBoardView circleDashBoardViewRev = ViewBindings.findChildViewById(rootView, id = R.id.circle_dashboard_view_rev);
      if (circleDashBoardViewRev == null) {
        break missingId;
      }

      CircleDashBoardView circleDashBoardViewSpeed = ViewBindings.findChildViewById(rootView, id = R.id.circle_dashboard_view_speed);
      if (circleDashBoardViewSpeed == null) {
        break missingId;
      }

      // Typed as ImageView here, while panel one binds the same iv_left_icon id as
      // AppCompatImageView. The assignment casts, so a view of an unrelated class throws
      // ClassCastException.
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id = R.id.iv_left_icon);
      if (leftIcon == null) {
        break missingId;
      }

      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id = R.id.iv_right_icon);
      if (rightIcon == null) {
        break missingId;
      }

      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id = R.id.left_guideline);
      if (leftGuideline == null) {
        break missingId;
      }

      // Looked up after the guidelines and icons and before right_guideline. The order only
      // matters for which id is reported when several are missing.
      LongProgressDashBoardView longprogressdashboardviewFuelPressure = ViewBindings.findChildViewById(rootView, id = R.id.longprogressdashboardview_fuel_pressure);
      if (longprogressdashboardviewFuelPressure == null) {
        break missingId;
      }

      LongProgressDashBoardView longprogressdashboardviewWaterTemperature = ViewBindings.findChildViewById(rootView, id = R.id.longprogressdashboardview_water_temperature);
      if (longprogressdashboardviewWaterTemperature == null) {
        break missingId;
      }

      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id = R.id.right_guideline);
      if (rightGuideline == null) {
        break missingId;
      }

      TextClock textClockData = ViewBindings.findChildViewById(rootView, id = R.id.text_clock_data);
      if (textClockData == null) {
        break missingId;
      }

      TextClock textClockTime = ViewBindings.findChildViewById(rootView, id = R.id.text_clock_time);
      if (textClockTime == null) {
        break missingId;
      }

      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id = R.id.top_guideline);
      if (topGuideline == null) {
        break missingId;
      }

      TextView tvAirMassFlow = ViewBindings.findChildViewById(rootView, id = R.id.tv_air_mass_flow);
      if (tvAirMassFlow == null) {
        break missingId;
      }

      TextView tvLeftText = ViewBindings.findChildViewById(rootView, id = R.id.tv_left_text);
      if (tvLeftText == null) {
        break missingId;
      }

      TextView tvWaterTemperature = ViewBindings.findChildViewById(rootView, id = R.id.tv_water_temperature);
      if (tvWaterTemperature == null) {
        break missingId;
      }

      // Reached only after all fifteen checks pass; the cast needs the layout's root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new FragmentInstrumentPanelFourBinding((ConstraintLayout) rootView, bottomGuideline,
          circleDashBoardViewRev, circleDashBoardViewSpeed, leftIcon, rightIcon, leftGuideline,
          longprogressdashboardviewFuelPressure, longprogressdashboardviewWaterTemperature,
          rightGuideline, textClockData, textClockTime, topGuideline, tvAirMassFlow, tvLeftText,
          tvWaterTemperature);
    }
    // Example: if iv_right_icon is absent, bottom_guideline through iv_left_icon resolve and the
    // fifth check breaks, so the message ends in id/iv_right_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
