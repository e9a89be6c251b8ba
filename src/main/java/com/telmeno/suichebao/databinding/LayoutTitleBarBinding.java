/*
 * Binds the layout_title_bar layout: a divider, left and right icons, left, middle and right
 * texts, and two LinearLayout groups under a ConstraintLayout root. inflate creates the tree and
 * calls bind. bind resolves eight children by id in a fixed order and throws on the first one
 * absent. Only after all of them are found does it build the object, whose fields are then all
 * non-null. The root is exposed twice, as rootView and as container.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backLayer;

  /**
   * Same object as rootView: bind passes the one cast root reference for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout rightLayer;

  /**
   * Typed as a plain View, so any view class with the divider_line id satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatTextView middleText;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final AppCompatImageView rightIcon;

  /**
   * Parameter order differs from field order: root, divider, left icon, back layer, right layer,
   * right icon, container, then the three texts. Mixing up two arguments of the same type, such as
   * the LinearLayouts or the texts, would still compile but bind the wrong views.
   */
  public LayoutTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull AppCompatImageView leftIcon,
      @NonNull LinearLayout backLayer, @NonNull LinearLayout rightLayer,
      @NonNull AppCompatImageView rightIcon, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView leftText, @NonNull AppCompatTextView middleText,
      @NonNull AppCompatTextView rightText) {
    this.rootView = rootView;
    this.backLayer = backLayer;
    this.container = container;
    this.rightLayer = rightLayer;
    this.dividerLine = dividerLine;
    this.leftIcon = leftIcon;
    this.leftText = leftText;
    this.middleText = middleText;
    this.rightText = rightText;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by hand below.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order divider_line, iv_left_icon, ll_back_layer, ll_right_layer,
    // right_iv_icon, tv_left, tv_middle, tv_right. id always holds the current one, so the
    // exception names the first view missing. For example, if only tv_middle is absent, the
    // message names tv_middle.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ll_back_layer;
      LinearLayout backLayer = ViewBindings.findChildViewById(rootView, id);
      if (backLayer == null) {
        break missingId;
      }

      id = R.id.ll_right_layer;
      LinearLayout rightLayer = ViewBindings.findChildViewById(rootView, id);
      if (rightLayer == null) {
        break missingId;
      }

      id = R.id.right_iv_icon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The cast sits between the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the three text views are looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_left;
      AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      AppCompatTextView middleText = ViewBindings.findChildViewById(rootView, id);
      if (middleText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // container appears twice, as the root and as the container argument.
      return new LayoutTitleBarBinding(container, dividerLine, leftIcon, backLayer, rightLayer,
          rightIcon, container, leftText, middleText, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
