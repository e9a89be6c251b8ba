/*
 * Binds the view_limit_edit_with_title layout: a ConstraintLayout root holding an edit field, a
 * start image, a title row, a title text, a second text view tv_edit_num, and a View called
 * cutLine. inflate creates the tree and passes its root to bind. bind resolves the six children in
 * declaration order and either returns a complete binding or throws, naming the first absent ID.
 * The fields are final, so the binding stays tied to the tree it was built from.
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
 * 带标题
 * 可展示编辑字数
 */
public final class ViewLimitEditWithTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View cutLine;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final LinearLayoutCompat llTitle;

  /**
   * This view is required like the others; a layout variant without tv_edit_num cannot be bound by
   * this class.
   */
  @NonNull
  public final AppCompatTextView tvEditNum;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ViewLimitEditWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cutLine, @NonNull AppCompatEditText etContent,
      @NonNull AppCompatImageView ivStart, @NonNull LinearLayoutCompat llTitle,
      @NonNull AppCompatTextView tvEditNum, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cutLine = cutLine;
    this.etContent = etContent;
    this.ivStart = ivStart;
    this.llTitle = llTitle;
    this.tvEditNum = tvEditNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLimitEditWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLimitEditWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_limit_edit_with_title, parent, false);
    // Requires a non-null parent when attachToParent is true; the inflater itself never attaches,
    // because false is passed to it above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLimitEditWithTitleBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out to here; since id is overwritten before each search, it holds
    // the failing ID when control leaves the block.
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

      id = R.id.ll_title;
      LinearLayoutCompat llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // Looked up after ll_title, so if both ll_title and tv_edit_num are missing, the exception
      // reports ll_title.
      id = R.id.tv_edit_num;
      AppCompatTextView tvEditNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEditNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root cast requires a
      // ConstraintLayout.
      return new ViewLimitEditWithTitleBinding((ConstraintLayout) rootView, cutLine, etContent,
          ivStart, llTitle, tvEditNum, tvTitle);
    }
    // getResourceName gives the package-qualified name for id, which is appended to the message of
    // the NullPointerException thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
