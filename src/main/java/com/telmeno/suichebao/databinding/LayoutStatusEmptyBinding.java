/*
 * Binds the layout_status_empty layout, an icon and a tip text inside a ConstraintLayout, to typed
 * fields. inflate creates the tree and delegates to bind, which resolves both children by id
 * before building the object. A built instance therefore always holds non-null views, and an
 * incomplete layout fails at bind time instead of on later use.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class LayoutStatusEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final AppCompatTextView emptyTip;

  public LayoutStatusEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView emptyIcon, @NonNull AppCompatTextView emptyTip) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyTip = emptyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params and never attaches through the inflater.
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_status_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, iv_empty then tv_empty_tip. id keeps the last id tried, so the message
    // reports the first missing view.
    missingId: {
      id = R.id.iv_empty;
      AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      AppCompatTextView emptyTip = ViewBindings.findChildViewById(rootView, id);
      if (emptyTip == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutStatusEmptyBinding((ConstraintLayout) rootView, emptyIcon, emptyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
