/*
 * Binds R.layout.layout_header_car, a FrameLayout root holding a LinearLayoutCompat and a text
 * view, to final fields. inflate creates the tree and passes its root to bind. bind checks
 * ll_car_name, then tv_car_name, and throws naming the first one missing. container is not looked
 * up by id; it is the root itself.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class LayoutHeaderCarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns both from the one cast.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayoutCompat llCarName;

  @NonNull
  public final AppCompatTextView tvCarName;

  public LayoutHeaderCarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayoutCompat llCarName, @NonNull AppCompatTextView tvCarName) {
    this.rootView = rootView;
    this.container = container;
    this.llCarName = llCarName;
    this.tvCarName = tvCarName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so it is the view returned.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_header_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderCarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any id is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.ll_car_name;
      LinearLayoutCompat llCarName = ViewBindings.findChildViewById(rootView, id);
      if (llCarName == null) {
        break missingId;
      }

      id = R.id.tv_car_name;
      AppCompatTextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      return new LayoutHeaderCarBinding((FrameLayout) rootView, container, llCarName, tvCarName);
    }
    // Only reached after a break; the message names the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
