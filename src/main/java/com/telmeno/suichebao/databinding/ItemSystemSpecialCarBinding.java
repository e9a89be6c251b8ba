/*
 * Binds the system item layout, a LinearLayoutCompat root with a title text view and a result text
 * view, to typed references. inflate builds the tree from R.layout.item_system_special_car and
 * passes it to bind. bind checks tv_system_result before tv_system_title and only then constructs
 * the object.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemSystemSpecialCarBinding implements ViewBinding {
  @NonNull public final LinearLayoutCompat rootView;

  @NonNull public final AppCompatTextView tvSystemResult;

  @NonNull public final AppCompatTextView tvSystemTitle;

  public ItemSystemSpecialCarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvSystemResult, @NonNull AppCompatTextView tvSystemTitle) {
    this.rootView = rootView;
    this.tvSystemResult = tvSystemResult;
    this.tvSystemTitle = tvSystemTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemSpecialCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller decides where the root
    // goes afterward.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemSpecialCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_system_special_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemSpecialCarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // A missing tv_system_result stops the search at once, so tv_system_title is never looked up
    // and cannot be reported in the same failure.
    missingId: {
      id = R.id.tv_system_result;
      AppCompatTextView tvSystemResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemResult == null) {
        break missingId;
      }

      id = R.id.tv_system_title;
      AppCompatTextView tvSystemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, and the root must be a LinearLayoutCompat for the
      // cast to pass.
      return new ItemSystemSpecialCarBinding((LinearLayoutCompat) rootView, tvSystemResult,
          tvSystemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
