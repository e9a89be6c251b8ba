/*
 * Ties the item_read_state layout to typed references: a LinearLayout root holding two
 * AppCompatTextView children, one for the state and one for the title. Callers either inflate the
 * layout, which then hands the new tree to bind, or pass an existing tree straight to bind. Both
 * paths end in the same lookup and the same failure on a missing child.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemReadStateBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final AppCompatTextView readyState;
  @NonNull
  public final AppCompatTextView readyTitle;

  public ItemReadStateBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView readyState,
                              @NonNull AppCompatTextView readyTitle) {
    this.rootView = rootView;
    this.readyState = readyState;
    this.readyTitle = readyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemReadStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadStateBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching, so the attach below
    // happens at most once. Setting attachToParent to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_read_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tv_ready_state;
      AppCompatTextView readyState = ViewBindings.findChildViewById(rootView, id);
      if (readyState == null) {
        break missingId;
      }

      id = R.id.tv_ready_title;
      AppCompatTextView readyTitle = ViewBindings.findChildViewById(rootView, id);
      if (readyTitle == null) {
        break missingId;
      }

      return new ItemReadStateBinding((LinearLayout) rootView, readyState, readyTitle);
    }
    // Example: if tv_ready_state is found but tv_ready_title is not, id still holds
    // R.id.tv_ready_title, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
