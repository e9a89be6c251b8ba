/*
 * Wraps the recyclerview layout, whose root is itself the RecyclerView, so there are no child
 * views to look up. inflate produces the root, and bind only checks it for null and casts it.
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

/**
 * View Binding类 RecyclerviewBinding,有四个方法
 *
 * inflate(LayoutInflater inflater);
 *
 * inflate(LayoutInflater inflater, ViewGroup parent,boolean attachToParent);
 *
 * bind(@NonNull View view);
 *
 * getRoot();
 *
 */
public final class RecyclerviewBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public RecyclerviewBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the RecyclerView itself. It is added to parent afterwards only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewBinding bind(@NonNull View rootView) {
    // This is the only check here. A null root fails with a NullPointerException whose message is
    // rootView, and a root that is not a RecyclerView fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RecyclerviewBinding((RecyclerView) rootView);
  }
}
