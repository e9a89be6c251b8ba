/*
 * Binds the root-menu item layout, a ConstraintLayout with one image view and one text view, to
 * typed references. Both inflate overloads end in bind, which resolves root_menu_iv and then
 * root_menu_title before building the object. Callers then reach the views through the final
 * fields without further lookups.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemSpecialMenuRootBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView rootMenuIv;

  @NonNull public final AppCompatTextView rootMenuTitle;

  public ItemSpecialMenuRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView rootMenuIv, @NonNull AppCompatTextView rootMenuTitle) {
    this.rootView = rootView;
    this.rootMenuIv = rootMenuIv;
    this.rootMenuTitle = rootMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialMenuRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialMenuRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attach set to false lets the root take layout parameters
    // from it. Attaching happens only below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_special_menu_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialMenuRootBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // If root_menu_iv is found but root_menu_title is not, id still holds R.id.root_menu_title at
    // the break, so the exception names the title.
    missingId: {
      id = R.id.root_menu_iv;
      AppCompatImageView rootMenuIv = ViewBindings.findChildViewById(rootView, id);
      if (rootMenuIv == null) {
        break missingId;
      }

      id = R.id.root_menu_title;
      AppCompatTextView rootMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (rootMenuTitle == null) {
        break missingId;
      }

      return new ItemSpecialMenuRootBinding((ConstraintLayout) rootView, rootMenuIv,
          rootMenuTitle);
    }
    // The ID is resolved through the root's own resources, giving a package:type/name string for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
