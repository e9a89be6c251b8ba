/*
 * Gives typed access to the sixteen views of the dialog_message layout under a ConstraintLayout
 * root. These are text views for a title, message, hint and progress value, a tip image and an
 * error image, cancel and confirm buttons, a separator View, an edit text, a RelativeLayout, two
 * LinearLayoutCompat containers, a ProgressBar, a CountDownAnimView and a FrameAnimationView.
 * inflate builds the tree and passes its root to bind, which looks up every child by id in a fixed
 * order. The first child not found ends the lookups and raises a NullPointerException with its
 * resource name, so any binding bind returns has every field set.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.CountDownAnimView;
import com.telmeno.suichebao.widget.view.FrameAnimationView;

public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CountDownAnimView countDownAnimView;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final FrameAnimationView frameAnimationView;

  @NonNull
  public final AppCompatImageView imgTip;

  @NonNull
  public final AppCompatImageView ivErrorCustom;

  @NonNull
  public final LinearLayoutCompat llPassword;

  @NonNull
  public final LinearLayoutCompat llProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final AppCompatButton tvDialogMessageCancel;

  @NonNull
  public final AppCompatButton tvDialogMessageConfirm;

  @NonNull
  public final AppCompatTextView tvDialogMessageMessage;

  @NonNull
  public final AppCompatTextView tvDialogMessageTitle;

  @NonNull
  public final AppCompatTextView tvPasswordHint;

  @NonNull
  public final AppCompatTextView tvProgressValue;

  @NonNull
  public final View vDialogMessageLine;

  /**
   * All sixteen references are stored as given, and the constructor checks none of them. Nulls can
   * only be ruled out when the binding comes from bind.
   */
  public DialogMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountDownAnimView countDownAnimView, @NonNull AppCompatEditText etPassword,
      @NonNull FrameAnimationView frameAnimationView, @NonNull AppCompatImageView imgTip,
      @NonNull AppCompatImageView ivErrorCustom, @NonNull LinearLayoutCompat llPassword,
      @NonNull LinearLayoutCompat llProgress, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlTitle, @NonNull AppCompatButton tvDialogMessageCancel,
      @NonNull AppCompatButton tvDialogMessageConfirm,
      @NonNull AppCompatTextView tvDialogMessageMessage,
      @NonNull AppCompatTextView tvDialogMessageTitle, @NonNull AppCompatTextView tvPasswordHint,
      @NonNull AppCompatTextView tvProgressValue, @NonNull View vDialogMessageLine) {
    this.rootView = rootView;
    this.countDownAnimView = countDownAnimView;
    this.etPassword = etPassword;
    this.frameAnimationView = frameAnimationView;
    this.imgTip = imgTip;
    this.ivErrorCustom = ivErrorCustom;
    this.llPassword = llPassword;
    this.llProgress = llProgress;
    this.progressBar = progressBar;
    this.rlTitle = rlTitle;
    this.tvDialogMessageCancel = tvDialogMessageCancel;
    this.tvDialogMessageConfirm = tvDialogMessageConfirm;
    this.tvDialogMessageMessage = tvDialogMessageMessage;
    this.tvDialogMessageTitle = tvDialogMessageTitle;
    this.tvPasswordHint = tvPasswordHint;
    this.tvProgressValue = tvProgressValue;
    this.vDialogMessageLine = vDialogMessageLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so inflate returns this layout's root instead of parent,
    // which is what bind must receive. parent only lends LayoutParams.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every view looked up below must exist in the layout for bind to succeed, whether or not a
    // given dialog uses it.
    missingId: {
      id = R.id.count_down_anim_view;
      // The generic lookup takes its type from the variable. A view with this id but of another
      // class throws ClassCastException at this assignment rather than being reported as missing.
      CountDownAnimView countDownAnimView = ViewBindings.findChildViewById(rootView, id);
      if (countDownAnimView == null) {
        break missingId;
      }

      id = R.id.et_password;
      // An AppCompatEditText field accepts a view of that class or any subclass of it from the
      // layout.
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.frameAnimationView;
      FrameAnimationView frameAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimationView == null) {
        break missingId;
      }

      id = R.id.img_tip;
      AppCompatImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.iv_error_custom;
      AppCompatImageView ivErrorCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorCustom == null) {
        break missingId;
      }

      id = R.id.ll_password;
      // llPassword and llProgress share the LinearLayoutCompat type, so swapping their ids in the
      // layout would still bind without any error.
      LinearLayoutCompat llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayoutCompat llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The field is a framework ProgressBar rather than an AppCompat widget, so the layout may
      // use the plain ProgressBar or any subclass of it.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.tv_dialog_message_confirm;
      AppCompatButton tvDialogMessageConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessageConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message_message;
      AppCompatTextView tvDialogMessageMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessageMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message_title;
      AppCompatTextView tvDialogMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_password_hint;
      AppCompatTextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      id = R.id.tv_progress_value;
      AppCompatTextView tvProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressValue == null) {
        break missingId;
      }

      id = R.id.v_dialog_message_line;
      // Typed as plain View, so any view with this id passes.
      View vDialogMessageLine = ViewBindings.findChildViewById(rootView, id);
      if (vDialogMessageLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogMessageBinding((ConstraintLayout) rootView, countDownAnimView, etPassword,
          frameAnimationView, imgTip, ivErrorCustom, llPassword, llProgress, progressBar, rlTitle,
          tvDialogMessageCancel, tvDialogMessageConfirm, tvDialogMessageMessage,
          tvDialogMessageTitle, tvPasswordHint, tvProgressValue, vDialogMessageLine);
    }
    // If both et_password and tv_password_hint are absent, the message names et_password, because
    // lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
