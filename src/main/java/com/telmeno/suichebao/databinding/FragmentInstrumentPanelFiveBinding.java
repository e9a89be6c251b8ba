/*
 * Wraps the fragment_instrument_panel_five layout, giving typed access to a
 * RotateSpeedDashBoardView and two TextClock views on a FrameLayout root. The inflate overloads
 * inflate without attaching, add the root to the parent only when asked, then call bind. bind
 * resolves the dashboard, then text_clock_data, then text_clock_time, and throws with the resource
 * name of the first one missing. The root must be a FrameLayout or the final cast throws
 * ClassCastException.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.widget.dashboard.RotateSpeedDashBoardView;

public final class FragmentInstrumentPanelFiveBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RotateSpeedDashBoardView rotateSpeedDashBoardView;

  /**
   * Bound from text_clock_data. R.id values are app-wide, so the same id in other layouts is the
   * same constant, but each bind searches only its own tree.
   */
  @NonNull
  public final TextClock dataClock;

  @NonNull
  public final TextClock timeClock;

  public FragmentInstrumentPanelFiveBinding(@NonNull FrameLayout rootView,
      @NonNull RotateSpeedDashBoardView rotateSpeedDashBoardView, @NonNull TextClock dataClock,
      @NonNull TextClock timeClock) {
    this.rootView = rootView;
    this.rotateSpeedDashBoardView = rotateSpeedDashBoardView;
    this.dataClock = dataClock;
    this.timeClock = timeClock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstrumentPanelFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstrumentPanelFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_instrument_panel_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstrumentPanelFiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The type comes from the assignment, so a view of another class under this id throws
      // ClassCastException instead of returning null.
      RotateSpeedDashBoardView rotateSpeedDashBoardView = ViewBindings.findChildViewById(rootView, id = R.id.rotatespeeddashboardview);
      if (rotateSpeedDashBoardView == null) {
        break missingId;
      }

      TextClock dataClock = ViewBindings.findChildViewById(rootView, id = R.id.text_clock_data);
      if (dataClock == null) {
        break missingId;
      }

      TextClock timeClock = ViewBindings.findChildViewById(rootView, id = R.id.text_clock_time);
      if (timeClock == null) {
        break missingId;
      }

      return new FragmentInstrumentPanelFiveBinding((FrameLayout) rootView,
          rotateSpeedDashBoardView, dataClock, timeClock);
    }
    // Example: if only text_clock_time is missing, the first two checks pass, id ends as
    // R.id.text_clock_time, and the NullPointerException message ends in id/text_clock_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
