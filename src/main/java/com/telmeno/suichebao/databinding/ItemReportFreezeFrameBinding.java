/*
 * Binds item_report_freeze_frame, a ConstraintLayout row with three TextViews for name, unit and
 * value and three plain Views named as lines: bottomLine, nameLine and valueLine. Unlike the other
 * rows, it uses the platform TextView and View types rather than AppCompat ones, so the line
 * fields accept any view type at their ids. inflate builds the row and optionally attaches it,
 * then bind resolves all six ids and constructs the binding.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemReportFreezeFrameBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as View, so the lookup result needs no narrowing, and the layout may place any widget at
   * irff_bottom_line.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView name;

  @NonNull
  public final View nameLine;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  @NonNull
  public final View valueLine;

  public ItemReportFreezeFrameBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull View bottomLine, @NonNull TextView name, @NonNull View nameLine,
                                      @NonNull TextView unit, @NonNull TextView value, @NonNull View valueLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.name = name;
    this.nameLine = nameLine;
    this.unit = unit;
    this.value = value;
    this.valueLine = valueLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemReportFreezeFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportFreezeFrameBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to addView below, which runs only for attachToParent true and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_report_freeze_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportFreezeFrameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookup order is bottom line, name, name line, unit, value, value line. For example, with
    // irff_name and irff_value both absent, irff_name is reported.
    missingId: {
      id = R.id.irff_bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.irff_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.irff_name_line;
      View nameLine = ViewBindings.findChildViewById(rootView, id);
      if (nameLine == null) {
        break missingId;
      }

      id = R.id.irff_unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.irff_value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.irff_value_line;
      View valueLine = ViewBindings.findChildViewById(rootView, id);
      if (valueLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. bottomLine, nameLine and valueLine share the
      // View type, so swapping them would still compile.
      return new ItemReportFreezeFrameBinding((ConstraintLayout) rootView, bottomLine, name,
          nameLine, unit, value, valueLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
