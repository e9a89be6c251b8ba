/*
 * Binds the activity_introduction_freeze_frame layout to typed fields: a LinearLayoutCompat root
 * with a start button, a TitleBar and a CustomerGSYVideoPlayer. inflate builds the layout detached
 * and hands its root to bind. bind resolves the three children in order and either builds the
 * binding or throws, naming the first id it could not find.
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

public final class ActivityIntroductionFreezeFrameBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton startFreezeFrameButton;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Looked up under R.id.view_player, so the id and the field name differ; renaming either one
   * leaves the other unchanged.
   */
  @NonNull
  public final CustomerGSYVideoPlayer videoPlayer;

  public ActivityIntroductionFreezeFrameBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton startFreezeFrameButton, @NonNull TitleBar titleBar,
      @NonNull CustomerGSYVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.startFreezeFrameButton = startFreezeFrameButton;
    this.titleBar = titleBar;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroductionFreezeFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroductionFreezeFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation by addView, so bind always receives the layout's
    // own root, never parent.
    View root = inflater.inflate(R.layout.activity_introduction_freeze_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroductionFreezeFrameBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_start_freeze_frame;
      AppCompatButton startFreezeFrameButton = ViewBindings.findChildViewById(rootView, id);
      if (startFreezeFrameButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_player;
      // If the view under view_player is not a CustomerGSYVideoPlayer, the assignment throws
      // ClassCastException rather than reporting a missing id.
      CustomerGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivityIntroductionFreezeFrameBinding((LinearLayoutCompat) rootView,
          startFreezeFrameButton, titleBar, videoPlayer);
    }
    // Example: a layout lacking only btn_start_freeze_frame breaks at the first lookup, and the
    // message names that id without checking the other two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
