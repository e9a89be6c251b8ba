/*
 * Binds the freeze-frame report layout to typed view fields. inflate builds the view tree from
 * R.layout.activity_freeze_frame_report and passes its root to bind. bind looks up each of
 * twenty-seven required children by id and hands them all to the constructor, or throws naming the
 * first one it could not find. The instance keeps no other state, and its final fields hold the
 * same references for the binding's whole life.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

/**
 * Every field is set once by the constructor and is non-null whenever construction goes through
 * bind, because bind never calls the constructor while any lookup is still null.
 */
public final class ActivityFreezeFrameReportBinding implements ViewBinding {
  /**
   * Top of the inflated tree; getRoot returns this. bind casts the root to ConstraintLayout only
   * after every lookup has succeeded, so a layout topped by another type fails there with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the layout may use any view type under this id without a cast
   * failure in bind.
   */
  @NonNull
  public final View affrBottomLine;

  @NonNull
  public final LinearLayoutCompat affrDelete;

  @NonNull
  public final AppCompatImageView affrDeleteImage;

  @NonNull
  public final AppCompatTextView affrDeleteText;

  @NonNull
  public final LinearLayoutCompat affrDetail;

  @NonNull
  public final View affrLine;

  @NonNull
  public final View affrMask;

  @NonNull
  public final ConstraintLayout affrMenus;

  @NonNull
  public final LinearLayoutCompat affrMulti;

  @NonNull
  public final AppCompatTextView affrMultiDevice;

  @NonNull
  public final AppCompatTextView affrMultiMake;

  @NonNull
  public final AppCompatTextView affrMultiName;

  @NonNull
  public final AppCompatTextView affrMultiTime;

  @NonNull
  public final AppCompatTextView affrMultiTitle;

  @NonNull
  public final AppCompatTextView affrMultiVin;

  /**
   * Typed as TextView; bind's assignment from the generic lookup carries an implicit cast, so a
   * layout element under affr_name that is not a TextView throws ClassCastException in bind.
   */
  @NonNull
  public final TextView affrName;

  @NonNull
  public final View affrNameLine;

  /**
   * This and affrScrollView are separate children of the same root; bind only checks that both
   * exist and does not check how they nest.
   */
  @NonNull
  public final RecyclerView affrRecyclerView;

  @NonNull
  public final NestedScrollView affrScrollView;

  @NonNull
  public final LinearLayoutCompat affrShare;

  @NonNull
  public final AppCompatImageView affrShareImage;

  @NonNull
  public final AppCompatTextView affrShareText;

  @NonNull
  public final LinearLayoutCompat affrTable;

  /**
   * TitleBar is an app widget, so the element under affr_title_bar must be that class or a
   * subclass for the cast in bind to pass.
   */
  @NonNull
  public final TitleBar affrTitleBar;

  @NonNull
  public final TextView affrUnit;

  @NonNull
  public final TextView affrValue;

  @NonNull
  public final View affrValueLine;

  /**
   * Builds a detached tree; same as calling the three-argument form with no parent and no
   * attachment.
   */
  @NonNull
  public static ActivityFreezeFrameReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreezeFrameReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so it is used only to build layout
    // params that fit it. Attaching is left to the next step, which leaves root pointing at the
    // inflated view itself rather than at the parent.
    View root = inflater.inflate(R.layout.activity_freeze_frame_report, parent, false);
    // With attachToParent true, parent must not be null; a null parent here throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a lookup failure still leaves the view added to parent.
    return bind(root);
  }

  /**
   * Fails fast: returns a complete binding or throws, and never returns a partly filled one.
   */
  @NonNull
  public static ActivityFreezeFrameReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Leaving this labeled block by break is the only way to reach the throw below; falling off
    // its end is impossible because the block ends in a return.
    missingId: {
      id = R.id.affr_bottom_line;
      // Searches rootView's subtree for the id and yields null when nothing matches, which is what
      // sends control to the throw.
      View affrBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (affrBottomLine == null) {
        // Later lookups are skipped, so the message names only the first missing id. If
        // affr_delete and affr_mask were both absent, id would still hold affr_delete when the
        // break happens.
        break missingId;
      }

      id = R.id.affr_delete;
      LinearLayoutCompat affrDelete = ViewBindings.findChildViewById(rootView, id);
      if (affrDelete == null) {
        break missingId;
      }

      id = R.id.affr_delete_image;
      AppCompatImageView affrDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (affrDeleteImage == null) {
        break missingId;
      }

      id = R.id.affr_delete_text;
      AppCompatTextView affrDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (affrDeleteText == null) {
        break missingId;
      }

      id = R.id.affr_detail;
      LinearLayoutCompat affrDetail = ViewBindings.findChildViewById(rootView, id);
      if (affrDetail == null) {
        break missingId;
      }

      id = R.id.affr_line;
      View affrLine = ViewBindings.findChildViewById(rootView, id);
      if (affrLine == null) {
        break missingId;
      }

      id = R.id.affr_mask;
      View affrMask = ViewBindings.findChildViewById(rootView, id);
      if (affrMask == null) {
        break missingId;
      }

      id = R.id.affr_menus;
      ConstraintLayout affrMenus = ViewBindings.findChildViewById(rootView, id);
      if (affrMenus == null) {
        break missingId;
      }

      id = R.id.affr_multi;
      LinearLayoutCompat affrMulti = ViewBindings.findChildViewById(rootView, id);
      if (affrMulti == null) {
        break missingId;
      }

      id = R.id.affr_multi_device;
      AppCompatTextView affrMultiDevice = ViewBindings.findChildViewById(rootView, id);
      if (affrMultiDevice == null) {
        break missingId;
      }

      id = R.id.affr_multi_make;
      AppCompatTextView affrMultiMake = ViewBindings.findChildViewById(rootView, id);
      if (affrMultiMake == null) {
        break missingId;
      }

      id = R.id.affr_multi_name;
      AppCompatTextView affrMultiName = ViewBindings.findChildViewById(rootView, id);
      if (affrMultiName == null) {
        break missingId;
      }

      id = R.id.affr_multi_time;
      AppCompatTextView affrMultiTime = ViewBindings.findChildViewById(rootView, id);
      if (affrMultiTime == null) {
        break missingId;
      }

      id = R.id.affr_multi_title;
      AppCompatTextView affrMultiTitle = ViewBindings.findChildViewById(rootView, id);
      if (affrMultiTitle == null) {
        break missingId;
      }

      id = R.id.affr_multi_vin;
      AppCompatTextView affrMultiVin = ViewBindings.findChildViewById(rootView, id);
      if (affrMultiVin == null) {
        break missingId;
      }

      id = R.id.affr_name;
      TextView affrName = ViewBindings.findChildViewById(rootView, id);
      if (affrName == null) {
        break missingId;
      }

      id = R.id.affr_name_line;
      View affrNameLine = ViewBindings.findChildViewById(rootView, id);
      if (affrNameLine == null) {
        break missingId;
      }

      // A failure here means the twenty lookups before it all succeeded, since the order is fixed
      // and each null exits at once.
      id = R.id.affr_recycler_view;
      RecyclerView affrRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (affrRecyclerView == null) {
        break missingId;
      }

      id = R.id.affr_scroll_view;
      NestedScrollView affrScrollView = ViewBindings.findChildViewById(rootView, id);
      if (affrScrollView == null) {
        break missingId;
      }

      id = R.id.affr_share;
      LinearLayoutCompat affrShare = ViewBindings.findChildViewById(rootView, id);
      if (affrShare == null) {
        break missingId;
      }

      id = R.id.affr_share_image;
      AppCompatImageView affrShareImage = ViewBindings.findChildViewById(rootView, id);
      if (affrShareImage == null) {
        break missingId;
      }

      id = R.id.affr_share_text;
      AppCompatTextView affrShareText = ViewBindings.findChildViewById(rootView, id);
      if (affrShareText == null) {
        break missingId;
      }

      id = R.id.affr_table;
      LinearLayoutCompat affrTable = ViewBindings.findChildViewById(rootView, id);
      if (affrTable == null) {
        break missingId;
      }

      // A view found under this id with a different class fails at this assignment with
      // ClassCastException rather than reaching the null check.
      id = R.id.affr_title_bar;
      TitleBar affrTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (affrTitleBar == null) {
        break missingId;
      }

      id = R.id.affr_unit;
      TextView affrUnit = ViewBindings.findChildViewById(rootView, id);
      if (affrUnit == null) {
        break missingId;
      }

      id = R.id.affr_value;
      TextView affrValue = ViewBindings.findChildViewById(rootView, id);
      if (affrValue == null) {
        break missingId;
      }

      id = R.id.affr_value_line;
      View affrValueLine = ViewBindings.findChildViewById(rootView, id);
      if (affrValueLine == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned non-null; the root cast happens here,
      // after every lookup.
      return new ActivityFreezeFrameReportBinding((ConstraintLayout) rootView, affrBottomLine,
          affrDelete, affrDeleteImage, affrDeleteText, affrDetail, affrLine, affrMask, affrMenus,
          affrMulti, affrMultiDevice, affrMultiMake, affrMultiName, affrMultiTime, affrMultiTitle,
          affrMultiVin, affrName, affrNameLine, affrRecyclerView, affrScrollView, affrShare,
          affrShareImage, affrShareText, affrTable, affrTitleBar, affrUnit, affrValue,
          affrValueLine);
    }
    // id still holds the value from the failing lookup, so getResourceName turns it into a
    // readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so a missing view fails at
    // bind time rather than later on field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Public, but skips every check bind makes; callers that build it directly decide for themselves
   * whether any argument is null.
   */
  public ActivityFreezeFrameReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull View affrBottomLine, @NonNull LinearLayoutCompat affrDelete,
      @NonNull AppCompatImageView affrDeleteImage, @NonNull AppCompatTextView affrDeleteText,
      @NonNull LinearLayoutCompat affrDetail, @NonNull View affrLine, @NonNull View affrMask,
      @NonNull ConstraintLayout affrMenus, @NonNull LinearLayoutCompat affrMulti,
      @NonNull AppCompatTextView affrMultiDevice, @NonNull AppCompatTextView affrMultiMake,
      @NonNull AppCompatTextView affrMultiName, @NonNull AppCompatTextView affrMultiTime,
      @NonNull AppCompatTextView affrMultiTitle, @NonNull AppCompatTextView affrMultiVin,
      @NonNull TextView affrName, @NonNull View affrNameLine, @NonNull RecyclerView affrRecyclerView,
      @NonNull NestedScrollView affrScrollView, @NonNull LinearLayoutCompat affrShare,
      @NonNull AppCompatImageView affrShareImage, @NonNull AppCompatTextView affrShareText,
      @NonNull LinearLayoutCompat affrTable, @NonNull TitleBar affrTitleBar,
      @NonNull TextView affrUnit, @NonNull TextView affrValue, @NonNull View affrValueLine) {
    // Plain field stores in parameter order. Adding a view means changing the field, this
    // parameter list, the assignment and bind's constructor call together.
    this.rootView = rootView;
    this.affrBottomLine = affrBottomLine;
    this.affrDelete = affrDelete;
    this.affrDeleteImage = affrDeleteImage;
    this.affrDeleteText = affrDeleteText;
    this.affrDetail = affrDetail;
    this.affrLine = affrLine;
    this.affrMask = affrMask;
    this.affrMenus = affrMenus;
    this.affrMulti = affrMulti;
    this.affrMultiDevice = affrMultiDevice;
    this.affrMultiMake = affrMultiMake;
    this.affrMultiName = affrMultiName;
    this.affrMultiTime = affrMultiTime;
    this.affrMultiTitle = affrMultiTitle;
    this.affrMultiVin = affrMultiVin;
    this.affrName = affrName;
    this.affrNameLine = affrNameLine;
    this.affrRecyclerView = affrRecyclerView;
    this.affrScrollView = affrScrollView;
    this.affrShare = affrShare;
    this.affrShareImage = affrShareImage;
    this.affrShareText = affrShareText;
    this.affrTable = affrTable;
    this.affrTitleBar = affrTitleBar;
    this.affrUnit = affrUnit;
    this.affrValue = affrValue;
    this.affrValueLine = affrValueLine;
  }

  /**
   * Returns the ConstraintLayout given at construction, narrowing ViewBinding's View return type
   * so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
