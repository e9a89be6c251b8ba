/*
 * Holds typed references to the three required views of layout activity_fault_diagnosis, a start
 * button, a TitleBar and a CustomerGSYVideoPlayer, under a LinearLayoutCompat root. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds each view by id in a fixed
 * order and builds the instance; a missing id or a wrong root type makes it throw instead of
 * returning.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;
import com.telmeno.suichebao.ui.widget.gsyplayer.CustomerGSYVideoPlayer;

public final class ActivityFaultDiagnosisBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnStartDiagnosis;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CustomerGSYVideoPlayer viewPlayer;

  public ActivityFaultDiagnosisBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnStartDiagnosis, @NonNull TitleBar titleBar,
      @NonNull CustomerGSYVideoPlayer viewPlayer) {
    this.rootView = rootView;
    this.btnStartDiagnosis = btnStartDiagnosis;
    this.titleBar = titleBar;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaultDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaultDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Follows the same inflate-then-attach steps as the fault code report binding: attachToRoot
    // stays false so root is the layout itself, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_fault_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaultDiagnosisBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // If view_player is the only absent id, the first two lookups succeed, id ends as
    // R.id.view_player and the message names that id.
    missingId: {
      id = R.id.btn_start_diagnosis;
      AppCompatButton btnStartDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDiagnosis == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_player;
      CustomerGSYVideoPlayer viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other type throws ClassCastException here,
      // after all three lookups have succeeded.
      return new ActivityFaultDiagnosisBinding((LinearLayoutCompat) rootView, btnStartDiagnosis,
          titleBar, viewPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
