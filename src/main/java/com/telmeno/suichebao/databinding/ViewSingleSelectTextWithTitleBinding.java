/*
 * Binds the view_single_select_text_with_title layout, a ConstraintLayout root holding two images,
 * three containers, three text views and a View called cutLine. inflate creates the tree from that
 * layout and always routes it through bind. bind resolves the nine children by ID in a fixed order
 * and stops at the first one missing. A successful bind yields final, non-null fields tied to that
 * single tree, and getRoot returns the root for placing on screen.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ViewSingleSelectTextWithTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View cutLine;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final LinearLayoutCompat llContent;

  /**
   * Declared as the framework LinearLayout, unlike llContent and llTitle, which are
   * LinearLayoutCompat. The view with ID ll_right must therefore be a LinearLayout or a subclass,
   * or assigning the lookup's result fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayoutCompat llTitle;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvRightTxt;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Assigns all ten views without checks; only bind guarantees that each one is present.
   */
  public ViewSingleSelectTextWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cutLine, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivStart, @NonNull LinearLayoutCompat llContent,
      @NonNull LinearLayout llRight, @NonNull LinearLayoutCompat llTitle,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvRightTxt,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cutLine = cutLine;
    this.ivBack = ivBack;
    this.ivStart = ivStart;
    this.llContent = llContent;
    this.llRight = llRight;
    this.llTitle = llTitle;
    this.tvContent = tvContent;
    this.tvRightTxt = tvRightTxt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleSelectTextWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-specific layout parameters and the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleSelectTextWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_single_select_text_with_title, parent, false);
    // A true flag with a null parent throws here, so callers that want attachment must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleSelectTextWithTitleBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, the break jumps past the return to the throw below, leaving id set to
    // the ID just searched.
    missingId: {
      id = R.id.cut_line;
      View cutLine = ViewBindings.findChildViewById(rootView, id);
      if (cutLine == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_start;
      AppCompatImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // If ll_right and tv_title are both absent, the search stops here and reports ll_right,
      // never reaching the later lookups.
      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayoutCompat llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_right_txt;
      AppCompatTextView tvRightTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTxt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout rather than looked up by ID, so it must be of that
      // class.
      return new ViewSingleSelectTextWithTitleBinding((ConstraintLayout) rootView, cutLine, ivBack,
          ivStart, llContent, llRight, llTitle, tvContent, tvRightTxt, tvTitle);
    }
    // Names the failed view by its resource name in the NullPointerException message, rather than
    // by the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
