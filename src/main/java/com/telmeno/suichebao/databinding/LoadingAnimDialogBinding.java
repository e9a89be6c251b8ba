/*
 * Wraps the loading_anim_dialog layout, a ConstraintLayout holding one FrameAnimationView, and
 * exposes both as final fields. The inflate methods build the view tree and pass its root to bind.
 * bind looks the animation view up by R.id.frameAnimationView and throws a NullPointerException
 * naming that id if it is absent.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.widget.view.FrameAnimationView;

public final class LoadingAnimDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameAnimationView frameAnimationView;

  public LoadingAnimDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameAnimationView frameAnimationView) {
    this.rootView = rootView;
    this.frameAnimationView = frameAnimationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingAnimDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingAnimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root and not the parent. When
    // asked, the root is added to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.loading_anim_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingAnimDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameAnimationView;
      FrameAnimationView frameAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimationView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LoadingAnimDialogBinding((ConstraintLayout) rootView, frameAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
