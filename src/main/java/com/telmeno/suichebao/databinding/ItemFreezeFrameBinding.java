/*
 * Inflates or wraps the item_freeze_frame layout and keeps direct references to its
 * LinearLayoutCompat root and three text views, so callers can set text without repeated lookups.
 * Both inflate overloads end in bind. bind looks up each child by ID in a fixed order and builds
 * the holder only when all three are found. Otherwise it throws, naming the first ID it could not
 * find.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemFreezeFrameBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textFreezeFrame;

  @NonNull
  public final AppCompatTextView textFreezeFrameUnit;

  @NonNull
  public final AppCompatTextView textPerCent;

  public ItemFreezeFrameBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textFreezeFrame, @NonNull AppCompatTextView textFreezeFrameUnit,
      @NonNull AppCompatTextView textPerCent) {
    this.rootView = rootView;
    this.textFreezeFrame = textFreezeFrame;
    this.textFreezeFrameUnit = textFreezeFrameUnit;
    this.textPerCent = textPerCent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreezeFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreezeFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the call returns the inflated item root rather
    // than the parent. Attaching is done on the next lines only when asked.
    View root = inflater.inflate(R.layout.item_freeze_frame, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, but calling with attachToParent true and a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreezeFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that failed. For example, if
    // tv_freeze_frame_unit is absent, the error names that resource.
    missingId: {
      id = R.id.tv_freeze_frame;
      AppCompatTextView textFreezeFrame = ViewBindings.findChildViewById(rootView, id);
      if (textFreezeFrame == null) {
        break missingId;
      }

      id = R.id.tv_freeze_frame_unit;
      AppCompatTextView textFreezeFrameUnit = ViewBindings.findChildViewById(rootView, id);
      if (textFreezeFrameUnit == null) {
        break missingId;
      }

      id = R.id.tv_per_cent;
      AppCompatTextView textPerCent = ViewBindings.findChildViewById(rootView, id);
      if (textPerCent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new ItemFreezeFrameBinding((LinearLayoutCompat) rootView, textFreezeFrame,
          textFreezeFrameUnit, textPerCent);
    }
    // getResourceName turns the integer ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
