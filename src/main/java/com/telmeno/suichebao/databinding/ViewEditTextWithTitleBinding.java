/*
 * Binds the view_edit_text_with_title layout, whose ConstraintLayout root holds an edit field, two
 * images, a title row, a title text and a plain View called cutLine. Callers inflate or bind once,
 * then read the public final fields. bind resolves the six children in a fixed order and throws on
 * the first one not found, so a returned binding never holds a null view.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

/**
 * <p>
 * 带标题编辑控件
 */
public final class ViewEditTextWithTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind accepts any widget class that carries the cut_line ID.
   */
  @NonNull
  public final View cutLine;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final LinearLayoutCompat llTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Plain field assignment; views handed in here are not checked, unlike those that arrive through
   * bind.
   */
  public ViewEditTextWithTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View cutLine,
      @NonNull AppCompatEditText etContent, @NonNull AppCompatImageView ivStart,
      @NonNull AppCompatImageView ivTitle, @NonNull LinearLayoutCompat llTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cutLine = cutLine;
    this.etContent = etContent;
    this.ivStart = ivStart;
    this.ivTitle = ivTitle;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditTextWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditTextWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_edit_text_with_title, parent, false);
    // With attachToParent true, parent must be non-null, since the root is added to it right after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditTextWithTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so at a break id still names the view that was
    // not found. The lookup order decides which ID is reported when several are missing.
    missingId: {
      id = R.id.cut_line;
      View cutLine = ViewBindings.findChildViewById(rootView, id);
      if (cutLine == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_start;
      AppCompatImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayoutCompat llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without any ID check, so a view that is not a ConstraintLayout ends in
      // ClassCastException even when all its children exist.
      return new ViewEditTextWithTitleBinding((ConstraintLayout) rootView, cutLine, etContent,
          ivStart, ivTitle, llTitle, tvTitle);
    }
    // Builds the message from id's resource name and throws, so a layout edit that drops or
    // renames one of these IDs fails at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
