/*
 * Wraps the inflated verification screen layout in one object: a LinearLayoutCompat root holding a
 * button, a TitleBar and a CustomerGSYVideoPlayer, each exposed as a typed final field. Callers
 * either inflate the layout through one of the inflate overloads or hand an already inflated root
 * to bind. Both paths end in bind, which looks up each child by id and throws if any is absent, so
 * a constructed instance holds only views that were found.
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

public final class ActivityVerificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnVerification;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CustomerGSYVideoPlayer viewPlayer;

  public ActivityVerificationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnVerification, @NonNull TitleBar titleBar,
      @NonNull CustomerGSYVideoPlayer viewPlayer) {
    this.rootView = rootView;
    this.btnVerification = btnVerification;
    this.titleBar = titleBar;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps it from
    // attaching; attaching is left to the next step so the caller's flag decides.
    View root = inflater.inflate(R.layout.activity_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_verification;
      AppCompatButton btnVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnVerification == null) {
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

      return new ActivityVerificationBinding((LinearLayoutCompat) rootView, btnVerification,
          titleBar, viewPlayer);
    }
    // This is reached only by a break, so id still names the lookup that failed; for example, if
    // the title bar is absent, id is R.id.title_bar because the button check before it already
    // passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
