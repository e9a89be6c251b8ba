/*
 * Binds the item_select_record_city layout: its LinearLayoutCompat root and the views its users
 * touch. bind() looks each one up by id and throws naming the first one missing.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

/**
 * The binding keeps one text view and the root. Fields are public final and set once by the
 * private constructor that bind() calls.
 */
public final class ItemSelectRecordCityBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatTextView tvName;

  private ItemSelectRecordCityBinding(LinearLayoutCompat rootView, AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * A convenience overload: no parent, no attaching, no layout params from a container.
   */
  public static ItemSelectRecordCityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSelectRecordCityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's root, which bind() casts; addView then
    // attaches it if requested. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_select_record_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSelectRecordCityBinding bind(View rootView) {
    int id;
    missingId: {
      // id records the id being looked up, so the failure message names this view if it is absent.
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A ClassCastException follows here if the root view is not a LinearLayoutCompat.
      return new ItemSelectRecordCityBinding((LinearLayoutCompat) rootView, tvName);
    }
    // The labeled block is left early only on a missing view, so this always builds the message
    // from the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
