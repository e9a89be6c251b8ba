/*
 * Binds the activity_maintenance_reset_result layout, a ConstraintLayout root holding a title bar,
 * a content container and a RecyclerView. inflate builds the tree and hands it to bind. bind
 * resolves the three children by id in order and throws on the first that is absent. It reuses the
 * root view as the main field instead of looking it up.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityMaintenanceResetResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The field name keeps the capitalised spelling of the layout id Recycler_View.
   */
  @NonNull
  public final RecyclerView Recycler_View;

  @NonNull
  public final LinearLayoutCompat llContent;

  /**
   * This is the same object as root, since bind assigns it from rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar titleBar;

  public ActivityMaintenanceResetResultBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView Recycler_View, @NonNull LinearLayoutCompat llContent,
      @NonNull ConstraintLayout main, @NonNull TitleBar titleBar) {
    this.root = root;
    this.Recycler_View = Recycler_View;
    this.llContent = llContent;
    this.main = main;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMaintenanceResetResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceResetResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the parent's layout parameters. A
    // true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_maintenance_reset_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceResetResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.Recycler_View;
      RecyclerView Recycler_View = ViewBindings.findChildViewById(rootView, id);
      if (Recycler_View == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // main is taken straight from the root, so it has no null check. The cast only fails if the
      // root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityMaintenanceResetResultBinding((ConstraintLayout) rootView, Recycler_View,
          llContent, main, titleBar);
    }
    // For example, if Recycler_View is present but llContent is absent, id still holds llContent
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
