/*
 * Holds typed references to every view of the report schedule layout: start and end time labels,
 * maximum and minimum readings with their icons and layouts, five multi text fields, a scroll
 * container and a title bar. The inflate overloads create the tree and pass it to bind. bind
 * resolves thirty-two ids beneath the root in a fixed sequence, casts the root itself, and hands
 * everything to the constructor. The root appears twice in the result, as rootView and rootLayout,
 * both holding the same ConstraintLayout. Nothing can be reassigned after construction.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityReportScheduleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView maxRpmIcon;

  @NonNull
  public final AppCompatImageView maxWaterTemperatureIcon;

  @NonNull
  public final AppCompatImageView maximumSpeedIcon;

  @NonNull
  public final AppCompatImageView minWaterTemperatureIcon;

  /**
   * Bound from R.id.iv_tripviewtwo_showone.
   */
  @NonNull
  public final AppCompatImageView tripViewTwoShowOneIcon;

  /**
   * Bound from R.id.iv_tvchangewhitemodeten_title.
   */
  @NonNull
  public final AppCompatImageView tvChangeWhiteModeTenTitleIcon;

  /**
   * Bound from R.id.ivchangewhitemodefour.
   */
  @NonNull
  public final AppCompatImageView changeWhiteModeFourIcon;

  /**
   * Bound from R.id.reaveragespeed. It is declared before numberOfSpeedingLayout here, but in the
   * constructor it is the parameter that follows titleBar.
   */
  @NonNull
  public final RelativeLayout averageSpeedLayout;

  /**
   * Bound from R.id.ll_number_of_speeding and typed as RelativeLayout; a view of any other class
   * under that id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout numberOfSpeedingLayout;

  /**
   * Bound from R.id.report_schedule.
   */
  @NonNull
  public final NestedScrollView reportScheduleScroll;

  @NonNull
  public final RelativeLayout maxRpmLayout;

  @NonNull
  public final RelativeLayout maxWaterTemperatureLayout;

  @NonNull
  public final RelativeLayout maximumSpeedLayout;

  @NonNull
  public final RelativeLayout minWaterTemperatureLayout;

  /**
   * Bound from R.id.ll_trip_report.
   */
  @NonNull
  public final LinearLayoutCompat tripReportLayout;

  @NonNull
  public final AppCompatTextView tripReportTitle;

  @NonNull
  public final AppCompatTextView endReportScheduleTime;

  @NonNull
  public final AppCompatTextView maxRpmText;

  @NonNull
  public final AppCompatTextView maxWaterTemperatureText;

  @NonNull
  public final AppCompatTextView maximumSpeedText;

  @NonNull
  public final AppCompatTextView minWaterTemperatureText;

  @NonNull
  public final AppCompatTextView reportWholeJourneyText;

  @NonNull
  public final AppCompatTextView startReportScheduleTime;

  /**
   * Bound from R.id.tv_tripviewtwo_averagespeed.
   */
  @NonNull
  public final AppCompatTextView tripViewTwoAverageSpeed;

  /**
   * Bound from R.id.tvchangewhitemodenine.
   */
  @NonNull
  public final AppCompatTextView changeWhiteModeNineText;

  /**
   * Bound from R.id.tvchangewhitemodeten and typed as plain TextView, unlike the other text
   * fields, so only TextView members are reachable through it.
   */
  @NonNull
  public final TextView changeWhiteModeTenText;

  /**
   * Same instance as rootView; bind casts the root once and passes that one reference into both
   * constructor parameters.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The five multi text fields come from R.id.part_func_multi_device, part_func_multi_make,
   * part_func_multi_name, part_func_multi_time and part_func_multi_vin.
   */
  @NonNull
  public final AppCompatTextView multiDeviceText;

  @NonNull
  public final AppCompatTextView multiMakeText;

  @NonNull
  public final AppCompatTextView multiNameText;

  @NonNull
  public final AppCompatTextView multiTimeText;

  @NonNull
  public final AppCompatTextView multiVinText;

  /**
   * Bound from R.id.part_func_title_bar, not from the title_bar id that the area code binding
   * uses.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameters follow the lookup order of bind, with rootLayout inserted where bind casts the
   * root, rather than the field declaration order. The first nine parameters match the first nine
   * ids, then come rootLayout, the five multi texts and titleBar, and then averageSpeedLayout and
   * the rest.
   */
  public ActivityReportScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView maxRpmIcon, @NonNull AppCompatImageView maxWaterTemperatureIcon,
      @NonNull AppCompatImageView maximumSpeedIcon,
      @NonNull AppCompatImageView minWaterTemperatureIcon,
      @NonNull AppCompatImageView tripViewTwoShowOneIcon,
      @NonNull AppCompatImageView tvChangeWhiteModeTenTitleIcon,
      @NonNull AppCompatImageView changeWhiteModeFourIcon,
      @NonNull RelativeLayout numberOfSpeedingLayout,
      @NonNull LinearLayoutCompat tripReportLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView multiDeviceText, @NonNull AppCompatTextView multiMakeText,
      @NonNull AppCompatTextView multiNameText, @NonNull AppCompatTextView multiTimeText,
      @NonNull AppCompatTextView multiVinText, @NonNull TitleBar titleBar,
      @NonNull RelativeLayout averageSpeedLayout,
      @NonNull NestedScrollView reportScheduleScroll, @NonNull RelativeLayout maxRpmLayout,
      @NonNull RelativeLayout maxWaterTemperatureLayout,
      @NonNull RelativeLayout maximumSpeedLayout,
      @NonNull RelativeLayout minWaterTemperatureLayout,
      @NonNull AppCompatTextView tripReportTitle,
      @NonNull AppCompatTextView endReportScheduleTime, @NonNull AppCompatTextView maxRpmText,
      @NonNull AppCompatTextView maxWaterTemperatureText,
      @NonNull AppCompatTextView maximumSpeedText,
      @NonNull AppCompatTextView minWaterTemperatureText,
      @NonNull AppCompatTextView reportWholeJourneyText,
      @NonNull AppCompatTextView startReportScheduleTime,
      @NonNull AppCompatTextView tripViewTwoAverageSpeed,
      @NonNull AppCompatTextView changeWhiteModeNineText,
      @NonNull TextView changeWhiteModeTenText) {
    // Assignments run in field order, which differs from parameter order; each field takes the
    // parameter of the same name, so the two orders may differ as long as those names stay paired.
    this.rootView = rootView;
    this.maxRpmIcon = maxRpmIcon;
    this.maxWaterTemperatureIcon = maxWaterTemperatureIcon;
    this.maximumSpeedIcon = maximumSpeedIcon;
    this.minWaterTemperatureIcon = minWaterTemperatureIcon;
    this.tripViewTwoShowOneIcon = tripViewTwoShowOneIcon;
    this.tvChangeWhiteModeTenTitleIcon = tvChangeWhiteModeTenTitleIcon;
    this.changeWhiteModeFourIcon = changeWhiteModeFourIcon;
    this.averageSpeedLayout = averageSpeedLayout;
    this.numberOfSpeedingLayout = numberOfSpeedingLayout;
    this.reportScheduleScroll = reportScheduleScroll;
    this.maxRpmLayout = maxRpmLayout;
    this.maxWaterTemperatureLayout = maxWaterTemperatureLayout;
    this.maximumSpeedLayout = maximumSpeedLayout;
    this.minWaterTemperatureLayout = minWaterTemperatureLayout;
    this.tripReportLayout = tripReportLayout;
    this.tripReportTitle = tripReportTitle;
    this.endReportScheduleTime = endReportScheduleTime;
    this.maxRpmText = maxRpmText;
    this.maxWaterTemperatureText = maxWaterTemperatureText;
    this.maximumSpeedText = maximumSpeedText;
    this.minWaterTemperatureText = minWaterTemperatureText;
    this.reportWholeJourneyText = reportWholeJourneyText;
    this.startReportScheduleTime = startReportScheduleTime;
    this.tripViewTwoAverageSpeed = tripViewTwoAverageSpeed;
    this.changeWhiteModeNineText = changeWhiteModeNineText;
    this.changeWhiteModeTenText = changeWhiteModeTenText;
    this.rootLayout = rootLayout;
    this.multiDeviceText = multiDeviceText;
    this.multiMakeText = multiMakeText;
    this.multiNameText = multiNameText;
    this.multiTimeText = multiTimeText;
    this.multiVinText = multiVinText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller is left to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that the layout root, not parent, is what gets bound; attaching
    // happens afterwards and only on request.
    View root = inflater.inflate(R.layout.activity_report_schedule, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the first absent view.
    // Lookups run in the fixed order below, and only that first absent id is reported, even if
    // later ones are missing as well.
    missingId: {
      id = R.id.iv_max_rpm;
      // findChildViewById searches beneath rootView and returns null when no view carries the id;
      // its generic result is cast to the declared type at this assignment.
      AppCompatImageView maxRpmIcon = ViewBindings.findChildViewById(rootView, id);
      if (maxRpmIcon == null) {
        break missingId;
      }

      id = R.id.iv_max_water_temperature;
      AppCompatImageView maxWaterTemperatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (maxWaterTemperatureIcon == null) {
        break missingId;
      }

      id = R.id.iv_maximum_speed;
      AppCompatImageView maximumSpeedIcon = ViewBindings.findChildViewById(rootView, id);
      if (maximumSpeedIcon == null) {
        break missingId;
      }

      id = R.id.iv_min_water_temperature;
      AppCompatImageView minWaterTemperatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (minWaterTemperatureIcon == null) {
        break missingId;
      }

      id = R.id.iv_tripviewtwo_showone;
      AppCompatImageView tripViewTwoShowOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (tripViewTwoShowOneIcon == null) {
        break missingId;
      }

      id = R.id.iv_tvchangewhitemodeten_title;
      AppCompatImageView tvChangeWhiteModeTenTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWhiteModeTenTitleIcon == null) {
        break missingId;
      }

      id = R.id.ivchangewhitemodefour;
      AppCompatImageView changeWhiteModeFourIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeWhiteModeFourIcon == null) {
        break missingId;
      }

      id = R.id.ll_number_of_speeding;
      RelativeLayout numberOfSpeedingLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberOfSpeedingLayout == null) {
        break missingId;
      }

      id = R.id.ll_trip_report;
      LinearLayoutCompat tripReportLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripReportLayout == null) {
        break missingId;
      }

      // The root is cast here, after nine lookups. A missing view among those nine is therefore
      // reported as a missing id first, while a root that is not a ConstraintLayout throws
      // ClassCastException before any later id is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.part_func_multi_device;
      AppCompatTextView multiDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (multiDeviceText == null) {
        break missingId;
      }

      id = R.id.part_func_multi_make;
      AppCompatTextView multiMakeText = ViewBindings.findChildViewById(rootView, id);
      if (multiMakeText == null) {
        break missingId;
      }

      id = R.id.part_func_multi_name;
      AppCompatTextView multiNameText = ViewBindings.findChildViewById(rootView, id);
      if (multiNameText == null) {
        break missingId;
      }

      id = R.id.part_func_multi_time;
      AppCompatTextView multiTimeText = ViewBindings.findChildViewById(rootView, id);
      if (multiTimeText == null) {
        break missingId;
      }

      id = R.id.part_func_multi_vin;
      AppCompatTextView multiVinText = ViewBindings.findChildViewById(rootView, id);
      if (multiVinText == null) {
        break missingId;
      }

      id = R.id.part_func_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.reaveragespeed;
      RelativeLayout averageSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeedLayout == null) {
        break missingId;
      }

      id = R.id.report_schedule;
      NestedScrollView reportScheduleScroll = ViewBindings.findChildViewById(rootView, id);
      if (reportScheduleScroll == null) {
        break missingId;
      }

      id = R.id.rl_max_rpm;
      RelativeLayout maxRpmLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxRpmLayout == null) {
        break missingId;
      }

      id = R.id.rl_max_water_temperature;
      RelativeLayout maxWaterTemperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxWaterTemperatureLayout == null) {
        break missingId;
      }

      id = R.id.rl_maximum_speed;
      RelativeLayout maximumSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (maximumSpeedLayout == null) {
        break missingId;
      }

      id = R.id.rl_min_water_temperature;
      RelativeLayout minWaterTemperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (minWaterTemperatureLayout == null) {
        break missingId;
      }

      id = R.id.trip_report_title;
      AppCompatTextView tripReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_report_schedule_time;
      AppCompatTextView endReportScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (endReportScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_max_rpm;
      AppCompatTextView maxRpmText = ViewBindings.findChildViewById(rootView, id);
      if (maxRpmText == null) {
        break missingId;
      }

      id = R.id.tv_max_water_temperature;
      AppCompatTextView maxWaterTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (maxWaterTemperatureText == null) {
        break missingId;
      }

      id = R.id.tv_maximum_speed;
      AppCompatTextView maximumSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (maximumSpeedText == null) {
        break missingId;
      }

      id = R.id.tv_min_water_temperature;
      AppCompatTextView minWaterTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (minWaterTemperatureText == null) {
        break missingId;
      }

      id = R.id.tv_report_whole_journey;
      AppCompatTextView reportWholeJourneyText = ViewBindings.findChildViewById(rootView, id);
      if (reportWholeJourneyText == null) {
        break missingId;
      }

      id = R.id.tv_start_report_schedule_time;
      AppCompatTextView startReportScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (startReportScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_tripviewtwo_averagespeed;
      AppCompatTextView tripViewTwoAverageSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tripViewTwoAverageSpeed == null) {
        break missingId;
      }

      id = R.id.tvchangewhitemodenine;
      AppCompatTextView changeWhiteModeNineText = ViewBindings.findChildViewById(rootView, id);
      if (changeWhiteModeNineText == null) {
        break missingId;
      }

      // Looked up last; when this view alone is missing, all thirty-one earlier views are
      // discarded and the message names tvchangewhitemodeten.
      id = R.id.tvchangewhitemodeten;
      TextView changeWhiteModeTenText = ViewBindings.findChildViewById(rootView, id);
      if (changeWhiteModeTenText == null) {
        break missingId;
      }

      // Arguments are positional and there are thirty-four of them, with runs of the same type
      // such as the ten AppCompatTextView values from tripReportTitle onwards. Swapping two of
      // them here would still compile and bind the wrong view to a field.
      return new ActivityReportScheduleBinding(rootLayout, maxRpmIcon,
          maxWaterTemperatureIcon, maximumSpeedIcon, minWaterTemperatureIcon, tripViewTwoShowOneIcon,
          tvChangeWhiteModeTenTitleIcon, changeWhiteModeFourIcon, numberOfSpeedingLayout,
          tripReportLayout, rootLayout, multiDeviceText, multiMakeText, multiNameText,
          multiTimeText, multiVinText, titleBar, averageSpeedLayout, reportScheduleScroll,
          maxRpmLayout, maxWaterTemperatureLayout, maximumSpeedLayout, minWaterTemperatureLayout,
          tripReportTitle, endReportScheduleTime, maxRpmText, maxWaterTemperatureText,
          maximumSpeedText, minWaterTemperatureText, reportWholeJourneyText,
          startReportScheduleTime, tripViewTwoAverageSpeed, changeWhiteModeNineText,
          changeWhiteModeTenText);
    }
    // Reached only through a break. getResourceName yields the package:type/entry form, so a
    // missing tv_max_rpm produces a message ending in id/tv_max_rpm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
