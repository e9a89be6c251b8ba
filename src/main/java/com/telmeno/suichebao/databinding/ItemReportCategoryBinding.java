/*
 * Binds item_report_category, a ConstraintLayout row with an icon image, a name text view and a
 * next image, to public final fields. inflate builds the row, adds it to the parent only when
 * asked, and passes it to bind. bind finds each child by id, in field order, and throws a
 * NullPointerException naming the first absent id.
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

public final class ItemReportCategoryBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * icon and next are both image views, bound from irc_icon and irc_next. The constructor takes
   * them in icon, name, next order, so two arguments of the same type sit on either side of name.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView next;

  public ItemReportCategoryBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppCompatImageView icon, @NonNull AppCompatTextView name,
                                   @NonNull AppCompatImageView next) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.next = next;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemReportCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at inflation; the optional addView below is the only attach, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_report_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // irc_icon is checked first, so a tree missing every child reports irc_icon, while a tree
      // with only irc_name missing reports irc_name.
      id = R.id.irc_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.irc_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.irc_next;
      AppCompatImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type fails here with
      // ClassCastException.
      return new ItemReportCategoryBinding((ConstraintLayout) rootView, icon, name, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
