/*
 * Gives typed access to the views of the dialog_data_stream_chart layout: an AAChartView, a nested
 * LinearLayoutCompat, a TitleBar and three text views, all under a LinearLayoutCompat root.
 * inflate builds the tree from the layout and passes it to bind. bind fetches each child by id. It
 * either returns a fully populated binding or throws a NullPointerException that names the first
 * id it could not find. The binding keeps no other state, and its fields are final and set once.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;

public final class DialogDataStreamChartBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AAChartView chartView;

  @NonNull
  public final LinearLayoutCompat llChart;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  @NonNull
  public final AppCompatTextView tvTopUnit;

  @NonNull
  public final AppCompatTextView tvTopValue;

  public DialogDataStreamChartBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AAChartView chartView, @NonNull LinearLayoutCompat llChart,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvTopTitle,
      @NonNull AppCompatTextView tvTopUnit, @NonNull AppCompatTextView tvTopValue) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.llChart = llChart;
    this.titleBar = titleBar;
    this.tvTopTitle = tvTopTitle;
    this.tvTopUnit = tvTopUnit;
    this.tvTopValue = tvTopValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataStreamChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no LayoutParams from a container, so the
    // caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataStreamChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_data_stream_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataStreamChartBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.chart_view;
      // findChildViewById searches only below rootView, not rootView itself. If rootView is not a
      // ViewGroup, every lookup returns null and the first check already reports chart_view.
      AAChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.ll_chart;
      // llChart is a second LinearLayoutCompat inside the root. getRoot returns the outer one, not
      // this one.
      LinearLayoutCompat llChart = ViewBindings.findChildViewById(rootView, id);
      if (llChart == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      return new DialogDataStreamChartBinding((LinearLayoutCompat) rootView, chartView, llChart,
          titleBar, tvTopTitle, tvTopUnit, tvTopValue);
    }
    // Only the first missing id in lookup order is reported. With both tv_top_unit and
    // tv_top_value absent, the message names tv_top_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
