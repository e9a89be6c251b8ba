/*
 * Binds item_real_time_pid_value, a RelativeLayout row with a chart icon and three text views for
 * a title, a unit and a value, to final fields. inflate creates the row without attaching it, adds
 * it to the parent if asked, and then delegates to bind. bind is the single place where the child
 * lookups and the missing-view error happen.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemRealTimePidValueBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound from R.id.iv_freeze_chart, the only image child; the three text fields use the
   * tv_freeze_ prefix.
   */
  @NonNull
  public final AppCompatImageView freezeChartIcon;

  @NonNull
  public final AppCompatTextView freezeTitle;

  @NonNull
  public final AppCompatTextView freezeUnit;

  @NonNull
  public final AppCompatTextView freezeValue;

  public ItemRealTimePidValueBinding(@NonNull RelativeLayout rootView,
                                     @NonNull AppCompatImageView freezeChartIcon, @NonNull AppCompatTextView freezeTitle,
                                     @NonNull AppCompatTextView freezeUnit, @NonNull AppCompatTextView freezeValue) {
    this.rootView = rootView;
    this.freezeChartIcon = freezeChartIcon;
    this.freezeTitle = freezeTitle;
    this.freezeUnit = freezeUnit;
    this.freezeValue = freezeValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemRealTimePidValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealTimePidValueBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching is done by addView only when attachToParent
    // is true, so a null parent is allowed only together with false.
    View root = inflater.inflate(R.layout.item_real_time_pid_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealTimePidValueBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Children are checked in the order icon, title, unit, value, so when several are missing the
    // error names the first of these. For example, a layout lacking both tv_freeze_unit and
    // tv_freeze_value reports tv_freeze_unit.
    missingId: {
      id = R.id.iv_freeze_chart;
      AppCompatImageView freezeChartIcon = ViewBindings.findChildViewById(rootView, id);
      if (freezeChartIcon == null) {
        break missingId;
      }

      id = R.id.tv_freeze_title;
      AppCompatTextView freezeTitle = ViewBindings.findChildViewById(rootView, id);
      if (freezeTitle == null) {
        break missingId;
      }

      id = R.id.tv_freeze_unit;
      AppCompatTextView freezeUnit = ViewBindings.findChildViewById(rootView, id);
      if (freezeUnit == null) {
        break missingId;
      }

      id = R.id.tv_freeze_value;
      AppCompatTextView freezeValue = ViewBindings.findChildViewById(rootView, id);
      if (freezeValue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. A different root type fails here
      // with ClassCastException rather than with the missing-view error.
      return new ItemRealTimePidValueBinding((RelativeLayout) rootView, freezeChartIcon,
          freezeTitle, freezeUnit, freezeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
