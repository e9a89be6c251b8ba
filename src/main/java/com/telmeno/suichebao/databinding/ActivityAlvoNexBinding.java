/*
 * Binds the activity_more_functions layout: a LinearLayoutCompat root holding a title bar and two
 * RecyclerViews. inflate builds the tree and delegates to bind. bind takes the root itself as the
 * container field and then looks up the two lists and the title bar by id, throwing on the first
 * one missing. Because container is the root, rootView and container always refer to the same
 * view.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityAlvoNexBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * This is the same object as rootView, because bind takes it from the root rather than searching
   * by id.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final RecyclerView mainFunctionRecyclerview;

  @NonNull
  public final RecyclerView alvoNexRecyclerview;

  @NonNull
  public final TitleBar titleBar;

  public ActivityAlvoNexBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull RecyclerView mainFunctionRecyclerview,
      @NonNull RecyclerView alvoNexRecyclerview, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.container = container;
    this.mainFunctionRecyclerview = mainFunctionRecyclerview;
    this.alvoNexRecyclerview = alvoNexRecyclerview;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlvoNexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlvoNexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attachment depends on the flag, and a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_more_functions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlvoNexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any id lookup, so a root of the wrong type fails with
      // ClassCastException before any missing view is reported. id is not assigned yet, which
      // compiles because no break can happen before its first assignment.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.main_function_recyclerview;
      RecyclerView mainFunctionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mainFunctionRecyclerview == null) {
        break missingId;
      }

      id = R.id.more_functions_recyclerview;
      RecyclerView alvoNexRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (alvoNexRecyclerview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityAlvoNexBinding((LinearLayoutCompat) rootView, container,
          mainFunctionRecyclerview, alvoNexRecyclerview, titleBar);
    }
    // For example, if main_function_recyclerview is found but more_functions_recyclerview is not,
    // the message names more_functions_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
