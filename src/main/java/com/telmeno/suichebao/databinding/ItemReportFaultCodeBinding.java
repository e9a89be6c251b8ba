/*
 * Binds item_report_fault_code, a ConstraintLayout row whose children are a LinearLayoutCompat
 * background, three text views for code, define and level, a level image, and a next image.
 * inflate produces the row, optionally attaches it, and passes it to bind. bind looks up the six
 * children in that order and either builds the binding or throws a NullPointerException naming the
 * first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemReportFaultCodeBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * background is the LinearLayoutCompat found by irfc_background. The other children are looked
   * up from rootView independently, not from inside this container.
   */
  @NonNull
  public final LinearLayoutCompat background;

  @NonNull
  public final AppCompatTextView code;

  @NonNull
  public final AppCompatTextView define;

  @NonNull
  public final AppCompatTextView level;

  @NonNull
  public final AppCompatImageView levelImage;

  @NonNull
  public final AppCompatImageView next;

  public ItemReportFaultCodeBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull LinearLayoutCompat background, @NonNull AppCompatTextView code,
                                    @NonNull AppCompatTextView define, @NonNull AppCompatTextView level,
                                    @NonNull AppCompatImageView levelImage, @NonNull AppCompatImageView next) {
    this.rootView = rootView;
    this.background = background;
    this.code = code;
    this.define = define;
    this.level = level;
    this.levelImage = levelImage;
    this.next = next;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemReportFaultCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportFaultCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachToParent true triggers a single addView and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_report_fault_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportFaultCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.irfc_background;
      LinearLayoutCompat background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.irfc_code;
      AppCompatTextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.irfc_define;
      AppCompatTextView define = ViewBindings.findChildViewById(rootView, id);
      if (define == null) {
        break missingId;
      }

      id = R.id.irfc_level;
      AppCompatTextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.irfc_level_image;
      AppCompatImageView levelImage = ViewBindings.findChildViewById(rootView, id);
      if (levelImage == null) {
        break missingId;
      }

      // Unlike the other five ids, this one uses the riv_ prefix. The next field depends on
      // R.id.riv_next existing in the layout, and renaming it to an irfc_ id would make bind throw
      // here.
      id = R.id.riv_next;
      AppCompatImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // Six children plus the root, cast to ConstraintLayout. The argument order must match the
      // constructor: background, code, define, level, levelImage, next.
      return new ItemReportFaultCodeBinding((ConstraintLayout) rootView, background, code, define,
          level, levelImage, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
