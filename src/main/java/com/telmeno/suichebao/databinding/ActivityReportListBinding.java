/*
 * Wraps the view tree of the report list layout in one holder with typed references to its title
 * bar, recycler view, analyze and editor entries, divider, mask and menu container. Callers either
 * inflate the layout through one of the inflate overloads or pass an already inflated tree to
 * bind, and both paths end in bind. bind looks up every required id beneath the root and builds
 * the holder in a single step. All fields are final and set only by the constructor, so a holder
 * always reflects the one tree it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityReportListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat analyzeLayout;

  @NonNull
  public final AppCompatImageView analyzeImage;

  @NonNull
  public final AppCompatTextView analyzeText;

  @NonNull
  public final LinearLayoutCompat editorLayout;

  @NonNull
  public final AppCompatImageView editorImage;

  @NonNull
  public final AppCompatTextView editorText;

  @NonNull
  public final View lineView;

  /**
   * Bound from R.id.arl_mask; bind accepts any View class here, so only the id must be present.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final ConstraintLayout menusLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView titleAllImage;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each argument
   * was found under the same root.
   */
  public ActivityReportListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat analyzeLayout, @NonNull AppCompatImageView analyzeImage,
      @NonNull AppCompatTextView analyzeText, @NonNull LinearLayoutCompat editorLayout,
      @NonNull AppCompatImageView editorImage, @NonNull AppCompatTextView editorText,
      @NonNull View lineView, @NonNull View maskView, @NonNull ConstraintLayout menusLayout,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView titleAllImage,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.analyzeLayout = analyzeLayout;
    this.analyzeImage = analyzeImage;
    this.analyzeText = analyzeText;
    this.editorLayout = editorLayout;
    this.editorImage = editorImage;
    this.editorText = editorText;
    this.lineView = lineView;
    this.maskView = maskView;
    this.menusLayout = menusLayout;
    this.recyclerView = recyclerView;
    this.titleAllImage = titleAllImage;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches manually afterwards, so inflate returns the
    // layout's own root rather than the parent, which bind needs in order to cast it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_report_list, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id before searching, so a break out of this block leaves id
    // at the first view that was not found. For example, if arl_editor is absent, the three
    // analyze views are found, the fourth lookup breaks, and the message names arl_editor.
    missingId: {
      id = R.id.arl_analyze;
      LinearLayoutCompat analyzeLayout = ViewBindings.findChildViewById(rootView, id);
      if (analyzeLayout == null) {
        break missingId;
      }

      id = R.id.arl_analyze_image;
      AppCompatImageView analyzeImage = ViewBindings.findChildViewById(rootView, id);
      if (analyzeImage == null) {
        break missingId;
      }

      id = R.id.arl_analyze_text;
      AppCompatTextView analyzeText = ViewBindings.findChildViewById(rootView, id);
      if (analyzeText == null) {
        break missingId;
      }

      id = R.id.arl_editor;
      LinearLayoutCompat editorLayout = ViewBindings.findChildViewById(rootView, id);
      if (editorLayout == null) {
        break missingId;
      }

      id = R.id.arl_editor_image;
      AppCompatImageView editorImage = ViewBindings.findChildViewById(rootView, id);
      if (editorImage == null) {
        break missingId;
      }

      id = R.id.arl_editor_text;
      AppCompatTextView editorText = ViewBindings.findChildViewById(rootView, id);
      if (editorText == null) {
        break missingId;
      }

      id = R.id.arl_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.arl_mask;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.arl_menus;
      ConstraintLayout menusLayout = ViewBindings.findChildViewById(rootView, id);
      if (menusLayout == null) {
        break missingId;
      }

      id = R.id.arl_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.arl_title_all;
      AppCompatImageView titleAllImage = ViewBindings.findChildViewById(rootView, id);
      if (titleAllImage == null) {
        break missingId;
      }

      id = R.id.arl_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new ActivityReportListBinding((ConstraintLayout) rootView, analyzeLayout,
          analyzeImage, analyzeText, editorLayout, editorImage, editorText, lineView, maskView,
          menusLayout, recyclerView, titleAllImage, titleBar);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message ends
    // with something like id/arl_editor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
