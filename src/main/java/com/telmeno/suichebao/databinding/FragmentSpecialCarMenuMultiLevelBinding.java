/*
 * Binds the fragment_special_car_menu_multi_level layout: a LinearLayoutCompat root with a
 * FrameLayout, an inner LinearLayoutCompat, three RecyclerViews and a SearchLayout. inflate builds
 * the view tree and hands it to bind, which resolves each id in a fixed order and stops at the
 * first one that is absent. Callers get either a binding whose seven final fields are all non-null
 * or a NullPointerException naming the missing id; a partial binding is never returned.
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
import com.telmeno.suichebao.widget.view.SearchLayout;

public final class FragmentSpecialCarMenuMultiLevelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayoutCompat llRootList;

  @NonNull
  public final RecyclerView rvNextLevel;

  @NonNull
  public final RecyclerView rvRoot;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final SearchLayout searchLayout;

  /**
   * Stores the views as given without checking them. Only bind ensures that each argument came
   * from the layout and is non-null.
   */
  public FragmentSpecialCarMenuMultiLevelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flContent, @NonNull LinearLayoutCompat llRootList,
      @NonNull RecyclerView rvNextLevel, @NonNull RecyclerView rvRoot,
      @NonNull RecyclerView rvSearch, @NonNull SearchLayout searchLayout) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llRootList = llRootList;
    this.rvNextLevel = rvNextLevel;
    this.rvRoot = rvRoot;
    this.rvSearch = rvSearch;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialCarMenuMultiLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back detached and without layout
    // parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialCarMenuMultiLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout parameters. addView below
    // does the attaching when asked, and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_special_car_menu_multi_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialCarMenuMultiLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If fl_content and rv_search are both
      // absent, the message names fl_content, because the block is left before rv_search is tried.
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, R.id.fl_content);
      if (flContent == null) {
        id = R.id.fl_content;
        break missingId;
      }

      LinearLayoutCompat llRootList = ViewBindings.findChildViewById(rootView, R.id.ll_root_list);
      if (llRootList == null) {
        id = R.id.ll_root_list;
        break missingId;
      }

      RecyclerView rvNextLevel = ViewBindings.findChildViewById(rootView, R.id.rv_next_level);
      if (rvNextLevel == null) {
        id = R.id.rv_next_level;
        break missingId;
      }

      RecyclerView rvRoot = ViewBindings.findChildViewById(rootView, R.id.rv_root);
      if (rvRoot == null) {
        id = R.id.rv_root;
        break missingId;
      }

      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, R.id.rv_search);
      if (rvSearch == null) {
        id = R.id.rv_search;
        break missingId;
      }

      SearchLayout searchLayout = ViewBindings.findChildViewById(rootView, R.id.search_layout);
      if (searchLayout == null) {
        id = R.id.search_layout;
        break missingId;
      }

      return new FragmentSpecialCarMenuMultiLevelBinding((LinearLayoutCompat) rootView, flContent,
          llRootList, rvNextLevel, rvRoot, rvSearch, searchLayout);
    }
    // getResourceName gives the full package:type/entry form, so a failed rv_root lookup yields a
    // message ending in :id/rv_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
