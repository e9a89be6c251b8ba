/*
 * Binds the item_special_car_menu_func layout: its LinearLayoutCompat root and the views its users
 * touch. bind() looks each one up by id and throws naming the first one missing.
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
 * Only bind creates instances, through the private constructor, so commonIvLeft and menuTitle are
 * always non-null.
 */
public final class ItemSpecialCarMenuFuncBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView commonIvLeft;

  public final AppCompatTextView menuTitle;

  private ItemSpecialCarMenuFuncBinding(LinearLayoutCompat rootView, AppCompatImageView commonIvLeft, AppCompatTextView menuTitle) {
    this.rootView = rootView;
    this.commonIvLeft = commonIvLeft;
    this.menuTitle = menuTitle;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemSpecialCarMenuFuncBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout's root gets no parent-based layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  public static ItemSpecialCarMenuFuncBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false even when attaching, so the inflater returns the layout's own root
    // rather than the parent, while the parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.item_special_car_menu_func, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSpecialCarMenuFuncBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.common_iv_left;
      AppCompatImageView commonIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (commonIvLeft == null) {
        break missingId;
      }

      id = R.id.menu_title;
      AppCompatTextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed; a root of another type throws
      // ClassCastException.
      return new ItemSpecialCarMenuFuncBinding((LinearLayoutCompat) rootView, commonIvLeft, menuTitle);
    }
    // With common_iv_left found but menu_title missing, id stays R.id.menu_title and the message
    // ends in id/menu_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
