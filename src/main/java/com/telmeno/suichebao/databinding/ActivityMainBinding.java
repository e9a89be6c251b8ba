/*
 * Wraps the activity_main layout so its root ConstraintLayout, bottom bar, floating action button
 * and ViewPager2 can be reached as typed final fields. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up each child by id and builds the holder only when
 * all three are found; otherwise it throws. The fields are set once in the constructor, so a
 * binding stays tied to the one tree it was created from.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.bottombar.ReadableBottomBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ReadableBottomBar bottomBar;

  @NonNull
  public final FloatingActionButton fabTest;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityMainBinding(@NonNull ConstraintLayout root, @NonNull ReadableBottomBar bottomBar,
      @NonNull FloatingActionButton fabTest, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.bottomBar = bottomBar;
    this.fabTest = fabTest;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the layout's root parameters are resolved
    // against it, and attaching happens in the next step. If attachToParent is true, the parent
    // must not be null, or addView fails.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      // Children are checked in a fixed order: bottom_bar, fab_test, then view_pager. The first
      // one absent is the one named in the error.
      ReadableBottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.fab_test;
      FloatingActionButton fabTest = ViewBindings.findChildViewById(rootView, id);
      if (fabTest == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type raises
      // ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomBar, fabTest, viewPager);
    }
    // id still holds the last id tried. For example, if bottom_bar is absent, the message ends
    // with a resource name of the form package:id/bottom_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
