/*
 * Binds the expandable group item layout: a title, an execute button, a nested RecyclerView and a
 * plain line view under a LinearLayoutCompat root. Callers get a binding from inflate, which
 * inflates the layout and passes it to bind, or by calling bind on an existing view. bind resolves
 * the four children in order and creates the binding only when each is present. Otherwise it
 * throws naming the first id it could not find.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemExpandableGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton executeButton;

  @NonNull
  public final RecyclerView groupRecyclerView;

  @NonNull
  public final AppCompatTextView groupTitle;

  /**
   * Typed as a plain View, so any widget carrying the line_view id satisfies bind.
   */
  @NonNull
  public final View lineView;

  public ItemExpandableGroupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton executeButton, @NonNull RecyclerView groupRecyclerView,
      @NonNull AppCompatTextView groupTitle, @NonNull View lineView) {
    this.rootView = rootView;
    this.executeButton = executeButton;
    this.groupRecyclerView = groupRecyclerView;
    this.groupTitle = groupTitle;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandableGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandableGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the item root as the result while letting the parent
    // supply its layout params. addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_expandable_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandableGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The lookup order is executeButton, group_recyclerView, groupTitle, line_view. The first one
    // missing ends the search and is the one reported.
    missingId: {
      id = R.id.executeButton;
      AppCompatButton executeButton = ViewBindings.findChildViewById(rootView, id);
      if (executeButton == null) {
        break missingId;
      }

      id = R.id.group_recyclerView;
      RecyclerView groupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupRecyclerView == null) {
        break missingId;
      }

      id = R.id.groupTitle;
      AppCompatTextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Every child is non-null here. The cast requires the root to be a LinearLayoutCompat and
      // throws ClassCastException otherwise.
      return new ItemExpandableGroupBinding((LinearLayoutCompat) rootView, executeButton,
          groupRecyclerView, groupTitle, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
