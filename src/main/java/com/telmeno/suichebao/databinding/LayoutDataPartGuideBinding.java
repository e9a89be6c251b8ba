/*
 * Binds R.layout.layout_data_part_guide, whose root is a NestedScrollView containing a button, an
 * image and a text view, to final fields. inflate builds the tree and passes its root to bind.
 * bind finds btn_start, iv_guide and tv_guide by id in that order and throws naming the first one
 * missing. scrollView is never looked up; it is the root itself, so scrollView and rootView always
 * refer to the same object.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class LayoutDataPartGuideBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final AppCompatImageView ivGuide;

  /**
   * Same object as rootView, because bind fills both from the one root cast.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvGuide;

  public LayoutDataPartGuideBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnStart, @NonNull AppCompatImageView ivGuide,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvGuide) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivGuide = ivGuide;
    this.scrollView = scrollView;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataPartGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataPartGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's root is what comes back, then attaches it by
    // hand. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_data_part_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataPartGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this block with id left on the failing id.
    missingId: {
      id = R.id.btn_start;
      AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      AppCompatImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      // No id lookup and no null check here, because the root is reused. A root that is not a
      // NestedScrollView fails at this cast with ClassCastException before tv_guide is checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_guide;
      AppCompatTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      return new LayoutDataPartGuideBinding((NestedScrollView) rootView, btnStart, ivGuide,
          scrollView, tvGuide);
    }
    // Builds the message from the resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
