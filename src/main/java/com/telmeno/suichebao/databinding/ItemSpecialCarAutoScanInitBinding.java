/*
 * Binds the item_special_car_auto_scan_init layout: its LinearLayoutCompat root and the views its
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
 * Binds the VIN text and the scan-button list under a LinearLayoutCompat root. The private
 * constructor runs only after both lookups succeed, so neither field is ever null.
 */
public final class ItemSpecialCarAutoScanInitBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatTextView aswmTvVin;

  public final RecyclerView aswmRvScanButtons;

  private ItemSpecialCarAutoScanInitBinding(LinearLayoutCompat rootView, AppCompatTextView aswmTvVin, RecyclerView aswmRvScanButtons) {
    this.rootView = rootView;
    this.aswmTvVin = aswmTvVin;
    this.aswmRvScanButtons = aswmRvScanButtons;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root stays detached.
   */
  public static ItemSpecialCarAutoScanInitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSpecialCarAutoScanInitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated without attaching so inflate returns it rather than parent. It is added
    // to parent afterwards only if attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_special_car_auto_scan_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSpecialCarAutoScanInitBinding bind(View rootView) {
    int id;
    missingId: {
      // The VIN view is looked up first, so when it is missing its id is the one reported even if
      // the list is missing too.
      id = R.id.aswm_tv_vin;
      AppCompatTextView aswmTvVin = ViewBindings.findChildViewById(rootView, id);
      if (aswmTvVin == null) {
        break missingId;
      }

      // id is reassigned before the second search. A break here names aswm_rv_scan_buttons,
      // because the first lookup already passed.
      id = R.id.aswm_rv_scan_buttons;
      // The returned view is assigned to RecyclerView; a view of another type at this id throws
      // ClassCastException.
      RecyclerView aswmRvScanButtons = ViewBindings.findChildViewById(rootView, id);
      if (aswmRvScanButtons == null) {
        break missingId;
      }

      // Reached with both views non-null; the cast requires the layout's root to be a
      // LinearLayoutCompat.
      return new ItemSpecialCarAutoScanInitBinding((LinearLayoutCompat) rootView, aswmTvVin, aswmRvScanButtons);
    }
    // Built only after a break, from the id left in id, so the message names the first view in
    // lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
