/*
 * Binds the views of the layout_status_devcie_unconnect layout, an icon and a text view under a
 * RelativeLayout root, to typed fields. inflate builds the view tree and passes it straight to
 * bind; bind can also be called on a tree that already exists. bind resolves each child by id and
 * throws if any is absent, so every field of a built instance is non-null.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class LayoutStatusDevcieUnconnectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView toastIcon;

  @NonNull
  public final TextView toastText;

  /**
   * Parameter order differs from field order (root, icon, text, container), so direct callers must
   * follow it as bind does.
   */
  public LayoutStatusDevcieUnconnectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView toastIcon, @NonNull TextView toastText,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.toastIcon = toastIcon;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusDevcieUnconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusDevcieUnconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root, and
    // attachment happens by hand below. When attachToParent is true the parent must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_status_devcie_unconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusDevcieUnconnectBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For example, if the icon exists but ivmaintoastview_tv does not, the exception message names
    // ivmaintoastview_tv.
    missingId: {
      id = R.id.ivmaintoastview;
      ImageView toastIcon = ViewBindings.findChildViewById(rootView, id);
      if (toastIcon == null) {
        break missingId;
      }

      id = R.id.ivmaintoastview_tv;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;
      return new LayoutStatusDevcieUnconnectBinding(container, toastIcon, toastText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
