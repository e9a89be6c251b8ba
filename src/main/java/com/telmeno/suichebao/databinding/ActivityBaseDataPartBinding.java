/*
 * Binds R.layout.activity_base_data_part to six typed views: a start-diagnosis button, a player
 * container, a video player view, a title bar and two text views. inflate produces the tree and
 * passes it to bind. bind looks up each id in order and throws at the first absent one. If all are
 * present, it builds the instance with the root cast to LinearLayoutCompat.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;
import com.telmeno.suichebao.ui.widget.gsyplayer.CustomerGSYVideoPlayer;

public final class ActivityBaseDataPartBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnStartDiagnosis;

  @NonNull
  public final FrameLayout flPlayer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvBackgroundKnowledgeTitle;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * The video player must be a CustomerGSYVideoPlayer at R.id.view_player. A view of another type
   * with that id makes the lookup throw ClassCastException.
   */
  @NonNull
  public final CustomerGSYVideoPlayer viewPlayer;

  public ActivityBaseDataPartBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnStartDiagnosis, @NonNull FrameLayout flPlayer,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvBackgroundKnowledgeTitle,
      @NonNull AppCompatTextView tvContent, @NonNull CustomerGSYVideoPlayer viewPlayer) {
    this.rootView = rootView;
    this.btnStartDiagnosis = btnStartDiagnosis;
    this.flPlayer = flPlayer;
    this.titleBar = titleBar;
    this.tvBackgroundKnowledgeTitle = tvBackgroundKnowledgeTitle;
    this.tvContent = tvContent;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseDataPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseDataPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. When attachToParent is set, the root is added with addView in
    // the next step, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_base_data_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order sets which id is reported when several are absent. For example, if both
   * fl_player and tv_content are missing, the error names fl_player.
   */
  @NonNull
  public static ActivityBaseDataPartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_start_diagnosis;
      AppCompatButton btnStartDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDiagnosis == null) {
        break missingId;
      }

      id = R.id.fl_player;
      FrameLayout flPlayer = ViewBindings.findChildViewById(rootView, id);
      if (flPlayer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_background_knowledge_title;
      AppCompatTextView tvBackgroundKnowledgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundKnowledgeTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_player;
      CustomerGSYVideoPlayer viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // The root cast is reached only after all six views are found. A tree whose root is not a
      // LinearLayoutCompat fails here.
      return new ActivityBaseDataPartBinding((LinearLayoutCompat) rootView, btnStartDiagnosis,
          flPlayer, titleBar, tvBackgroundKnowledgeTitle, tvContent, viewPlayer);
    }
    // Builds the error from the resource name of the failed id, in the form
    // com.telmeno.suichebao:id/name. The error is raised as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
