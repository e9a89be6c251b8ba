/*
 * Gives typed access to an alert dialog layout with a ConstraintLayout root, a tip image, a title,
 * a message and a confirm Button. Either inflate overload inflates dialog_alert and delegates to
 * bind. bind resolves the four children by id in a fixed order and either returns a fully
 * populated instance or throws a NullPointerException naming the first missing id.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTip;

  /**
   * This field is typed as Button; findChildViewById's generic return is cast on assignment, so a
   * layout that puts a different widget under this id fails with ClassCastException.
   */
  @NonNull
  public final Button tvDialogAlertConfirm;

  @NonNull
  public final TextView tvDialogAlertMessage;

  @NonNull
  public final TextView tvDialogAlertTitle;

  public DialogAlertBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgTip,
      @NonNull Button tvDialogAlertConfirm, @NonNull TextView tvDialogAlertMessage,
      @NonNull TextView tvDialogAlertTitle) {
    this.rootView = rootView;
    this.imgTip = imgTip;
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
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root is added to parent at most once, by the addView below,
    // and only when the flag is set.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.img_tip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a ConstraintLayout; this line is reached only
      // after all four lookups returned non-null.
      return new DialogAlertBinding((ConstraintLayout) rootView, imgTip, tvDialogAlertConfirm,
          tvDialogAlertMessage, tvDialogAlertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
