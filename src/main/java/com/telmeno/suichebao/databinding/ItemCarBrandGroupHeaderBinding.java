/*
 * Wraps item_car_brand_group_header, a LinearLayout holding a header text under groupHeader. Only
 * the header is looked up; container is taken from the root, so the binding exposes one
 * LinearLayout through rootView, getRoot and container alike.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemCarBrandGroupHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView groupHeader;

  @NonNull
  public final LinearLayout container;

  public ItemCarBrandGroupHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView groupHeader, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.groupHeader = groupHeader;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarBrandGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarBrandGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachment is left to the flag; with the flag true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_car_brand_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarBrandGroupHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so a failed bind always names groupHeader in its message.
      id = R.id.groupHeader;
      AppCompatTextView groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      // The root layout doubles as the container
      LinearLayout container = (LinearLayout) rootView;

      // Because container and rootView point to one object, views added through container become
      // children of the root that getRoot returns.
      return new ItemCarBrandGroupHeaderBinding((LinearLayout) rootView, groupHeader, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
