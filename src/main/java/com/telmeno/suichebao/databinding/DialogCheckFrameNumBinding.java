/*
 * Binds a dialog layout made of a ConstraintLayout root with a title, a message and a confirm
 * Button. It uses the same view ids as DialogAlertBinding but inflates dialog_check_frame_num and
 * has no tip image, so the two bindings are not interchangeable. bind resolves the three children
 * in order and throws a NullPointerException naming the first absent id.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class DialogCheckFrameNumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button tvDialogAlertConfirm;

  @NonNull
  public final TextView tvDialogAlertMessage;

  @NonNull
  public final TextView tvDialogAlertTitle;

  public DialogCheckFrameNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button tvDialogAlertConfirm, @NonNull TextView tvDialogAlertMessage,
      @NonNull TextView tvDialogAlertTitle) {
    this.rootView = rootView;
    this.tvDialogAlertConfirm = tvDialogAlertConfirm;
    this.tvDialogAlertMessage = tvDialogAlertMessage;
    this.tvDialogAlertTitle = tvDialogAlertTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckFrameNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckFrameNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds matching layout params without attaching; the addView below
    // then attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_check_frame_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckFrameNumBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Shared ids such as tv_dialog_alert_confirm are resolved only within this root, so the same
      // id in another dialog's layout does not interfere.
      id = R.id.tv_dialog_alert_confirm;
      Button tvDialogAlertConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlertConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_alert_message;
      TextView tvDialogAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlertMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_alert_title;
      TextView tvDialogAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlertTitle == null) {
        break missingId;
      }

      return new DialogCheckFrameNumBinding((ConstraintLayout) rootView, tvDialogAlertConfirm,
          tvDialogAlertMessage, tvDialogAlertTitle);
    }
    // id still holds the failed lookup; for example, with the message missing it names
    // tv_dialog_alert_message, since the confirm check before it passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
