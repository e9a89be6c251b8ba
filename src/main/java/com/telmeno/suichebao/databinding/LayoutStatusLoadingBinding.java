/*
 * Binds the layout_status_loading layout, a text view and a progress bar inside a
 * ConstraintLayout, to typed fields. inflate builds the tree and calls bind, and bind can also
 * wrap a tree built elsewhere. bind resolves loading_text and then pb_loading, and throws on the
 * first one missing. The object is only built once both exist, so its fields are never null.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class LayoutStatusLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView loadingText;

  @NonNull
  public final ProgressBar loadingProgress;

  public LayoutStatusLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView loadingText, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params. The
    // parent is added to only when attachToParent is true, and it must be non-null then.
    View root = inflater.inflate(R.layout.layout_status_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error names the exact missing view. For example, if
    // loading_text is found but pb_loading is not, the message names pb_loading.
    missingId: {
      id = R.id.loading_text;
      AppCompatTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutStatusLoadingBinding((ConstraintLayout) rootView, loadingText,
          loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
