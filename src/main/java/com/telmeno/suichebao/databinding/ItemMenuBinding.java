/*
 * Binds the item_menu layout, a LinearLayoutCompat holding an icon and a label, to typed final
 * fields. inflate creates the view unattached, optionally adds it to the parent, and calls bind.
 * bind finds iv_menu and then tv_menu inside the root and returns a holder only when both exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final AppCompatTextView menuText;

  public ItemMenuBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView menuIcon,
      @NonNull AppCompatTextView menuText) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuText = menuText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item view itself. This is the view bind expects as
    // its root.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    int id;
    // If iv_menu is missing, the break happens before tv_menu is looked up. The message then names
    // iv_menu even when both views are absent.
    missingId: {
      id = R.id.iv_menu;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      AppCompatTextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayoutCompat; a different
      // root type throws ClassCastException.
      return new ItemMenuBinding((LinearLayoutCompat) rootView, menuIcon, menuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every failure path ends here, so bind never returns a holder with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
