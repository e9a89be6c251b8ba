/*
 * Binds the activity_maintenance_reset_item layout under a ConstraintLayout root. The layout holds
 * a search row, a header section that has its own binding, a sticky list, a letter index bar with
 * its hint label, and a title bar. inflate builds the tree and delegates to bind, which checks ids
 * in a fixed order and stops at the first one absent. The header is a nested layout, so bind wraps
 * the found view in LayoutHeaderCarBinding instead of storing the raw view. The root and main
 * fields hold the same view object.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.LetterIndexBar;
import com.telmeno.suichebao.ui.widget.StickRecyclerView;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityMaintenanceResetItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatEditText etSearch;

  /**
   * Holds the binding for the nested header layout, not the header view itself. The header's own
   * children are reached through this object.
   */
  @NonNull
  public final LayoutHeaderCarBinding headerCar;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayoutCompat llContent;

  /**
   * This is the same object as root, because bind takes it from rootView instead of looking it up
   * by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final StickRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final LetterIndexBar sideBar;

  @NonNull
  public final AppCompatTextView sideHint;

  @NonNull
  public final TitleBar titleBar;

  public ActivityMaintenanceResetItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatEditText etSearch, @NonNull LayoutHeaderCarBinding headerCar,
      @NonNull AppCompatImageView ivSearch, @NonNull LinearLayoutCompat llContent,
      @NonNull ConstraintLayout main, @NonNull StickRecyclerView recyclerView,
      @NonNull RelativeLayout rlSearch, @NonNull LetterIndexBar sideBar,
      @NonNull AppCompatTextView sideHint, @NonNull TitleBar titleBar) {
    this.root = root;
    this.etSearch = etSearch;
    this.headerCar = headerCar;
    this.ivSearch = ivSearch;
    this.llContent = llContent;
    this.main = main;
    this.recyclerView = recyclerView;
    this.rlSearch = rlSearch;
    this.sideBar = sideBar;
    this.sideHint = sideHint;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMaintenanceResetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceResetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the parent's layout
    // parameters while leaving attachment to the caller's flag. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_maintenance_reset_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceResetItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.header_car;
      View headerCar = ViewBindings.findChildViewById(rootView, id);
      if (headerCar == null) {
        break missingId;
      }
      // The header view becomes its own binding as soon as it is found, before the later ids are
      // checked. If a later view turns out to be missing, this nested binding is discarded along
      // with everything else.
      LayoutHeaderCarBinding binding_headerCar = LayoutHeaderCarBinding.bind(headerCar);

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // No lookup or null check is needed, because the root view itself serves as main. The cast
      // fails only if the layout root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recycler_View;
      // The lookup uses R.id.recycler_View, so the list in the layout must keep exactly that id
      // for the binding to succeed.
      StickRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.side_bar;
      LetterIndexBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.side_hint;
      AppCompatTextView sideHint = ViewBindings.findChildViewById(rootView, id);
      if (sideHint == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityMaintenanceResetItemBinding((ConstraintLayout) rootView, etSearch,
          binding_headerCar, ivSearch, llContent, main, recyclerView, rlSearch, sideBar, sideHint,
          titleBar);
    }
    // For example, if every view up to side_bar is present but side_hint is absent, id holds
    // side_hint and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
