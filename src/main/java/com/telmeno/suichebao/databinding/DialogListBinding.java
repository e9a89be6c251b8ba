/*
 * Gives typed access to the dialog_list layout under a ConstraintLayout root: a tip image, a
 * RecyclerView, a RelativeLayout, a cancel button and a title text view. inflate builds the tree
 * and passes its root to bind. bind finds each of the five children by id. It either returns a
 * binding with all of them set or throws a NullPointerException naming the first id not found.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgTip;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final AppCompatButton tvDialogMessageCancel;

  @NonNull
  public final AppCompatTextView tvDialogMessageTitle;

  public DialogListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgTip,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlTitle,
      @NonNull AppCompatButton tvDialogMessageCancel,
      @NonNull AppCompatTextView tvDialogMessageTitle) {
    this.rootView = rootView;
    this.imgTip = imgTip;
    this.recyclerview = recyclerview;
    this.rlTitle = rlTitle;
    this.tvDialogMessageCancel = tvDialogMessageCancel;
    this.tvDialogMessageTitle = tvDialogMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    // Attaching here, after inflating with attachToRoot false, keeps root pointing at the layout's
    // own top view for bind. A null parent with this flag set throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.img_tip;
      AppCompatImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // Lookups search every level below rootView, so these children may be nested at any depth.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message_cancel;
      AppCompatButton tvDialogMessageCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessageCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message_title;
      AppCompatTextView tvDialogMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessageTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException.
      return new DialogListBinding((ConstraintLayout) rootView, imgTip, recyclerview, rlTitle,
          tvDialogMessageCancel, tvDialogMessageTitle);
    }
    // If several ids are missing, only the first one checked is named; for example, img_tip is
    // reported before recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
