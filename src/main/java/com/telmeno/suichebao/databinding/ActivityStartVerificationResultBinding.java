/*
 * Holds typed references to the root and five child views of the verification result layout, one
 * of them an included layout wrapped in its own binding. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up every required id once and either returns a filled
 * binding or throws a NullPointerException naming the first absent id. Afterwards the final fields
 * let callers reach views without further lookups.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityStartVerificationResultBinding implements ViewBinding {
  /**
   * The tree's root, cast in bind to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  // 查看数据按钮
  @NonNull
  public final AppCompatButton viewTestDataButton;

  // 校验结果布局
  @NonNull
  public final LayoutVerificationResultBinding verificationResultLayout;

  // 主要内容布局
  @NonNull
  public final LinearLayoutCompat contentLayout;

  // 滚动布局
  @NonNull
  public final NestedScrollView scrollView;

  // 标题栏
  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the references as given without checks, so only bind guarantees every field is present.
   */
  public ActivityStartVerificationResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton viewTestDataButton,
      @NonNull LayoutVerificationResultBinding verificationResultLayout,
      @NonNull LinearLayoutCompat contentLayout, @NonNull NestedScrollView scrollView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.viewTestDataButton = viewTestDataButton;
    this.verificationResultLayout = verificationResultLayout;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartVerificationResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflated root; the inflater never attaches it,
   * that is done below, and a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityStartVerificationResultBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start_verification_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartVerificationResultBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_view_test_data;
      AppCompatButton viewTestDataButton = ViewBindings.findChildViewById(rootView, id);
      if (viewTestDataButton == null) {
        break missingId;
      }

      // The included layout is found as a plain View and handed to
      // LayoutVerificationResultBinding.bind, so its children are reached through that nested
      // binding.
      id = R.id.layout_verification_result;
      View layoutVerificationResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerificationResult == null) {
        break missingId;
      }
      LayoutVerificationResultBinding verificationResultLayout = LayoutVerificationResultBinding.bind(layoutVerificationResult);

      id = R.id.ll_content;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.svrScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityStartVerificationResultBinding((ConstraintLayout) rootView,
          viewTestDataButton, verificationResultLayout, contentLayout, scrollView, titleBar);
    }
    // id still holds the failed id: a missing ll_content gives a message ending in id/ll_content,
    // and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
