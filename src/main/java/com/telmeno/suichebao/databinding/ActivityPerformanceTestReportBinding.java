/*
 * Wraps one inflated copy of the activity_performance_test_report layout and gives callers typed,
 * final references to the twenty views that code needs, so it never has to call findViewById
 * itself. Data only flows one way: inflate builds the view tree, bind checks it and collects the
 * views, and the constructor stores them. The root returned by getRoot is the view to hand to
 * setContentView or to add to a parent. Every field is set once, so a binding stays tied to the
 * one tree it was built from; a new inflate gives a new, separate set of views.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityPerformanceTestReportBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned unchanged by getRoot; bind casts the root to
   * ConstraintLayout, so the layout's top element must be that type or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView affrMultiTitle;

  /**
   * Holds the binding of the included layout, not the include view itself, so its inner views are
   * reached through this object's own fields.
   */
  @NonNull
  public final LayoutPerformanceResultBinding includeContent;

  @NonNull
  public final LinearLayoutCompat partFuncDelete;

  @NonNull
  public final AppCompatImageView partFuncDeleteImage;

  @NonNull
  public final AppCompatTextView partFuncDeleteText;

  @NonNull
  public final View partFuncLine;

  @NonNull
  public final View partFuncMask;

  @NonNull
  public final ConstraintLayout partFuncMenus;

  @NonNull
  public final LinearLayoutCompat partFuncMulti;

  @NonNull
  public final AppCompatTextView partFuncMultiDevice;

  @NonNull
  public final AppCompatTextView partFuncMultiMake;

  @NonNull
  public final AppCompatTextView partFuncMultiName;

  @NonNull
  public final AppCompatTextView partFuncMultiTime;

  @NonNull
  public final AppCompatTextView partFuncMultiVin;

  @NonNull
  public final NestedScrollView partFuncScrollView;

  @NonNull
  public final LinearLayoutCompat partFuncShare;

  @NonNull
  public final AppCompatImageView partFuncShareImage;

  @NonNull
  public final AppCompatTextView partFuncShareText;

  @NonNull
  public final TitleBar partFuncTitleBar;

  /**
   * Stores the references exactly as given and checks none of them; only bind confirms each one is
   * present before calling this.
   */
  public ActivityPerformanceTestReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView affrMultiTitle,
      @NonNull LayoutPerformanceResultBinding includeContent,
      @NonNull LinearLayoutCompat partFuncDelete, @NonNull AppCompatImageView partFuncDeleteImage,
      @NonNull AppCompatTextView partFuncDeleteText, @NonNull View partFuncLine,
      @NonNull View partFuncMask, @NonNull ConstraintLayout partFuncMenus,
      @NonNull LinearLayoutCompat partFuncMulti, @NonNull AppCompatTextView partFuncMultiDevice,
      @NonNull AppCompatTextView partFuncMultiMake, @NonNull AppCompatTextView partFuncMultiName,
      @NonNull AppCompatTextView partFuncMultiTime, @NonNull AppCompatTextView partFuncMultiVin,
      @NonNull NestedScrollView partFuncScrollView, @NonNull LinearLayoutCompat partFuncShare,
      @NonNull AppCompatImageView partFuncShareImage, @NonNull AppCompatTextView partFuncShareText,
      @NonNull TitleBar partFuncTitleBar) {
    this.rootView = rootView;
    this.affrMultiTitle = affrMultiTitle;
    this.includeContent = includeContent;
    this.partFuncDelete = partFuncDelete;
    this.partFuncDeleteImage = partFuncDeleteImage;
    this.partFuncDeleteText = partFuncDeleteText;
    this.partFuncLine = partFuncLine;
    this.partFuncMask = partFuncMask;
    this.partFuncMenus = partFuncMenus;
    this.partFuncMulti = partFuncMulti;
    this.partFuncMultiDevice = partFuncMultiDevice;
    this.partFuncMultiMake = partFuncMultiMake;
    this.partFuncMultiName = partFuncMultiName;
    this.partFuncMultiTime = partFuncMultiTime;
    this.partFuncMultiVin = partFuncMultiVin;
    this.partFuncScrollView = partFuncScrollView;
    this.partFuncShare = partFuncShare;
    this.partFuncShareImage = partFuncShareImage;
    this.partFuncShareText = partFuncShareText;
    this.partFuncTitleBar = partFuncTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater has no ViewGroup to build LayoutParams from, so the root's own
   * layout_ attributes are not applied until something adds it to a parent.
   */
  @NonNull
  public static ActivityPerformanceTestReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerformanceTestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies LayoutParams;
    // with true, the inflater would return the parent instead of the layout root, and bind would
    // search the wrong tree.
    View root = inflater.inflate(R.layout.activity_performance_test_report, parent, false);
    // Attaching happens here after inflation, so the returned binding always wraps the layout root
    // whether or not it was added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id below the root in a fixed order and stops at the first one that is
   * absent; ViewBindings.findChildViewById searches the root's descendants, not the root view
   * itself. Because all views are found before the constructor runs, a binding is never made with
   * only some of its fields set.
   */
  @NonNull
  public static ActivityPerformanceTestReportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any break leaves this labelled block early with id still holding the failing lookup,
    // skipping the return; the only normal exit is the return at its end.
    missingId: {
      id = R.id.affr_multi_title;
      AppCompatTextView affrMultiTitle = ViewBindings.findChildViewById(rootView, id);
      if (affrMultiTitle == null) {
        break missingId;
      }

      id = R.id.include_content;
      // The include is first found as a plain View, because its fields come from a separate
      // binding, not from this tree.
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      // This runs before any of the part_func_ lookups, so an error raised while binding the
      // included layout comes out before any of them are checked.
      LayoutPerformanceResultBinding binding_includeContent = LayoutPerformanceResultBinding.bind(includeContent);

      id = R.id.part_func_delete;
      LinearLayoutCompat partFuncDelete = ViewBindings.findChildViewById(rootView, id);
      if (partFuncDelete == null) {
        break missingId;
      }

      id = R.id.part_func_delete_image;
      AppCompatImageView partFuncDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (partFuncDeleteImage == null) {
        break missingId;
      }

      id = R.id.part_func_delete_text;
      AppCompatTextView partFuncDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (partFuncDeleteText == null) {
        break missingId;
      }

      id = R.id.part_func_line;
      View partFuncLine = ViewBindings.findChildViewById(rootView, id);
      if (partFuncLine == null) {
        break missingId;
      }

      id = R.id.part_func_mask;
      View partFuncMask = ViewBindings.findChildViewById(rootView, id);
      if (partFuncMask == null) {
        break missingId;
      }

      id = R.id.part_func_menus;
      ConstraintLayout partFuncMenus = ViewBindings.findChildViewById(rootView, id);
      if (partFuncMenus == null) {
        break missingId;
      }

      id = R.id.part_func_multi;
      LinearLayoutCompat partFuncMulti = ViewBindings.findChildViewById(rootView, id);
      if (partFuncMulti == null) {
        break missingId;
      }

      id = R.id.part_func_multi_device;
      AppCompatTextView partFuncMultiDevice = ViewBindings.findChildViewById(rootView, id);
      if (partFuncMultiDevice == null) {
        break missingId;
      }

      id = R.id.part_func_multi_make;
      AppCompatTextView partFuncMultiMake = ViewBindings.findChildViewById(rootView, id);
      if (partFuncMultiMake == null) {
        break missingId;
      }

      id = R.id.part_func_multi_name;
      AppCompatTextView partFuncMultiName = ViewBindings.findChildViewById(rootView, id);
      if (partFuncMultiName == null) {
        break missingId;
      }

      id = R.id.part_func_multi_time;
      AppCompatTextView partFuncMultiTime = ViewBindings.findChildViewById(rootView, id);
      if (partFuncMultiTime == null) {
        break missingId;
      }

      id = R.id.part_func_multi_vin;
      AppCompatTextView partFuncMultiVin = ViewBindings.findChildViewById(rootView, id);
      if (partFuncMultiVin == null) {
        break missingId;
      }

      id = R.id.part_func_scroll_view;
      NestedScrollView partFuncScrollView = ViewBindings.findChildViewById(rootView, id);
      if (partFuncScrollView == null) {
        break missingId;
      }

      id = R.id.part_func_share;
      LinearLayoutCompat partFuncShare = ViewBindings.findChildViewById(rootView, id);
      if (partFuncShare == null) {
        break missingId;
      }

      id = R.id.part_func_share_image;
      AppCompatImageView partFuncShareImage = ViewBindings.findChildViewById(rootView, id);
      if (partFuncShareImage == null) {
        break missingId;
      }

      id = R.id.part_func_share_text;
      AppCompatTextView partFuncShareText = ViewBindings.findChildViewById(rootView, id);
      if (partFuncShareText == null) {
        break missingId;
      }

      id = R.id.part_func_title_bar;
      TitleBar partFuncTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (partFuncTitleBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the views are all final fields
      // of the same types, so swapping two of the same type would compile and bind the wrong view.
      return new ActivityPerformanceTestReportBinding((ConstraintLayout) rootView, affrMultiTitle,
          binding_includeContent, partFuncDelete, partFuncDeleteImage, partFuncDeleteText,
          partFuncLine, partFuncMask, partFuncMenus, partFuncMulti, partFuncMultiDevice,
          partFuncMultiMake, partFuncMultiName, partFuncMultiTime, partFuncMultiVin,
          partFuncScrollView, partFuncShare, partFuncShareImage, partFuncShareText,
          partFuncTitleBar);
    }
    // Reached only through a break. For example, if every view up to part_func_mask is found and
    // that one is absent, id still holds R.id.part_func_mask and getResourceName returns its name
    // in "package:id/part_func_mask" form. The later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
