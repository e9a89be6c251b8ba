/*
 * Gives typed access to the views of the dialog_count_down_wait layout: a confirm button, a
 * RoundedCountdownProgressBar, two image views and a text view, all under a ConstraintLayout root.
 * Both inflate overloads build the view tree and pass its root to bind. bind can also be called on
 * a tree that was built elsewhere. It looks up every child by id in a fixed order and throws on
 * the first one it cannot find, so any binding it returns has all five child fields filled.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.RoundedCountdownProgressBar;

public final class DialogCountDownWaitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final RoundedCountdownProgressBar circleProgress;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivProgress;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Stores the views without checking them. Only bind ensures they are non-null and come from the
   * same tree.
   */
  public DialogCountDownWaitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull RoundedCountdownProgressBar circleProgress,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivProgress,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.circleProgress = circleProgress;
    this.ivClose = ivClose;
    this.ivProgress = ivProgress;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountDownWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountDownWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which is what bind
    // needs. A non-null parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.dialog_count_down_wait, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountDownWaitBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.circle_progress;
      RoundedCountdownProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      AppCompatImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example when bind is
      // given a view from another layout that also contains these ids.
      return new DialogCountDownWaitBinding((ConstraintLayout) rootView, btnConfirm, circleProgress,
          ivClose, ivProgress, tvContent);
    }
    // Only the first missing id in lookup order is reported. If both iv_close and tv_content are
    // absent, the message names iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
