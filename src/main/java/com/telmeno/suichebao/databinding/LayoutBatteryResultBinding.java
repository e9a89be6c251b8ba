/*
 * Binds the views of R.layout.layout_battery_result to typed final fields, so callers reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up sixteen child views by id, one at a time in a fixed order, and hands them
 * with the root to the constructor. bind also works on a tree inflated elsewhere, as long as that
 * tree has every id and a ConstraintLayout root. The object keeps no other state, and its fields
 * are set once and never reassigned.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;

public final class LayoutBatteryResultBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind fills it by casting the view it was given,
   * so it is the same object the caller passed in.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivSubtitleBg;

  /**
   * Chart view from the AAChartModel library. It is found under R.id.line_chart like every other
   * child, so it must exist in the layout or bind throws.
   */
  @NonNull
  public final AAChartView lineChart;

  @NonNull
  public final CardView llFlameoutVol;

  @NonNull
  public final CardView llMaxvalue;

  @NonNull
  public final CardView llMinvalue;

  @NonNull
  public final CardView llTotalTime;

  @NonNull
  public final AppCompatTextView tvFlameoutVol;

  @NonNull
  public final AppCompatTextView tvFlameoutVolTitle;

  @NonNull
  public final AppCompatTextView tvMaxvalue;

  @NonNull
  public final AppCompatTextView tvMaxvalueTitle;

  @NonNull
  public final AppCompatTextView tvMinvalue;

  @NonNull
  public final AppCompatTextView tvMinvalueTitle;

  @NonNull
  public final AppCompatTextView tvResultTitle;

  @NonNull
  public final AppCompatTextView tvTotalTime;

  @NonNull
  public final AppCompatTextView tvTotalTimeTitle;

  /**
   * Only stores the references and does no lookups or checks of its own. A caller that builds one
   * directly must supply views that belong to the same tree.
   */
  public LayoutBatteryResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivSubtitleBg,
      @NonNull AAChartView lineChart, @NonNull CardView llFlameoutVol,
      @NonNull CardView llMaxvalue, @NonNull CardView llMinvalue, @NonNull CardView llTotalTime,
      @NonNull AppCompatTextView tvFlameoutVol, @NonNull AppCompatTextView tvFlameoutVolTitle,
      @NonNull AppCompatTextView tvMaxvalue, @NonNull AppCompatTextView tvMaxvalueTitle,
      @NonNull AppCompatTextView tvMinvalue, @NonNull AppCompatTextView tvMinvalueTitle,
      @NonNull AppCompatTextView tvResultTitle, @NonNull AppCompatTextView tvTotalTime,
      @NonNull AppCompatTextView tvTotalTimeTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivSubtitleBg = ivSubtitleBg;
    this.lineChart = lineChart;
    this.llFlameoutVol = llFlameoutVol;
    this.llMaxvalue = llMaxvalue;
    this.llMinvalue = llMinvalue;
    this.llTotalTime = llTotalTime;
    this.tvFlameoutVol = tvFlameoutVol;
    this.tvFlameoutVolTitle = tvFlameoutVolTitle;
    this.tvMaxvalue = tvMaxvalue;
    this.tvMaxvalueTitle = tvMaxvalueTitle;
    this.tvMinvalue = tvMinvalue;
    this.tvMinvalueTitle = tvMinvalueTitle;
    this.tvResultTitle = tvResultTitle;
    this.tvTotalTime = tvTotalTime;
    this.tvTotalTimeTitle = tvTotalTimeTitle;
  }

  /**
   * Always returns the root stored at construction, which the ViewBinding contract exposes for
   * setContentView or adding to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatteryResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params generated for a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatteryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach as false even when attachToParent is true, so the inflater returns the
    // layout's own root rather than the parent, and that root can go to bind. The parent is still
    // passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.layout_battery_result, parent, false);
    // Attaching is done by hand afterwards. With attachToParent true the parent must be non-null,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatteryResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the id that failed, which
    // skips the return. Reaching the end of the block means every view was found.
    missingId: {
      // Lookups run in this order, so when several ids are missing only the first one is reported.
      // For example, with both tv_maxvalue and tv_total_time absent, the message names
      // tv_maxvalue.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_subtitle_bg;
      AppCompatImageView ivSubtitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitleBg == null) {
        break missingId;
      }

      id = R.id.line_chart;
      AAChartView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_flameout_vol;
      CardView llFlameoutVol = ViewBindings.findChildViewById(rootView, id);
      if (llFlameoutVol == null) {
        break missingId;
      }

      id = R.id.ll_maxvalue;
      CardView llMaxvalue = ViewBindings.findChildViewById(rootView, id);
      if (llMaxvalue == null) {
        break missingId;
      }

      id = R.id.ll_minvalue;
      CardView llMinvalue = ViewBindings.findChildViewById(rootView, id);
      if (llMinvalue == null) {
        break missingId;
      }

      id = R.id.ll_total_time;
      CardView llTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (llTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_flameout_vol;
      AppCompatTextView tvFlameoutVol = ViewBindings.findChildViewById(rootView, id);
      if (tvFlameoutVol == null) {
        break missingId;
      }

      id = R.id.tv_flameout_vol_title;
      AppCompatTextView tvFlameoutVolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFlameoutVolTitle == null) {
        break missingId;
      }

      id = R.id.tv_maxvalue;
      AppCompatTextView tvMaxvalue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxvalue == null) {
        break missingId;
      }

      id = R.id.tv_maxvalue_title;
      AppCompatTextView tvMaxvalueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxvalueTitle == null) {
        break missingId;
      }

      id = R.id.tv_minvalue;
      AppCompatTextView tvMinvalue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinvalue == null) {
        break missingId;
      }

      id = R.id.tv_minvalue_title;
      AppCompatTextView tvMinvalueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinvalueTitle == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      AppCompatTextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      AppCompatTextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time_title;
      AppCompatTextView tvTotalTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTimeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the given root is not a
      // ConstraintLayout.
      return new LayoutBatteryResultBinding((ConstraintLayout) rootView, guideline, ivSubtitleBg,
          lineChart, llFlameoutVol, llMaxvalue, llMinvalue, llTotalTime, tvFlameoutVol,
          tvFlameoutVolTitle, tvMaxvalue, tvMaxvalueTitle, tvMinvalue, tvMinvalueTitle,
          tvResultTitle, tvTotalTime, tvTotalTimeTitle);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException instead of returning null, so a caller never receives a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
