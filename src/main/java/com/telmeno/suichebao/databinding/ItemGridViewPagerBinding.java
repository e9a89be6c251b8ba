/*
 * Wraps the item_grid_view_pager layout, whose root is itself a RecyclerView, so the binding holds
 * only that one view. inflate creates the view without attaching it, adds it to the parent when
 * asked, and passes it to bind.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telmeno.suichebao.R;

public final class ItemGridViewPagerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public ItemGridViewPagerBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grid_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridViewPagerBinding bind(@NonNull View rootView) {
    // With no child views to find, this null check is the only test. A root that is not a
    // RecyclerView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemGridViewPagerBinding((RecyclerView) rootView);
  }
}
