/*
 * Wraps the diagnostic logout list layout, whose root ConstraintLayout is the only view it
 * exposes. No child is looked up, so inflating or binding succeeds for any tree whose root has
 * that type.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telmeno.suichebao.R;

public final class ActivityDiagnosticLogoutListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityDiagnosticLogoutListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiagnosticLogoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagnosticLogoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diagnostic_logout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiagnosticLogoutListBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null root is rejected explicitly with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are checked; the cast throws ClassCastException if the root is not a
    // ConstraintLayout.
    return new ActivityDiagnosticLogoutListBinding((ConstraintLayout) rootView);
  }
}
