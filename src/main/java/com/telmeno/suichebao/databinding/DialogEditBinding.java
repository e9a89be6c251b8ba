/*
 * Gives typed access to the dialog_edit layout under a ConstraintLayout root: a ClearEditText
 * input, a tip image, hint and title text views, two AppCompatButton views and a plain View.
 * inflate builds the tree and hands its root to bind, which resolves the seven children by id in a
 * fixed order. A missing child stops the lookups and raises a NullPointerException carrying that
 * child's resource name. Otherwise every field of the returned binding is set.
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

import com.telmeno.baselibrary.widget.editText.ClearEditText;
import com.telmeno.suichebao.R;

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etDialogInput;

  @NonNull
  public final AppCompatImageView imgTip;

  @NonNull
  public final AppCompatTextView tvDialogHint;

  @NonNull
  public final AppCompatButton tvDialogMessageCancel;

  @NonNull
  public final AppCompatButton tvDialogMessageConfirm;

  @NonNull
  public final AppCompatTextView tvDialogMessageTitle;

  @NonNull
  public final View vDialogMessageLine;

  public DialogEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etDialogInput, @NonNull AppCompatImageView imgTip,
      @NonNull AppCompatTextView tvDialogHint, @NonNull AppCompatButton tvDialogMessageCancel,
      @NonNull AppCompatButton tvDialogMessageConfirm,
      @NonNull AppCompatTextView tvDialogMessageTitle, @NonNull View vDialogMessageLine) {
    this.rootView = rootView;
    this.etDialogInput = etDialogInput;
    this.imgTip = imgTip;
    this.tvDialogHint = tvDialogHint;
    this.tvDialogMessageCancel = tvDialogMessageCancel;
    this.tvDialogMessageConfirm = tvDialogMessageConfirm;
    this.tvDialogMessageTitle = tvDialogMessageTitle;
    this.vDialogMessageLine = vDialogMessageLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to the step below, so
    // root stays the layout's own top view.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Reaching the return at the end of this block means all seven views were found.
    missingId: {
      id = R.id.et_dialog_input;
      // The view's class is checked by this assignment, not by the null test. A view with this id
      // but of another class throws ClassCastException here instead of reaching the missing-id
      // path.
      ClearEditText etDialogInput = ViewBindings.findChildViewById(rootView, id);
      if (etDialogInput == null) {
        break missingId;
      }

      id = R.id.img_tip;
      AppCompatImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.tv_dialog_hint;
      AppCompatTextView tvDialogHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogHint == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message_cancel;
      // Typed as AppCompatButton, so the view with this id must be that class or a subclass of it.
      AppCompatButton tvDialogMessageCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessageCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message_confirm;
      AppCompatButton tvDialogMessageConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessageConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message_title;
      AppCompatTextView tvDialogMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessageTitle == null) {
        break missingId;
      }

      id = R.id.v_dialog_message_line;
      // Typed as plain View, so a view of any class with this id is accepted.
      View vDialogMessageLine = ViewBindings.findChildViewById(rootView, id);
      if (vDialogMessageLine == null) {
        break missingId;
      }

      return new DialogEditBinding((ConstraintLayout) rootView, etDialogInput, imgTip, tvDialogHint,
          tvDialogMessageCancel, tvDialogMessageConfirm, tvDialogMessageTitle, vDialogMessageLine);
    }
    // getResourceName gives the package-qualified id name for the message, so a missing img_tip is
    // reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
