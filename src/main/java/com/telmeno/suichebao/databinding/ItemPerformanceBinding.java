/*
 * Binds the item_performance layout: a ConstraintLayout root with two plain View separators and
 * three text views for speed, time and total time. inflate creates the view unattached, adds it to
 * the parent on request, and passes it to bind. bind looks up cut_line, cut_line2, tv_speed,
 * tv_time and tv_total_time in that order. It builds the holder only when all five exist.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemPerformanceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both separator fields are typed as plain View, so any view class with these IDs is accepted.
   */
  @NonNull
  public final View cutLine;

  @NonNull
  public final View cutLine2;

  @NonNull
  public final AppCompatTextView speedText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView totalTimeText;

  public ItemPerformanceBinding(@NonNull ConstraintLayout rootView, @NonNull View cutLine,
      @NonNull View cutLine2, @NonNull AppCompatTextView speedText,
      @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView totalTimeText) {
    this.rootView = rootView;
    this.cutLine = cutLine;
    this.cutLine2 = cutLine2;
    this.speedText = speedText;
    this.timeText = timeText;
    this.totalTimeText = totalTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root. This is the view that bind searches and
    // casts.
    View root = inflater.inflate(R.layout.item_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerformanceBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to that view's resource. A break therefore leaves id pointing
    // at the missing view. For example, a layout lacking only cut_line2 fails on the second
    // lookup, and the message names cut_line2.
    missingId: {
      id = R.id.cut_line;
      View cutLine = ViewBindings.findChildViewById(rootView, id);
      if (cutLine == null) {
        break missingId;
      }

      id = R.id.cut_line2;
      View cutLine2 = ViewBindings.findChildViewById(rootView, id);
      if (cutLine2 == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      AppCompatTextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      AppCompatTextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed, so every field is non-null. The
      // root must be a ConstraintLayout or the cast throws.
      return new ItemPerformanceBinding((ConstraintLayout) rootView, cutLine, cutLine2, speedText,
          timeText, totalTimeText);
    }
    // The integer ID is converted to its resource name so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
