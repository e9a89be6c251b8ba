/*
 * Binds the activity_special_car_fault_code_list layout, a root ConstraintLayout holding a
 * RecyclerView and a TitleBar, to typed fields. inflate creates the tree and passes its root to
 * bind. bind verifies both children and builds the binding, or throws if one is missing.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivitySpecialCarFaultCodeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView specialCarFaultRecycler;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Assigns without checks, and bind is the path that validates the views first.
   */
  public ActivitySpecialCarFaultCodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView specialCarFaultRecycler,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.specialCarFaultRecycler = specialCarFaultRecycler;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialCarFaultCodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialCarFaultCodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, and added to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_special_car_fault_code_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialCarFaultCodeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as mainLayout. This cast comes before any lookup, so a root that is
      // not a ConstraintLayout fails here first.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.special_car_fault_recycler;
      // Only two lookups run. If special_car_fault_recycler is missing, title_bar is never
      // searched and the error names the recycler's id.
      RecyclerView specialCarFaultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (specialCarFaultRecycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivitySpecialCarFaultCodeListBinding((ConstraintLayout) rootView, mainLayout,
          specialCarFaultRecycler, titleBar);
    }
    // Reached only by a break, with id still set to the failed lookup, and converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
