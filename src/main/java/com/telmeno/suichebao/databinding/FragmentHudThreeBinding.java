/*
 * Wraps the fragment_hud_three layout and exposes its ConstraintLayout, TextClock and
 * HudSpeedDashBoardView as typed fields. inflate builds the tree unattached, adds it to the parent
 * on request, then hands the root to bind. bind looks the three children up in a fixed order,
 * stops at the first one missing and throws with that id's resource name. Otherwise it casts the
 * root to RelativeLayout and returns an immutable binding.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.widget.hud.HudSpeedDashBoardView;

public final class FragmentHudThreeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout speedReversalLayout;

  @NonNull
  public final TextClock customTextClock;

  @NonNull
  public final HudSpeedDashBoardView speedDashBoardView;

  public FragmentHudThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout speedReversalLayout, @NonNull TextClock customTextClock,
      @NonNull HudSpeedDashBoardView speedDashBoardView) {
    this.rootView = rootView;
    this.speedReversalLayout = speedReversalLayout;
    this.customTextClock = customTextClock;
    this.speedDashBoardView = speedDashBoardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHudThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHudThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater size the root for the parent without attaching it; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hud_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHudThreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The returned type is inferred from the variable, so a view of another class under this id
      // fails with ClassCastException rather than yielding null.
      ConstraintLayout speedReversalLayout = ViewBindings.findChildViewById(rootView, id = R.id.cl_speed_reversal);
      if (speedReversalLayout == null) {
        break missingId;
      }

      TextClock customTextClock = ViewBindings.findChildViewById(rootView, id = R.id.customTextClock);
      if (customTextClock == null) {
        break missingId;
      }

      HudSpeedDashBoardView speedDashBoardView = ViewBindings.findChildViewById(rootView, id = R.id.hud_speed_dash_board_view);
      if (speedDashBoardView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout.
      return new FragmentHudThreeBinding((RelativeLayout) rootView, speedReversalLayout,
          customTextClock, speedDashBoardView);
    }
    // id still holds the last lookup's value, so if customTextClock is absent the message ends in
    // id/customTextClock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
