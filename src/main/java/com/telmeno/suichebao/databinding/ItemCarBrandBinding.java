/*
 * Wraps the item_car_brand layout, a LinearLayout row with a brand name text and a brand icon.
 * Both inflate overloads end in bind, which requires both children and returns a binding whose
 * fields are never null.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemCarBrandBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView brandName;

  @NonNull
  public final AppCompatImageView brandIcon;

  public ItemCarBrandBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView brandName, @NonNull AppCompatImageView brandIcon) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.brandIcon = brandIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it only borrows parent's layout params; the flag
    // below decides attachment, and true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_car_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text view is checked first, so a layout missing both children reports brandName, not
      // iv_brand.
      id = R.id.brandName;
      AppCompatTextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.iv_brand;
      AppCompatImageView brandIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ItemCarBrandBinding((LinearLayout) rootView, brandName, brandIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
