/*
 * Collects typed references to the start-check button, a content RelativeLayout, the title bar and
 * two text views of the second start-verification layout, under a LinearLayoutCompat root. The
 * inflate overloads only create the tree and route it through bind, so every path gets the same
 * presence checks. Those checks throw an exception naming the first missing id.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityStartVerificationTwoBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayoutCompat; getRoot returns it.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton startCheckButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView verificationFourText;

  @NonNull
  public final AppCompatTextView verificationThreeText;

  /**
   * verificationFourText and verificationThreeText share a type, so swapping them here or in bind
   * still compiles but binds the wrong views.
   */
  public ActivityStartVerificationTwoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton startCheckButton, @NonNull RelativeLayout contentLayout,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView verificationFourText,
      @NonNull AppCompatTextView verificationThreeText) {
    this.rootView = rootView;
    this.startCheckButton = startCheckButton;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.verificationFourText = verificationFourText;
    this.verificationThreeText = verificationThreeText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartVerificationTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartVerificationTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params only; attaching happens below, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_start_verification_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartVerificationTwoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in alphabetical id order and the first null stops the rest, so two missing ids
      // report only the earlier one.
      id = R.id.btn_start_check;
      AppCompatButton startCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (startCheckButton == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_verification_four;
      AppCompatTextView verificationFourText = ViewBindings.findChildViewById(rootView, id);
      if (verificationFourText == null) {
        break missingId;
      }

      id = R.id.tv_verification_three;
      AppCompatTextView verificationThreeText = ViewBindings.findChildViewById(rootView, id);
      if (verificationThreeText == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityStartVerificationTwoBinding((LinearLayoutCompat) rootView, startCheckButton,
          contentLayout, titleBar, verificationFourText, verificationThreeText);
    }
    // For example, a missing tv_verification_three leaves id at that value, and the message ends
    // in id/tv_verification_three.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
