/*
 * Binds the temperature_animation_layout views, two AppCompatImageViews and two AppCompatTextViews
 * under a ConstraintLayout root, to final fields. Callers inflate the layout through inflate, or
 * hand an existing root to bind. Either way, bind resolves each child by id in the order the
 * fields are declared and throws a NullPointerException naming the first id it cannot find. The
 * fields are set once in the constructor and never changed.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class TemperatureAnimationLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTemperatureAnime;

  /**
   * Looked up by R.id.iv_temperature_anime_progress. It is a separate view from
   * ivTemperatureAnime, which uses R.id.iv_temperature_anime.
   */
  @NonNull
  public final AppCompatImageView ivTemperatureAnimeProgress;

  @NonNull
  public final AppCompatTextView tvTemperatureH;

  @NonNull
  public final AppCompatTextView tvTemperatureValue;

  public TemperatureAnimationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTemperatureAnime,
      @NonNull AppCompatImageView ivTemperatureAnimeProgress,
      @NonNull AppCompatTextView tvTemperatureH, @NonNull AppCompatTextView tvTemperatureValue) {
    this.rootView = rootView;
    this.ivTemperatureAnime = ivTemperatureAnime;
    this.ivTemperatureAnimeProgress = ivTemperatureAnimeProgress;
    this.tvTemperatureH = tvTemperatureH;
    this.tvTemperatureValue = tvTemperatureValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Adding to it happens next, so bind is always given
    // this layout's own root.
    View root = inflater.inflate(R.layout.temperature_animation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureAnimationLayoutBinding bind(@NonNull View rootView) {
    // id ends up as the id of the last lookup tried. If tv_temperature_h is absent, id stays at
    // R.id.tv_temperature_h and the message ends in :id/tv_temperature_h.
    int id;
    missingId: {
      id = R.id.iv_temperature_anime;
      AppCompatImageView ivTemperatureAnime = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperatureAnime == null) {
        break missingId;
      }

      id = R.id.iv_temperature_anime_progress;
      AppCompatImageView ivTemperatureAnimeProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperatureAnimeProgress == null) {
        break missingId;
      }

      id = R.id.tv_temperature_h;
      AppCompatTextView tvTemperatureH = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureH == null) {
        break missingId;
      }

      id = R.id.tv_temperature_value;
      AppCompatTextView tvTemperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureValue == null) {
        break missingId;
      }

      return new TemperatureAnimationLayoutBinding((ConstraintLayout) rootView, ivTemperatureAnime,
          ivTemperatureAnimeProgress, tvTemperatureH, tvTemperatureValue);
    }
    // getResourceName gives the full name in the form package:type/entry, which is easier to match
    // to the layout XML than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
