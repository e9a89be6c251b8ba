/*
 * Binds the item_special_car_fault_code_list layout: its LinearLayoutCompat root and the views its
 * users touch. bind() looks each one up by id and throws naming the first one missing.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

/**
 * Only bind creates instances, through the private constructor, so titleText and recyclerView are
 * always non-null.
 */
public final class ItemSpecialCarFaultCodeListBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatTextView titleText;

  public final RecyclerView recyclerView;

  private ItemSpecialCarFaultCodeListBinding(LinearLayoutCompat rootView, AppCompatTextView titleText, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemSpecialCarFaultCodeListBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout's root gets no parent-based layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  public static ItemSpecialCarFaultCodeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false even when attaching, so the inflater returns the layout's own root
    // rather than the parent, while the parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.item_special_car_fault_code_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSpecialCarFaultCodeListBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed; a root of another type throws
      // ClassCastException.
      return new ItemSpecialCarFaultCodeListBinding((LinearLayoutCompat) rootView, titleText, recyclerView);
    }
    // With title_text found but recycler_view missing, id stays R.id.recycler_view and the message
    // ends in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
