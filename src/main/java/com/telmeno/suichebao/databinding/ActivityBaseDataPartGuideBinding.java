/*
 * Binds R.layout.activity_base_data_part_guide. Two of its entries are included sub-layouts, and
 * these are exposed as their own binding objects rather than as plain views. bind finds each
 * include's root by id and hands it to that layout's bind. It then looks up the content container
 * and the title bar. The root and all four results are passed to the constructor. An absent id
 * stops the work and is reported by resource name.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityBaseDataPartGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * This field holds a nested binding and not a view. The included layout's own views are reached
   * through includeGuide, and the include's root is that binding's getRoot.
   */
  @NonNull
  public final LayoutDataPartGuideBinding includeGuide;

  @NonNull
  public final LayoutDataPartTestingBinding includeTesting;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final TitleBar titleBar;

  public ActivityBaseDataPartGuideBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutDataPartGuideBinding includeGuide,
      @NonNull LayoutDataPartTestingBinding includeTesting, @NonNull LinearLayoutCompat llContent,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.includeGuide = includeGuide;
    this.includeTesting = includeTesting;
    this.llContent = llContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseDataPartGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseDataPartGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. If attachToParent is true, the root is added in the
    // next step, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_base_data_part_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseDataPartGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_guide;
      View includeGuide = ViewBindings.findChildViewById(rootView, id);
      if (includeGuide == null) {
        break missingId;
      }
      // The include's root is passed to LayoutDataPartGuideBinding.bind, so its children are
      // looked up by that binding, not here. This runs before the testing include is looked up, so
      // a failure inside the guide layout comes first.
      LayoutDataPartGuideBinding binding_includeGuide = LayoutDataPartGuideBinding.bind(includeGuide);

      id = R.id.include_testing;
      View includeTesting = ViewBindings.findChildViewById(rootView, id);
      if (includeTesting == null) {
        break missingId;
      }
      LayoutDataPartTestingBinding binding_includeTesting = LayoutDataPartTestingBinding.bind(includeTesting);

      id = R.id.ll_content;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Built only after both nested bindings and both direct views exist. The root is cast to
      // LinearLayoutCompat at this point.
      return new ActivityBaseDataPartGuideBinding((LinearLayoutCompat) rootView,
          binding_includeGuide, binding_includeTesting, llContent, titleBar);
    }
    // If an include's root id is missing, the id reported is the include's own id, for example
    // com.telmeno.suichebao:id/include_testing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
