/*
 * Binds fragment_special_car_picture_fun: a LinearLayoutCompat root containing an inner
 * LinearLayoutCompat, a ViewPager2, a RelativeLayout, two AppCompatButtons and a plain View.
 * inflate creates the tree detached and calls bind. bind fetches the six children by id in
 * declaration order and either wraps them with the root or throws a NullPointerException at the
 * first id that returns null. Every field of a returned binding is therefore non-null and refers
 * to a view inside the same root.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmeno.suichebao.R;

public final class FragmentSpecialCarPictureFunBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llIndicator;

  @NonNull
  public final ViewPager2 picturePager;

  @NonNull
  public final RelativeLayout rlPicture;

  @NonNull
  public final AppCompatButton tvMessageCancel;

  @NonNull
  public final AppCompatButton tvMessageConfirm;

  @NonNull
  public final View vMessageLine;

  /**
   * Keeps the views exactly as passed; nothing here checks that they share the given root.
   */
  public FragmentSpecialCarPictureFunBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llIndicator, @NonNull ViewPager2 picturePager,
      @NonNull RelativeLayout rlPicture, @NonNull AppCompatButton tvMessageCancel,
      @NonNull AppCompatButton tvMessageConfirm, @NonNull View vMessageLine) {
    this.rootView = rootView;
    this.llIndicator = llIndicator;
    this.picturePager = picturePager;
    this.rlPicture = rlPicture;
    this.tvMessageCancel = tvMessageCancel;
    this.tvMessageConfirm = tvMessageConfirm;
    this.vMessageLine = vMessageLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialCarPictureFunBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a parent and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialCarPictureFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; addView below performs it, and requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_special_car_picture_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialCarPictureFunBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      LinearLayoutCompat llIndicator = ViewBindings.findChildViewById(rootView, R.id.ll_indicator);
      if (llIndicator == null) {
        id = R.id.ll_indicator;
        break missingId;
      }

      // The field is named picturePager but the id is picture_view_pager, so an error from this
      // step names picture_view_pager.
      ViewPager2 picturePager = ViewBindings.findChildViewById(rootView, R.id.picture_view_pager);
      if (picturePager == null) {
        id = R.id.picture_view_pager;
        break missingId;
      }

      RelativeLayout rlPicture = ViewBindings.findChildViewById(rootView, R.id.rl_picture);
      if (rlPicture == null) {
        id = R.id.rl_picture;
        break missingId;
      }

      AppCompatButton tvMessageCancel = ViewBindings.findChildViewById(rootView, R.id.tv_message_cancel);
      if (tvMessageCancel == null) {
        id = R.id.tv_message_cancel;
        break missingId;
      }

      AppCompatButton tvMessageConfirm = ViewBindings.findChildViewById(rootView, R.id.tv_message_confirm);
      if (tvMessageConfirm == null) {
        id = R.id.tv_message_confirm;
        break missingId;
      }

      // Typed as plain View, so any view class under v_message_line is accepted. As the last
      // lookup, it is reported missing only when the five earlier views were all found.
      View vMessageLine = ViewBindings.findChildViewById(rootView, R.id.v_message_line);
      if (vMessageLine == null) {
        id = R.id.v_message_line;
        break missingId;
      }

      // The root cast happens only after all lookups succeed; a root of another type throws
      // ClassCastException.
      return new FragmentSpecialCarPictureFunBinding((LinearLayoutCompat) rootView, llIndicator,
          picturePager, rlPicture, tvMessageCancel, tvMessageConfirm, vMessageLine);
    }
    // getResourceName turns the failed id into its full name, for example one ending in
    // :id/tv_message_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
