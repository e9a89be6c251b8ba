/*
 * Binds R.layout.layout_drop_down_time, a LinearLayoutCompat root with three text views, to final
 * fields. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * tvHalfYear, tvThreeMonths and tvYear in that order and returns the binding, or throws naming the
 * first id missing. Nothing else is stored, and the fields are never reassigned.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class LayoutDropDownTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvHalfYear;

  @NonNull
  public final AppCompatTextView tvThreeMonths;

  @NonNull
  public final AppCompatTextView tvYear;

  public LayoutDropDownTimeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvHalfYear, @NonNull AppCompatTextView tvThreeMonths,
      @NonNull AppCompatTextView tvYear) {
    this.rootView = rootView;
    this.tvHalfYear = tvHalfYear;
    this.tvThreeMonths = tvThreeMonths;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDropDownTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDropDownTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root itself. Attaching
    // happens by hand below and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_drop_down_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDropDownTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out with id still set to that id. With tvThreeMonths and tvYear both
    // absent, for example, the exception names tvThreeMonths.
    missingId: {
      id = R.id.tvHalfYear;
      AppCompatTextView tvHalfYear = ViewBindings.findChildViewById(rootView, id);
      if (tvHalfYear == null) {
        break missingId;
      }

      id = R.id.tvThreeMonths;
      AppCompatTextView tvThreeMonths = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeMonths == null) {
        break missingId;
      }

      id = R.id.tvYear;
      AppCompatTextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new LayoutDropDownTimeBinding((LinearLayoutCompat) rootView, tvHalfYear, tvThreeMonths,
          tvYear);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
