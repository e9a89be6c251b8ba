/*
 * Binds the layout_status_net_error layout, one icon under a ConstraintLayout root, to typed
 * fields. inflate creates the tree and delegates to bind. bind finds the icon by the id iv_error,
 * throws with that id's name if it is absent, and otherwise wraps the root and icon.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class LayoutStatusNetErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView errorIcon;

  public LayoutStatusNetErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView errorIcon) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below when requested and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_status_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusNetErrorBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break means iv_error was not found, and the message reports that
    // id.
    missingId: {
      id = R.id.iv_error;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutStatusNetErrorBinding((ConstraintLayout) rootView, errorIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
