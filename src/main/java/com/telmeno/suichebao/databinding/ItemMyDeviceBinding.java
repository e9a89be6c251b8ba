/*
 * Gives typed access to the item_my_device layout: a ConstraintLayout root holding an image view
 * and two text views for a device's name and state. inflate inflates without attaching, optionally
 * adds the view to the parent, and delegates to bind. bind resolves ir_next, tv_device_name and
 * tv_device_state in turn and fails on the first missing view.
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

public final class ItemMyDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView nextIcon;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatTextView deviceState;

  public ItemMyDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView nextIcon, @NonNull AppCompatTextView deviceName,
      @NonNull AppCompatTextView deviceState) {
    this.rootView = rootView;
    this.nextIcon = nextIcon;
    this.deviceName = deviceName;
    this.deviceState = deviceState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. Otherwise the inflater would return the parent, and
    // bind would cast the parent to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_my_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image field nextIcon is looked up under the ID ir_next. Renaming that ID in the layout
      // without changing it here makes this lookup fail.
      id = R.id.ir_next;
      AppCompatImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      AppCompatTextView deviceState = ViewBindings.findChildViewById(rootView, id);
      if (deviceState == null) {
        break missingId;
      }

      // The root cast requires the item layout's top element to be a ConstraintLayout.
      return new ItemMyDeviceBinding((ConstraintLayout) rootView, nextIcon, deviceName,
          deviceState);
    }
    // Only a failed lookup reaches this point. The exception names the first ID, in lookup order,
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
