/*
 * Binds the test data screen: a LinearLayoutCompat root with a TitleBar, a NestedScrollView, a
 * content container and an included test data layout. inflate creates the tree from
 * activity_verification_test_data and passes it to bind. bind finds the included layout first,
 * wraps it in its own binding, then resolves the remaining three views, throwing a
 * NullPointerException naming the first id that is absent. The included layout uses the same
 * binding type as the report screen's test data section, so one type describes both.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityVerificationTestDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * This is a nested binding rather than a view: the included layout's children are reached
   * through it.
   */
  @NonNull
  public final LayoutVerificationTestDataBinding layoutVerificationTestData;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final NestedScrollView svrScrollView;

  @NonNull
  public final TitleBar titleBar;

  public ActivityVerificationTestDataBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutVerificationTestDataBinding layoutVerificationTestData,
      @NonNull LinearLayoutCompat llContent, @NonNull NestedScrollView svrScrollView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.layoutVerificationTestData = layoutVerificationTestData;
    this.llContent = llContent;
    this.svrScrollView = svrScrollView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationTestDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationTestDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attaching is handled next so that the flag
    // decides, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_verification_test_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationTestDataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_verification_test_data;
      View layoutVerificationTestData = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerificationTestData == null) {
        break missingId;
      }
      // This runs right after the null check, so the nested bind only receives a found view; if a
      // later id is missing, this wrapper has already been built and is then discarded when the
      // exception is thrown.
      LayoutVerificationTestDataBinding binding_layoutVerificationTestData = LayoutVerificationTestDataBinding.bind(layoutVerificationTestData);

      id = R.id.ll_content;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.svrScrollView;
      NestedScrollView svrScrollView = ViewBindings.findChildViewById(rootView, id);
      if (svrScrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityVerificationTestDataBinding((LinearLayoutCompat) rootView,
          binding_layoutVerificationTestData, llContent, svrScrollView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
