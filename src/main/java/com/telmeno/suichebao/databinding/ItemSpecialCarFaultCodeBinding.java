/*
 * Binds the item_special_car_fault_code layout: its LinearLayoutCompat root and the views its
 * users touch. bind() looks each one up by id and throws naming the first one missing.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

/**
 * Only bind creates instances, through the private constructor, so all four view fields are
 * non-null.
 */
public final class ItemSpecialCarFaultCodeBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatTextView didText;

  public final LinearLayoutCompat llFaultCodeStatus;

  public final AppCompatTextView statText;

  public final AppCompatTextView ddeText;

  private ItemSpecialCarFaultCodeBinding(LinearLayoutCompat rootView, AppCompatTextView didText, LinearLayoutCompat llFaultCodeStatus, AppCompatTextView statText, AppCompatTextView ddeText) {
    this.rootView = rootView;
    this.didText = didText;
    this.llFaultCodeStatus = llFaultCodeStatus;
    this.statText = statText;
    this.ddeText = ddeText;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemSpecialCarFaultCodeBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout's root gets no parent-based layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  public static ItemSpecialCarFaultCodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false even when attaching, so the inflater returns the layout's own root
    // rather than the parent, while the parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.item_special_car_fault_code, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSpecialCarFaultCodeBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found.
    missingId: {
      // Lookups run in the order did_text, ll_fault_code_status, stat_text, dde_text, and stop at
      // the first one missing.
      id = R.id.did_text;
      AppCompatTextView didText = ViewBindings.findChildViewById(rootView, id);
      if (didText == null) {
        break missingId;
      }

      id = R.id.ll_fault_code_status;
      LinearLayoutCompat llFaultCodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (llFaultCodeStatus == null) {
        break missingId;
      }

      id = R.id.stat_text;
      AppCompatTextView statText = ViewBindings.findChildViewById(rootView, id);
      if (statText == null) {
        break missingId;
      }

      id = R.id.dde_text;
      AppCompatTextView ddeText = ViewBindings.findChildViewById(rootView, id);
      if (ddeText == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed; a root of another type throws
      // ClassCastException.
      return new ItemSpecialCarFaultCodeBinding((LinearLayoutCompat) rootView, didText, llFaultCodeStatus, statText, ddeText);
    }
    // With did_text and ll_fault_code_status found but stat_text missing, id stays R.id.stat_text,
    // the message ends in id/stat_text, and dde_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
