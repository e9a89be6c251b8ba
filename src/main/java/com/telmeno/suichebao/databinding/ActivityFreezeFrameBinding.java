/*
 * Binds the freeze-frame layout: a LinearLayoutCompat root holding a title bar, a list and a
 * FrameLayout content area. inflate creates the views and bind finds the three children by id.
 * bind returns a binding or throws with the name of the first child missing.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityFreezeFrameBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Held only as a reference; the binding never adds anything to it.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TitleBar titleBar;

  public ActivityFreezeFrameBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flContent, @NonNull RecyclerView recyclerview,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.recyclerview = recyclerview;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreezeFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreezeFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching happens by addView below, which throws if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_freeze_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreezeFrameBinding bind(@NonNull View rootView) {
    // Resolves each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type fails here
      // rather than with the missing-view message.
      return new ActivityFreezeFrameBinding((LinearLayoutCompat) rootView, flContent, recyclerview,
          titleBar);
    }
    // If fl_content is missing, id is R.id.fl_content and the later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
