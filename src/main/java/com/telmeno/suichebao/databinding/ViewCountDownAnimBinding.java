/*
 * Wraps the view_count_down_anim layout, whose FrameLayout root holds three image views and a
 * countdown text view. inflate builds the tree and calls bind, which finds each child by ID, stops
 * at the first one missing, and otherwise builds the binding.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ViewCountDownAnimBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgInner;

  @NonNull
  public final AppCompatImageView imgMiddle;

  @NonNull
  public final AppCompatImageView imgOuter;

  /**
   * This is the very same object as rootView; bind fills both fields from the root, so either name
   * reaches the outer FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView textCountdown;

  public ViewCountDownAnimBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgInner, @NonNull AppCompatImageView imgMiddle,
      @NonNull AppCompatImageView imgOuter, @NonNull FrameLayout container,
      @NonNull AppCompatTextView textCountdown) {
    this.rootView = rootView;
    this.imgInner = imgInner;
    this.imgMiddle = imgMiddle;
    this.imgOuter = imgOuter;
    this.container = container;
    this.textCountdown = textCountdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountDownAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountDownAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_count_down_anim, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it
    // directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountDownAnimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_inner;
      AppCompatImageView imgInner = ViewBindings.findChildViewById(rootView, id);
      if (imgInner == null) {
        break missingId;
      }

      id = R.id.img_middle;
      AppCompatImageView imgMiddle = ViewBindings.findChildViewById(rootView, id);
      if (imgMiddle == null) {
        break missingId;
      }

      id = R.id.img_outer;
      AppCompatImageView imgOuter = ViewBindings.findChildViewById(rootView, id);
      if (imgOuter == null) {
        break missingId;
      }

      // The container is taken by casting the root instead of by an ID lookup, because the child
      // search does not test the root view itself. This step therefore cannot fail on a missing
      // ID, only on a root that is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.text_countdown;
      AppCompatTextView textCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textCountdown == null) {
        break missingId;
      }

      return new ViewCountDownAnimBinding((FrameLayout) rootView, imgInner, imgMiddle, imgOuter,
          container, textCountdown);
    }
    // Reached only through a break, with id naming the failed lookup. For example, a layout
    // lacking text_countdown, but with all three images present, yields a message ending in that
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
