/*
 * Wraps item_car_brand_footer, a LinearLayout root holding one button under btn_other. inflate
 * creates the view and passes it to bind, which throws a NullPointerException naming btn_other
 * when the button is absent.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemCarBrandFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton otherButton;

  public ItemCarBrandFooterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton otherButton) {
    this.rootView = rootView;
    this.otherButton = otherButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarBrandFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarBrandFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while parent still supplies layout params;
    // attachment happens below only when the flag is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_car_brand_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarBrandFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any break here always reports btn_other.
      id = R.id.btn_other;
      AppCompatButton otherButton = ViewBindings.findChildViewById(rootView, id);
      if (otherButton == null) {
        break missingId;
      }

      // The root itself is not searched for; it is cast to LinearLayout as given.
      return new ItemCarBrandFooterBinding((LinearLayout) rootView, otherButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
