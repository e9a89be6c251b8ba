/*
 * Wraps the fragment_hud_one layout so callers reach its HudPolygonProgreView and root through
 * typed fields instead of repeated lookups. The inflate overloads build the view tree and hand its
 * root to bind, which checks the one required child, casts the root to RelativeLayout and returns
 * the binding. bind can also be called on its own for a tree inflated elsewhere. A binding is
 * built once and its fields never change.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.widget.hud.HudPolygonProgreView;

public final class FragmentHudOneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HudPolygonProgreView polygonProgreView;

  /**
   * Always the same object as rootView, since bind passes the cast root for both fields.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public FragmentHudOneBinding(@NonNull RelativeLayout rootView,
      @NonNull HudPolygonProgreView polygonProgreView, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.polygonProgreView = polygonProgreView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHudOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHudOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params suited to it, and attaching happens
    // in the next step. That step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hud_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHudOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      HudPolygonProgreView polygonProgreView = ViewBindings.findChildViewById(rootView, id = R.id.polygon_progre_view);
      if (polygonProgreView == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new FragmentHudOneBinding((RelativeLayout) rootView, polygonProgreView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
