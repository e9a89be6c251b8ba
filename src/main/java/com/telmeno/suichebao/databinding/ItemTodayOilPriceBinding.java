/*
 * Binds one list entry's layout, R.layout.item_today_oil_price, to sixteen typed child references
 * under a LinearLayoutCompat root. inflate builds the tree and delegates to bind. bind resolves
 * every child in a fixed order, from guideline through viw_line2, and fails on the first one that
 * is absent, so only a fully resolved set reaches the constructor. The finished object holds only
 * final references, so callers read and update the views through its fields with no further
 * lookups.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

/**
 * 今日油价
 * 每条记录
 */
public final class ItemTodayOilPriceBinding implements ViewBinding {
  /**
   * The same object that bind received. getRoot returns it, and the cast in bind requires it to be
   * a LinearLayoutCompat.
   */
  @NonNull public final LinearLayoutCompat rootView;

  @NonNull public final Guideline guideline;

  @NonNull public final AppCompatImageView ivEditTodayOilPrice;

  @NonNull public final AppCompatTextView tvAmountActuallyPaid;

  @NonNull public final AppCompatTextView tvElementValue;

  @NonNull public final AppCompatTextView tvFuelConsumptionColon;

  @NonNull public final AppCompatTextView tvIsTopUp;

  @NonNull public final AppCompatTextView tvLiterUnit;

  @NonNull public final AppCompatTextView tvLiterValue;

  @NonNull public final AppCompatTextView tvMileage;

  @NonNull public final AppCompatTextView tvOilPrice;

  @NonNull public final AppCompatTextView tvOilPriceValue;

  @NonNull public final AppCompatTextView tvTheAmountOfFillingOil;

  @NonNull public final AppCompatTextView tvTheAmountOfFillingOilValue;

  @NonNull public final AppCompatTextView tvTime;

  /**
   * viwLine1 and viwLine2 are held as plain View, so only base View operations are available on
   * them without a cast.
   */
  @NonNull public final View viwLine1;

  @NonNull public final View viwLine2;

  /**
   * Stores the sixteen children and the root in parameter order. Many parameters share the
   * AppCompatTextView type, so swapping two of them still compiles but wires the wrong views; bind
   * passes them in declaration order.
   */
  public ItemTodayOilPriceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivEditTodayOilPrice,
      @NonNull AppCompatTextView tvAmountActuallyPaid, @NonNull AppCompatTextView tvElementValue,
      @NonNull AppCompatTextView tvFuelConsumptionColon, @NonNull AppCompatTextView tvIsTopUp,
      @NonNull AppCompatTextView tvLiterUnit, @NonNull AppCompatTextView tvLiterValue,
      @NonNull AppCompatTextView tvMileage, @NonNull AppCompatTextView tvOilPrice,
      @NonNull AppCompatTextView tvOilPriceValue,
      @NonNull AppCompatTextView tvTheAmountOfFillingOil,
      @NonNull AppCompatTextView tvTheAmountOfFillingOilValue, @NonNull AppCompatTextView tvTime,
      @NonNull View viwLine1, @NonNull View viwLine2) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivEditTodayOilPrice = ivEditTodayOilPrice;
    this.tvAmountActuallyPaid = tvAmountActuallyPaid;
    this.tvElementValue = tvElementValue;
    this.tvFuelConsumptionColon = tvFuelConsumptionColon;
    this.tvIsTopUp = tvIsTopUp;
    this.tvLiterUnit = tvLiterUnit;
    this.tvLiterValue = tvLiterValue;
    this.tvMileage = tvMileage;
    this.tvOilPrice = tvOilPrice;
    this.tvOilPriceValue = tvOilPriceValue;
    this.tvTheAmountOfFillingOil = tvTheAmountOfFillingOil;
    this.tvTheAmountOfFillingOilValue = tvTheAmountOfFillingOilValue;
    this.tvTime = tvTime;
    this.viwLine1 = viwLine1;
    this.viwLine2 = viwLine2;
  }

  /**
   * Returns the root as a LinearLayoutCompat, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayOilPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout parameters until a caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayOilPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. The explicit addView runs only when attachToParent is true,
    // and then it needs a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.item_today_oil_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayOilPriceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Lookups follow the constructor's parameter order. If the layout lacked both tv_time and
    // viw_line1, the check on tv_time breaks first, so only tv_time is named.
    missingId: {
      id = R.id.guideline;
      // findChildViewById is generic, so a view of another class under this ID throws
      // ClassCastException on this assignment instead of returning null.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_edit_today_oil_price;
      AppCompatImageView ivEditTodayOilPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTodayOilPrice == null) {
        break missingId;
      }

      id = R.id.tv_amount_actually_paid;
      AppCompatTextView tvAmountActuallyPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountActuallyPaid == null) {
        break missingId;
      }

      id = R.id.tv_element_value;
      AppCompatTextView tvElementValue = ViewBindings.findChildViewById(rootView, id);
      if (tvElementValue == null) {
        break missingId;
      }

      id = R.id.tv_fuel_consumption_colon;
      AppCompatTextView tvFuelConsumptionColon = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelConsumptionColon == null) {
        break missingId;
      }

      id = R.id.tv_is_top_up;
      AppCompatTextView tvIsTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvIsTopUp == null) {
        break missingId;
      }

      id = R.id.tv_liter_unit;
      AppCompatTextView tvLiterUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLiterUnit == null) {
        break missingId;
      }

      id = R.id.tv_liter_value;
      AppCompatTextView tvLiterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLiterValue == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      AppCompatTextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tv_oil_price;
      AppCompatTextView tvOilPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOilPrice == null) {
        break missingId;
      }

      id = R.id.tv_oil_price_value;
      AppCompatTextView tvOilPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOilPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_the_amount_of_filling_oil;
      AppCompatTextView tvTheAmountOfFillingOil = ViewBindings.findChildViewById(rootView, id);
      if (tvTheAmountOfFillingOil == null) {
        break missingId;
      }

      id = R.id.tv_the_amount_of_filling_oil_value;
      AppCompatTextView tvTheAmountOfFillingOilValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTheAmountOfFillingOilValue == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viw_line1;
      // viw_line1 is looked up as a plain View, so a view of any class under that ID passes this
      // check.
      View viwLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viwLine1 == null) {
        break missingId;
      }

      id = R.id.viw_line2;
      View viwLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viwLine2 == null) {
        break missingId;
      }

      // Reached only after all sixteen checks pass, so every argument is non-null, as the @NonNull
      // fields expect.
      return new ItemTodayOilPriceBinding((LinearLayoutCompat) rootView, guideline,
          ivEditTodayOilPrice, tvAmountActuallyPaid, tvElementValue, tvFuelConsumptionColon,
          tvIsTopUp, tvLiterUnit, tvLiterValue, tvMileage, tvOilPrice, tvOilPriceValue,
          tvTheAmountOfFillingOil, tvTheAmountOfFillingOilValue, tvTime, viwLine1, viwLine2);
    }
    // id holds the last ID tried, which is the absent one. getResourceName turns it into
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
