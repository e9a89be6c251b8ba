/*
 * Binds item_report, a ConstraintLayout row with a name text view and two image views, next and
 * select, to public final fields. inflate creates the row and optionally appends it to a parent
 * before bind resolves the three children by id. bind fails with the resource name of the first
 * child it cannot find.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemReportBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView next;

  /**
   * select is bound from R.id.ir_select and next from R.id.ir_next. Both are AppCompatImageView,
   * so their types alone do not keep them apart.
   */
  @NonNull
  public final AppCompatImageView select;

  public ItemReportBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView name,
                           @NonNull AppCompatImageView next, @NonNull AppCompatImageView select) {
    this.rootView = rootView;
    this.name = name;
    this.next = next;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with attach set to false and added afterwards, so a null parent is
    // acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order of lookup is name, next, select; when more than one is absent, only the earliest of
      // these appears in the message.
      id = R.id.ir_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ir_next;
      AppCompatImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.ir_select;
      AppCompatImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; name, next and select are
      // passed in constructor order.
      return new ItemReportBinding((ConstraintLayout) rootView, name, next, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
