/*
 * Binds the item_special_car_auto_scan_system layout: its LinearLayoutCompat root and the views
 * its users touch. bind() looks each one up by id and throws naming the first one missing.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

/**
 * Binds a system row: a loading-animation image, a dot image and a name. The three views are found
 * once in bind() and kept as final fields that are never null.
 */
public final class ItemSpecialCarAutoScanSystemBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView ivLoadAnim;

  public final AppCompatImageView ivDot;

  public final AppCompatTextView tvName;

  private ItemSpecialCarAutoScanSystemBinding(LinearLayoutCompat rootView, AppCompatImageView ivLoadAnim, AppCompatImageView ivDot, AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivLoadAnim = ivLoadAnim;
    this.ivDot = ivDot;
    this.tvName = tvName;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller places the root itself.
   */
  public static ItemSpecialCarAutoScanSystemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSpecialCarAutoScanSystemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach false, inflate returns the row's own root for bind(). Attaching is done
    // separately by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_special_car_auto_scan_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSpecialCarAutoScanSystemBinding bind(View rootView) {
    int id;
    missingId: {
      // Searches run in order: load animation, dot, then name. id is updated before each, so the
      // message names the first one missing.
      id = R.id.iv_load_anim;
      AppCompatImageView ivLoadAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadAnim == null) {
        break missingId;
      }

      // Reached only if the animation view exists. A missing dot is reported even when tv_name is
      // also absent.
      id = R.id.iv_dot;
      AppCompatImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      // A view of another type at tv_name throws ClassCastException on assignment.
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat here; a different root type throws.
      return new ItemSpecialCarAutoScanSystemBinding((LinearLayoutCompat) rootView, ivLoadAnim, ivDot, tvName);
    }
    // Only the break path arrives here, turning the last id tried into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
