/*
 * Wraps item_common_pid_select, a RelativeLayout with an icon, a LinearLayout under dialog_re_show
 * and two text views for content and show text. It uses plain framework widgets rather than
 * AppCompat types, so each lookup result must be an ImageView, LinearLayout or TextView or a
 * subclass. bind resolves the four ids in order and throws on the first one missing; inflate only
 * creates the view, optionally attaches it and delegates to bind.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemCommonPidSelectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout reShow;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView showText;

  public ItemCommonPidSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconView, @NonNull LinearLayout reShow, @NonNull TextView contentText,
      @NonNull TextView showText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.reShow = reShow;
    this.contentText = contentText;
    this.showText = showText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonPidSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonPidSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while false defers attachment to the flag; true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_common_pid_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonPidSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_iv_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.dialog_re_show;
      // A view under dialog_re_show that is not a LinearLayout throws ClassCastException at this
      // assignment rather than reaching the missing-view path.
      LinearLayout reShow = ViewBindings.findChildViewById(rootView, id);
      if (reShow == null) {
        break missingId;
      }

      id = R.id.dialog_tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Checked last, so if dialog_tv_content is also absent the error names dialog_tv_content
      // instead.
      id = R.id.dialog_tv_show;
      TextView showText = ViewBindings.findChildViewById(rootView, id);
      if (showText == null) {
        break missingId;
      }

      return new ItemCommonPidSelectBinding((RelativeLayout) rootView, iconView, reShow,
          contentText, showText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
