/*
 * Binds fragment_special_car_menu_special_fun: a LinearLayoutCompat root holding a RecyclerView
 * found by rv_common and a SearchLayout found by search_layout. inflate passes the new tree to
 * bind. bind checks the two ids in that order and either builds the binding or throws a
 * NullPointerException naming the first absent id.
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
import com.telmeno.suichebao.widget.view.SearchLayout;

public final class FragmentSpecialCarMenuSpecialFunBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvCommon;

  @NonNull
  public final SearchLayout searchLayout;

  public FragmentSpecialCarMenuSpecialFunBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvCommon, @NonNull SearchLayout searchLayout) {
    this.rootView = rootView;
    this.rvCommon = rvCommon;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialCarMenuSpecialFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialCarMenuSpecialFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with the parent used only for layout parameters.
    // addView then attaches it on request and needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_special_car_menu_special_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialCarMenuSpecialFunBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      RecyclerView rvCommon = ViewBindings.findChildViewById(rootView, R.id.rv_common);
      if (rvCommon == null) {
        id = R.id.rv_common;
        break missingId;
      }

      // Reached only after rv_common was found. If both views are absent, the error names
      // rv_common, not search_layout.
      SearchLayout searchLayout = ViewBindings.findChildViewById(rootView, R.id.search_layout);
      if (searchLayout == null) {
        id = R.id.search_layout;
        break missingId;
      }

      return new FragmentSpecialCarMenuSpecialFunBinding((LinearLayoutCompat) rootView, rvCommon,
          searchLayout);
    }
    // The message carries the full resource name, for example one ending in :id/search_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
