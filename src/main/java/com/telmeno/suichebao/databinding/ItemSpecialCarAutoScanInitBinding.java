/*
 * Binds the item_special_car_auto_scan_init layout: its LinearLayoutCompat root and the views its
 * users touch. bind() looks each one up by id and throws naming the first one missing.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemSpecialCarAutoScanInitBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView aswmTvVin;

  @NonNull
  public final RecyclerView aswmRvScanButtons;

  private ItemSpecialCarAutoScanInitBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView aswmTvVin, @NonNull RecyclerView aswmRvScanButtons) {
    this.rootView = rootView;
    this.aswmTvVin = aswmTvVin;
    this.aswmRvScanButtons = aswmRvScanButtons;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialCarAutoScanInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialCarAutoScanInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_special_car_auto_scan_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialCarAutoScanInitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aswm_tv_vin;
      AppCompatTextView aswmTvVin = ViewBindings.findChildViewById(rootView, id);
      if (aswmTvVin == null) {
        break missingId;
      }

      id = R.id.aswm_rv_scan_buttons;
      RecyclerView aswmRvScanButtons = ViewBindings.findChildViewById(rootView, id);
      if (aswmRvScanButtons == null) {
        break missingId;
      }

      return new ItemSpecialCarAutoScanInitBinding((LinearLayoutCompat) rootView, aswmTvVin, aswmRvScanButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
