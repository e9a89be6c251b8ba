/*
 * Binds R.layout.layout_data_part_testing, a NestedScrollView root holding an image, a ProgressBar
 * and a text view, to final fields. inflate creates the tree and hands its root to bind. bind
 * looks up iv_testing, pb_loading and tv_guide in that order and throws naming the first one
 * absent. scrollView takes no lookup of its own: it is the root cast, so it and rootView are one
 * object.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class LayoutDataPartTestingBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView ivTesting;

  /**
   * Identical to rootView, because bind assigns both from the same root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final AppCompatTextView tvGuide;

  public LayoutDataPartTestingBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivTesting, @NonNull NestedScrollView scrollView,
      @NonNull ProgressBar pbLoading, @NonNull AppCompatTextView tvGuide) {
    this.rootView = rootView;
    this.ivTesting = ivTesting;
    this.scrollView = scrollView;
    this.pbLoading = pbLoading;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataPartTestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataPartTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to the parent below, so the layout's own root
    // is always returned. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_data_part_testing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataPartTestingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break leaves id on the id whose lookup returned null, and skips the return.
    missingId: {
      id = R.id.iv_testing;
      AppCompatImageView ivTesting = ViewBindings.findChildViewById(rootView, id);
      if (ivTesting == null) {
        break missingId;
      }

      // The root is reused rather than searched for. If it is not a NestedScrollView, this cast
      // throws ClassCastException after iv_testing was found but before pb_loading is checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      AppCompatTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      return new LayoutDataPartTestingBinding((NestedScrollView) rootView, ivTesting, scrollView,
          pbLoading, tvGuide);
    }
    // Only reached after a break; the message carries the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
