/*
 * Binds the views of the activity_sleep_time layout to typed fields so callers can reach them
 * without their own findViewById calls. The inflate methods build the view tree from the layout
 * and pass its root to bind. bind looks up each required child by id and stops at the first one
 * that is missing. If all are found, it passes them to the constructor, whose fields then hold
 * them for the life of the binding.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

/**
 * Holds references only and adds no behaviour; every field is final and set once in the
 * constructor.
 */
public final class ActivitySleepTimeBinding implements ViewBinding {
  /**
   * The root of the inflated layout, which getRoot returns. bind casts it to ConstraintLayout, so
   * a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout llCustomTime;

  /**
   * The same object as rootView, because bind assigns the cast root to both and never looks it up
   * by id.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioButton radioButton5;

  @NonNull
  public final RadioButton radioButton6;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvCustomTime;

  @NonNull
  public final AppCompatTextView tvSleepTimeHint;

  /**
   * Stores the views exactly as given and checks nothing, so bind is the path that makes sure each
   * one is present.
   */
  public ActivitySleepTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout llCustomTime, @NonNull ConstraintLayout mainLayout,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3, @NonNull RadioButton radioButton4,
      @NonNull RadioButton radioButton5, @NonNull RadioButton radioButton6,
      @NonNull RadioGroup radioGroup, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvCustomTime, @NonNull AppCompatTextView tvSleepTimeHint) {
    this.rootView = rootView;
    this.llCustomTime = llCustomTime;
    this.mainLayout = mainLayout;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.radioGroup = radioGroup;
    this.titleBar = titleBar;
    this.tvCustomTime = tvCustomTime;
    this.tvSleepTimeHint = tvSleepTimeHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root view gets no parent layout params and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets a parent supply
    // layout params while attaching stays under attachToParent. When attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_sleep_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepTimeBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // Any null lookup breaks out of this block, so only the first missing view is reported. For
    // example, if radioButton3 and title_bar are both absent, the message names radioButton3
    // because it is checked earlier.
    missingId: {
      id = R.id.ll_custom_time;
      RelativeLayout llCustomTime = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTime == null) {
        break missingId;
      }

      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioButton4;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.radioButton5;
      RadioButton radioButton5 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton5 == null) {
        break missingId;
      }

      id = R.id.radioButton6;
      RadioButton radioButton6 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton6 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_custom_time;
      AppCompatTextView tvCustomTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_hint;
      AppCompatTextView tvSleepTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeHint == null) {
        break missingId;
      }

      return new ActivitySleepTimeBinding((ConstraintLayout) rootView, llCustomTime, mainLayout,
          radioButton1, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6,
          radioGroup, titleBar, tvCustomTime, tvSleepTimeHint);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
