/*
 * Gives typed access to the search_layout views: a ConstraintLayout root, a RelativeLayout
 * container, an EditText for the text and two ImageViews. Both inflate methods end in bind, which
 * looks the four children up in a fixed order and builds the binding only when all are present. A
 * missing view stops the lookups and raises a NullPointerException naming its id. A layout edit
 * that drops or renames one of these ids therefore fails as soon as the layout is bound.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final EditText viewEtContent;

  @NonNull
  public final ImageView viewIvDelete;

  @NonNull
  public final ImageView viewIvSearch;

  public SearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutSearch, @NonNull EditText viewEtContent,
      @NonNull ImageView viewIvDelete, @NonNull ImageView viewIvSearch) {
    this.rootView = rootView;
    this.layoutSearch = layoutSearch;
    this.viewEtContent = viewEtContent;
    this.viewIvDelete = viewIvDelete;
    this.viewIvSearch = viewIvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search everything under the root, not only its direct children, so these views may
      // sit inside layout_search. The order matters only for which missing id is reported first.
      id = R.id.layout_search;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.view_et_content;
      EditText viewEtContent = ViewBindings.findChildViewById(rootView, id);
      if (viewEtContent == null) {
        break missingId;
      }

      id = R.id.view_iv_delete;
      ImageView viewIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewIvDelete == null) {
        break missingId;
      }

      id = R.id.view_iv_search;
      ImageView viewIvSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewIvSearch == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root gives ClassCastException instead
      // of the missing-id message.
      return new SearchLayoutBinding((ConstraintLayout) rootView, layoutSearch, viewEtContent,
          viewIvDelete, viewIvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
