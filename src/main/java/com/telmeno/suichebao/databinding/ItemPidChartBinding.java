/*
 * Binds the item_pid_chart layout: a LinearLayoutCompat root holding an AAChartView, a settings
 * image, three icon/name pairs, and four LinearLayoutCompat containers, one for the chart and
 * three for the icons. inflate creates the view unattached, adds it to the parent on request, and
 * delegates to bind. bind resolves all thirteen children in a fixed order and throws on the first
 * missing one. The constructor takes its arguments in the same order, and the final fields keep
 * these references for as long as the binding exists.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;

public final class ItemPidChartBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * The chart widget comes from the AAChartModel library rather than the platform, so the layout
   * must declare that exact class under chart_view.
   */
  @NonNull
  public final AAChartView chartView;

  /**
   * chartSetIcon is typed as a plain ImageView while the other icons use AppCompatImageView. The
   * view declared under iv_chart_set must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView chartSetIcon;

  /**
   * The numbered icons, names and icon containers form three parallel sets. The view in each set
   * is found under an ID ending in the same digit.
   */
  @NonNull
  public final AppCompatImageView topChartIcon1;

  @NonNull
  public final AppCompatImageView topChartIcon2;

  @NonNull
  public final AppCompatImageView topChartIcon3;

  @NonNull
  public final AppCompatTextView pidName1;

  @NonNull
  public final AppCompatTextView pidName2;

  @NonNull
  public final AppCompatTextView pidName3;

  /**
   * chartLayout is found under the view_chart ID, a container separate from the AAChartView
   * itself.
   */
  @NonNull
  public final LinearLayoutCompat chartLayout;

  @NonNull
  public final LinearLayoutCompat topIconLayout1;

  @NonNull
  public final LinearLayoutCompat topIconLayout2;

  @NonNull
  public final LinearLayoutCompat topIconLayout3;

  /**
   * The thirteen parameters follow the same order as the lookups in bind. Adding a view means
   * updating the field, this signature, the assignments and the constructor call together.
   */
  public ItemPidChartBinding(@NonNull LinearLayoutCompat rootView, @NonNull AAChartView chartView,
      @NonNull ImageView chartSetIcon, @NonNull AppCompatImageView topChartIcon1,
      @NonNull AppCompatImageView topChartIcon2, @NonNull AppCompatImageView topChartIcon3,
      @NonNull AppCompatTextView pidName1, @NonNull AppCompatTextView pidName2,
      @NonNull AppCompatTextView pidName3, @NonNull LinearLayoutCompat chartLayout,
      @NonNull LinearLayoutCompat topIconLayout1, @NonNull LinearLayoutCompat topIconLayout2,
      @NonNull LinearLayoutCompat topIconLayout3) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.chartSetIcon = chartSetIcon;
    this.topChartIcon1 = topChartIcon1;
    this.topChartIcon2 = topChartIcon2;
    this.topChartIcon3 = topChartIcon3;
    this.pidName1 = pidName1;
    this.pidName2 = pidName2;
    this.pidName3 = pidName3;
    this.chartLayout = chartLayout;
    this.topIconLayout1 = topIconLayout1;
    this.topIconLayout2 = topIconLayout2;
    this.topIconLayout3 = topIconLayout3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPidChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPidChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the item root. That root is the view later
    // cast to LinearLayoutCompat.
    View root = inflater.inflate(R.layout.item_pid_chart, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, even though parent is
      // marked @Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPidChartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from chart_view through view_top_chart_icon_3. The first failure breaks out with
    // id set to the failing resource, so later views are never searched.
    missingId: {
      id = R.id.chart_view;
      // findChildViewById searches the views inside rootView rather than rootView itself, so the
      // root's own ID is never matched.
      AAChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.iv_chart_set;
      ImageView chartSetIcon = ViewBindings.findChildViewById(rootView, id);
      if (chartSetIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_chart_icon_1;
      AppCompatImageView topChartIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (topChartIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_top_chart_icon_2;
      AppCompatImageView topChartIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (topChartIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_top_chart_icon_3;
      AppCompatImageView topChartIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (topChartIcon3 == null) {
        break missingId;
      }

      id = R.id.tv_chart_pid_name_1;
      AppCompatTextView pidName1 = ViewBindings.findChildViewById(rootView, id);
      if (pidName1 == null) {
        break missingId;
      }

      id = R.id.tv_chart_pid_name_2;
      AppCompatTextView pidName2 = ViewBindings.findChildViewById(rootView, id);
      if (pidName2 == null) {
        break missingId;
      }

      id = R.id.tv_chart_pid_name_3;
      AppCompatTextView pidName3 = ViewBindings.findChildViewById(rootView, id);
      if (pidName3 == null) {
        break missingId;
      }

      // The chart container is checked only after all icons and names are found. If both this view
      // and tv_chart_pid_name_1 are absent, the error names tv_chart_pid_name_1.
      id = R.id.view_chart;
      LinearLayoutCompat chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.view_top_chart_icon_1;
      LinearLayoutCompat topIconLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (topIconLayout1 == null) {
        break missingId;
      }

      id = R.id.view_top_chart_icon_2;
      LinearLayoutCompat topIconLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (topIconLayout2 == null) {
        break missingId;
      }

      id = R.id.view_top_chart_icon_3;
      LinearLayoutCompat topIconLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (topIconLayout3 == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. The cast requires the layout root to be a
      // LinearLayoutCompat, or it throws ClassCastException.
      return new ItemPidChartBinding((LinearLayoutCompat) rootView, chartView, chartSetIcon,
          topChartIcon1, topChartIcon2, topChartIcon3, pidName1, pidName2, pidName3, chartLayout,
          topIconLayout1, topIconLayout2, topIconLayout3);
    }
    // Reached only through a break. The resource name of the first missing ID goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
