/*
 * Binds the activity_real_time_chart layout, giving typed access to an AAChartView from the
 * AAChartCore library, a NestedScrollView, two LinearLayoutCompat groups, a TitleBar and nine text
 * views. Its shape matches the other bindings: inflate builds the tree under a LinearLayoutCompat
 * root, bind resolves all fourteen ids in a fixed order, and the constructor keeps them in final
 * fields. getRoot returns the root to use as the content view. A layout that lacks any of the ids
 * cannot produce a binding at all, so callers never need null checks on these fields.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;

public final class ActivityRealTimeChartBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * The chart widget is held as a plain view reference; any chart options or data have to be
   * applied to it by the caller, since nothing here configures it.
   */
  @NonNull
  public final AAChartView chartView;

  @NonNull
  public final LinearLayoutCompat llChart;

  @NonNull
  public final LinearLayoutCompat llDetail;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvChartUnit;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvDescTitle;

  @NonNull
  public final AppCompatTextView tvLongName;

  @NonNull
  public final AppCompatTextView tvReferenceRange;

  @NonNull
  public final AppCompatTextView tvShortName;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  @NonNull
  public final AppCompatTextView tvTopUnit;

  @NonNull
  public final AppCompatTextView tvTopValue;

  /**
   * Only bind ensures the arguments are non-null; the constructor checks nothing, so code that
   * calls it directly has to keep that promise itself.
   */
  public ActivityRealTimeChartBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AAChartView chartView, @NonNull LinearLayoutCompat llChart,
      @NonNull LinearLayoutCompat llDetail, @NonNull NestedScrollView svContent,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvChartUnit,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvDescTitle,
      @NonNull AppCompatTextView tvLongName, @NonNull AppCompatTextView tvReferenceRange,
      @NonNull AppCompatTextView tvShortName, @NonNull AppCompatTextView tvTopTitle,
      @NonNull AppCompatTextView tvTopUnit, @NonNull AppCompatTextView tvTopValue) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.llChart = llChart;
    this.llDetail = llDetail;
    this.svContent = svContent;
    this.titleBar = titleBar;
    this.tvChartUnit = tvChartUnit;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvLongName = tvLongName;
    this.tvReferenceRange = tvReferenceRange;
    this.tvShortName = tvShortName;
    this.tvTopTitle = tvTopTitle;
    this.tvTopUnit = tvTopUnit;
    this.tvTopValue = tvTopValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, matching a call with (inflater, null, false).
   */
  @NonNull
  public static ActivityRealTimeChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealTimeChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent; if
    // attachToParent is true, the root is then added with addView.
    View root = inflater.inflate(R.layout.activity_real_time_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order chart_view, ll_chart, ll_detail, sv_content, title_bar, then the tv_
   * ids, and the first absent one ends the search. Since every view is found before the
   * constructor is called, the result is either a full binding or an exception, never a partial
   * one.
   */
  @NonNull
  public static ActivityRealTimeChartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break out of this block skips the constructor call and goes to the error code that
    // follows, with id still set to the lookup that failed.
    missingId: {
      id = R.id.chart_view;
      AAChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.ll_chart;
      LinearLayoutCompat llChart = ViewBindings.findChildViewById(rootView, id);
      if (llChart == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayoutCompat llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      // The title_bar id is also used by other layouts; here it is looked up only below this
      // layout's root, so views with the same id in other trees do not matter.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_chart_unit;
      AppCompatTextView tvChartUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvChartUnit == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      AppCompatTextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_long_name;
      AppCompatTextView tvLongName = ViewBindings.findChildViewById(rootView, id);
      if (tvLongName == null) {
        break missingId;
      }

      id = R.id.tv_reference_range;
      AppCompatTextView tvReferenceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceRange == null) {
        break missingId;
      }

      id = R.id.tv_short_name;
      AppCompatTextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      AppCompatTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_unit;
      AppCompatTextView tvTopUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUnit == null) {
        break missingId;
      }

      id = R.id.tv_top_value;
      AppCompatTextView tvTopValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTopValue == null) {
        break missingId;
      }

      // The order must match the constructor's parameter list; nine of the arguments are
      // AppCompatTextView, so swapping two would compile and bind the wrong text view.
      return new ActivityRealTimeChartBinding((LinearLayoutCompat) rootView, chartView, llChart,
          llDetail, svContent, titleBar, tvChartUnit, tvDesc, tvDescTitle, tvLongName,
          tvReferenceRange, tvShortName, tvTopTitle, tvTopUnit, tvTopValue);
    }
    // For example, if chart_view through tv_desc are all found but tv_desc_title is absent, id
    // holds R.id.tv_desc_title and the message names it; the six tv_ lookups after it are never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
