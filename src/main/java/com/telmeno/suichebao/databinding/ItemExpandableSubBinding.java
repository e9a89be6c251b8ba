/*
 * Binds the expandable sub item layout, which holds two image views, a title and a nested
 * RecyclerView under a LinearLayoutCompat root. inflate turns the layout into a view and forwards
 * it to bind, while code already holding an inflated view can call bind directly. bind locates
 * each child by id. It returns a binding whose four view fields are all non-null, or throws naming
 * the first child it could not find.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemExpandableSubBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivExpanded;

  @NonNull
  public final AppCompatImageView ivSelect;

  /**
   * A RecyclerView nested inside this item; the binding only exposes it and sets no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView subRecyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ItemExpandableSubBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivExpanded, @NonNull AppCompatImageView ivSelect,
      @NonNull RecyclerView subRecyclerView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivExpanded = ivExpanded;
    this.ivSelect = ivSelect;
    this.subRecyclerView = subRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandableSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandableSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is returned rather than the parent. The parent still
    // provides layout params, and addView attaches on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_expandable_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandableSubBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_expanded;
      AppCompatImageView ivExpanded = ViewBindings.findChildViewById(rootView, id);
      if (ivExpanded == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Reached only after both image views were found; a missing sub_recyclerView leaves id set
      // to it for the error message.
      id = R.id.sub_recyclerView;
      RecyclerView subRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemExpandableSubBinding((LinearLayoutCompat) rootView, ivExpanded, ivSelect,
          subRecyclerView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
