/*
 * Wraps the root of the layout_status_freeze_frame_empty layout, a LinearLayoutCompat with no
 * child views referenced by id. inflate creates the view and passes it to bind, which only checks
 * and casts the root before wrapping it.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.telmeno.suichebao.R;

public final class LayoutStatusFreezeFrameEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public LayoutStatusFreezeFrameEmptyBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusFreezeFrameEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusFreezeFrameEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.layout_status_freeze_frame_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusFreezeFrameEmptyBinding bind(@NonNull View rootView) {
    // There are no child lookups, so the only check is that the root itself is present. A null
    // root throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayoutCompat.
    return new LayoutStatusFreezeFrameEmptyBinding((LinearLayoutCompat) rootView);
  }
}
