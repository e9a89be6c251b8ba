/*
 * Wraps the fragment_hud_two layout, exposing two HudShineDashBoardView instances and the root as
 * typed fields. The inflate overloads build the tree, optionally attach it, then call bind. bind
 * finds the rev view and then the speed view, throws naming the first absent id, and otherwise
 * casts the root to RelativeLayout. bind can also take a root inflated elsewhere.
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
import com.telmeno.suichebao.widget.hud.HudShineDashBoardView;

public final class FragmentHudTwoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HudShineDashBoardView shineDashBoardViewRev;

  @NonNull
  public final HudShineDashBoardView shineDashBoardViewSpeed;

  /**
   * The same object as rootView; bind passes the cast root for both fields.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public FragmentHudTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull HudShineDashBoardView shineDashBoardViewRev,
      @NonNull HudShineDashBoardView shineDashBoardViewSpeed,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.shineDashBoardViewRev = shineDashBoardViewRev;
    this.shineDashBoardViewSpeed = shineDashBoardViewSpeed;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHudTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHudTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the addView below does it instead; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hud_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHudTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      HudShineDashBoardView shineDashBoardViewRev = ViewBindings.findChildViewById(rootView, id = R.id.hud_shine_dash_board_view_rev);
      if (shineDashBoardViewRev == null) {
        break missingId;
      }

      HudShineDashBoardView shineDashBoardViewSpeed = ViewBindings.findChildViewById(rootView, id = R.id.hud_shine_dash_board_view_speed);
      if (shineDashBoardViewSpeed == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new FragmentHudTwoBinding((RelativeLayout) rootView, shineDashBoardViewRev,
          shineDashBoardViewSpeed, rootLayout);
    }
    // Example: a layout with hud_shine_dash_board_view_rev but no hud_shine_dash_board_view_speed
    // breaks at the second check, so id holds the speed id and the message ends in
    // id/hud_shine_dash_board_view_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
