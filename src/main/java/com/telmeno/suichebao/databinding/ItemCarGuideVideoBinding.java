/*
 * Binds item_car_guide_video, a ConstraintLayout with a video image, a content card under
 * ll_content and a video name text. inflate produces the view and always routes it through bind,
 * which resolves the three children in the order iv_video, ll_content, tv_video_name. The first
 * absent child ends the lookup and becomes the id reported in the thrown NullPointerException, so
 * later children are never searched.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemCarGuideVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView videoImage;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final AppCompatTextView videoName;

  public ItemCarGuideVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView videoImage, @NonNull CardView contentCard,
      @NonNull AppCompatTextView videoName) {
    this.rootView = rootView;
    this.videoImage = videoImage;
    this.contentCard = contentCard;
    this.videoName = videoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView below attaches when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_car_guide_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarGuideVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_video;
      AppCompatImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // The field type is CardView, so the view under ll_content must be a CardView or a subclass;
      // the generic lookup result is assigned unchecked, and a mismatch surfaces as a
      // ClassCastException.
      CardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      AppCompatTextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without any lookup.
      return new ItemCarGuideVideoBinding((ConstraintLayout) rootView, videoImage, contentCard,
          videoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
