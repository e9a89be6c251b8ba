/*
 * Binds the item_special_car_basic_func layout: its LinearLayoutCompat root and the views its
 * users touch. bind() looks each one up by id and throws naming the first one missing.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

/**
 * Only bind creates instances, through the private constructor, so both view fields always hold
 * non-null views.
 */
public final class ItemSpecialCarBasicFuncBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView commonIv;

  public final AppCompatTextView nameText;

  private ItemSpecialCarBasicFuncBinding(LinearLayoutCompat rootView, AppCompatImageView commonIv, AppCompatTextView nameText) {
    this.rootView = rootView;
    this.commonIv = commonIv;
    this.nameText = nameText;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemSpecialCarBasicFuncBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout's root gets no parent-based layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  public static ItemSpecialCarBasicFuncBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false even when attaching, so the inflater returns the layout's own root
    // rather than the parent, while the parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.item_special_car_basic_func, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSpecialCarBasicFuncBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.common_iv;
      AppCompatImageView commonIv = ViewBindings.findChildViewById(rootView, id);
      if (commonIv == null) {
        break missingId;
      }

      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed; a root that is not a LinearLayoutCompat
      // throws ClassCastException here.
      return new ItemSpecialCarBasicFuncBinding((LinearLayoutCompat) rootView, commonIv, nameText);
    }
    // With common_iv found but name_text missing, id stays R.id.name_text and the message ends in
    // id/name_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
