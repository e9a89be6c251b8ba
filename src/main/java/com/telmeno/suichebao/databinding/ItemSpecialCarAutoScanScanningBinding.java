/*
 * Binds the item_special_car_auto_scan_scanning layout: its LinearLayoutCompat root and the views
 * its users touch. bind() looks each one up by id and throws naming the first one missing.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

/**
 * Binds the scanning item: a media3 PlayerView, a thumb view, a subtitle, a progress bar, a list
 * and a stop button, under a LinearLayoutCompat root. Every field is final and set once by the
 * private constructor, which bind() calls only after all six views are found, so none is null.
 */
public final class ItemSpecialCarAutoScanScanningBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final PlayerView viewPlayer;

  public final View aswmViewThumb;

  public final AppCompatTextView aswmTvScanningSubTitle;

  public final ProgressBar aswmPbScanning;

  public final RecyclerView aswmRvScanning;

  public final AppCompatButton aswmBtnStopScan;

  private ItemSpecialCarAutoScanScanningBinding(LinearLayoutCompat rootView, PlayerView viewPlayer, View aswmViewThumb, AppCompatTextView aswmTvScanningSubTitle, ProgressBar aswmPbScanning, RecyclerView aswmRvScanning, AppCompatButton aswmBtnStopScan) {
    this.rootView = rootView;
    this.viewPlayer = viewPlayer;
    this.aswmViewThumb = aswmViewThumb;
    this.aswmTvScanningSubTitle = aswmTvScanningSubTitle;
    this.aswmPbScanning = aswmPbScanning;
    this.aswmRvScanning = aswmRvScanning;
    this.aswmBtnStopScan = aswmBtnStopScan;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, leaving the root unattached.
   */
  public static ItemSpecialCarAutoScanScanningBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSpecialCarAutoScanScanningBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so inflate hands back this root instead of parent; it is added
    // to parent afterwards only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_special_car_auto_scan_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSpecialCarAutoScanScanningBinding bind(View rootView) {
    int id;
    missingId: {
      // The player is looked up first. Because id is updated before every lookup, the failure path
      // always knows which id was missing.
      id = R.id.view_player;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        // A missing player stops everything: no later lookup runs and its id is reported.
        break missingId;
      }

      id = R.id.aswm_view_thumb;
      // aswmViewThumb is typed as plain View, so any widget at aswm_view_thumb is accepted.
      View aswmViewThumb = ViewBindings.findChildViewById(rootView, id);
      if (aswmViewThumb == null) {
        break missingId;
      }

      id = R.id.aswm_tv_scanning_sub_title;
      AppCompatTextView aswmTvScanningSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (aswmTvScanningSubTitle == null) {
        break missingId;
      }

      id = R.id.aswm_pb_scanning;
      // The result is assigned as a ProgressBar; a view of another class at this id causes a
      // ClassCastException, not the missing-view error.
      ProgressBar aswmPbScanning = ViewBindings.findChildViewById(rootView, id);
      if (aswmPbScanning == null) {
        break missingId;
      }

      id = R.id.aswm_rv_scanning;
      RecyclerView aswmRvScanning = ViewBindings.findChildViewById(rootView, id);
      if (aswmRvScanning == null) {
        break missingId;
      }

      // The stop button is searched last, so it is reported only when the five views before it
      // were all found.
      id = R.id.aswm_btn_stop_scan;
      AppCompatButton aswmBtnStopScan = ViewBindings.findChildViewById(rootView, id);
      if (aswmBtnStopScan == null) {
        break missingId;
      }

      // Reached with all six views found; the root must be a LinearLayoutCompat for the cast to
      // pass.
      return new ItemSpecialCarAutoScanScanningBinding((LinearLayoutCompat) rootView, viewPlayer, aswmViewThumb, aswmTvScanningSubTitle, aswmPbScanning, aswmRvScanning, aswmBtnStopScan);
    }
    // The message is built from the id left by the failed lookup. If aswm_pb_scanning and
    // aswm_btn_stop_scan were both absent, it names aswm_pb_scanning, since the search stops at
    // the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
