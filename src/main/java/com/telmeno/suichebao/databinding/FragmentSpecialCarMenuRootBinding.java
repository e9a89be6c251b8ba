/*
 * Binds fragment_special_car_menu_root, whose root is a NestedScrollView, to four views found
 * under it: an HIndicator, an AppCompatImageView, a PagerGridViewPager2 and an AppCompatTextView.
 * Both inflate overloads inflate the layout detached, optionally add it to the parent, and pass it
 * to bind. bind looks each id up in turn and throws on the first that is missing, so a returned
 * binding always has every field set.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.widget.pagergrid.PagerGridViewPager2;
import com.telmeno.suichebao.widget.progress.HIndicator;

public final class FragmentSpecialCarMenuRootBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final HIndicator specialMenuRootHIndicator;

  @NonNull
  public final AppCompatImageView specialMenuRootIv;

  @NonNull
  public final PagerGridViewPager2 specialMenuRootRv;

  @NonNull
  public final AppCompatTextView specialMenuRootTip;

  /**
   * Fields are assigned as passed with no null check. A binding built here directly, rather than
   * through bind, carries only the caller's guarantee that the views are present.
   */
  public FragmentSpecialCarMenuRootBinding(@NonNull NestedScrollView rootView,
      @NonNull HIndicator specialMenuRootHIndicator,
      @NonNull AppCompatImageView specialMenuRootIv,
      @NonNull PagerGridViewPager2 specialMenuRootRv,
      @NonNull AppCompatTextView specialMenuRootTip) {
    this.rootView = rootView;
    this.specialMenuRootHIndicator = specialMenuRootHIndicator;
    this.specialMenuRootIv = specialMenuRootIv;
    this.specialMenuRootRv = specialMenuRootRv;
    this.specialMenuRootTip = specialMenuRootTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialCarMenuRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialCarMenuRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional attach happens through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_special_car_menu_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialCarMenuRootBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This id is checked first, so it is the one reported whenever it is absent, even if the
      // image, pager and tip views are missing too.
      HIndicator specialMenuRootHIndicator = ViewBindings.findChildViewById(rootView, R.id.special_menu_root_hIndicator);
      if (specialMenuRootHIndicator == null) {
        id = R.id.special_menu_root_hIndicator;
        break missingId;
      }

      AppCompatImageView specialMenuRootIv = ViewBindings.findChildViewById(rootView, R.id.special_menu_root_iv);
      if (specialMenuRootIv == null) {
        id = R.id.special_menu_root_iv;
        break missingId;
      }

      PagerGridViewPager2 specialMenuRootRv = ViewBindings.findChildViewById(rootView, R.id.special_menu_root_rv);
      if (specialMenuRootRv == null) {
        id = R.id.special_menu_root_rv;
        break missingId;
      }

      AppCompatTextView specialMenuRootTip = ViewBindings.findChildViewById(rootView, R.id.special_menu_root_tip);
      if (specialMenuRootTip == null) {
        id = R.id.special_menu_root_tip;
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root that is not a
      // NestedScrollView then fails with ClassCastException instead of the missing-view error.
      return new FragmentSpecialCarMenuRootBinding((NestedScrollView) rootView,
          specialMenuRootHIndicator, specialMenuRootIv, specialMenuRootRv, specialMenuRootTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
