/*
 * Binds the activity_manual_bt_conne layout, whose root is a LinearLayoutCompat. The layout holds
 * two buttons inside a container, a title bar, a text view, a plain view and a
 * CustomerGSYVideoPlayer. inflate builds the tree and passes the root to bind. bind finds each
 * child by id in a fixed order and constructs the holder only when all seven are present. A
 * missing child leads to a NullPointerException that names its resource, so layout and binding
 * must keep the same ids.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ActivityManualBtConneBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnConneBt;

  @NonNull
  public final AppCompatButton btnResetConneBt;

  @NonNull
  public final LinearLayoutCompat llBts;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvConnectionShow;

  /**
   * viewBt is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBt;

  /**
   * The video player is looked up like any other child. The binding only holds the reference and
   * does not set the player up.
   */
  @NonNull
  public final CustomerGSYVideoPlayer viewPlayer;

  public ActivityManualBtConneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnConneBt, @NonNull AppCompatButton btnResetConneBt,
      @NonNull LinearLayoutCompat llBts, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvConnectionShow, @NonNull View viewBt,
      @NonNull CustomerGSYVideoPlayer viewPlayer) {
    this.rootView = rootView;
    this.btnConneBt = btnConneBt;
    this.btnResetConneBt = btnResetConneBt;
    this.llBts = llBts;
    this.titleBar = titleBar;
    this.tvConnectionShow = tvConnectionShow;
    this.viewBt = viewBt;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualBtConneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualBtConneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_manual_bt_conne, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualBtConneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order here decides which id is reported. Buttons are checked first, then the
      // container, title bar, text, plain view and player.
      id = R.id.btn_conne_bt;
      AppCompatButton btnConneBt = ViewBindings.findChildViewById(rootView, id);
      if (btnConneBt == null) {
        break missingId;
      }

      id = R.id.btn_reset_conne_bt;
      AppCompatButton btnResetConneBt = ViewBindings.findChildViewById(rootView, id);
      if (btnResetConneBt == null) {
        break missingId;
      }

      id = R.id.ll_bts;
      LinearLayoutCompat llBts = ViewBindings.findChildViewById(rootView, id);
      if (llBts == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_connection_show;
      AppCompatTextView tvConnectionShow = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionShow == null) {
        break missingId;
      }

      id = R.id.view_bt;
      View viewBt = ViewBindings.findChildViewById(rootView, id);
      if (viewBt == null) {
        break missingId;
      }

      id = R.id.view_player;
      CustomerGSYVideoPlayer viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat. Any other root type raises
      // ClassCastException.
      return new ActivityManualBtConneBinding((LinearLayoutCompat) rootView, btnConneBt,
          btnResetConneBt, llBts, titleBar, tvConnectionShow, viewBt, viewPlayer);
    }
    // For example, if every child except view_player is found, id still holds view_player and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
