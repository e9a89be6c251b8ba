/*
 * Binds the item_special_car_auto_scan_result layout: its LinearLayoutCompat root and the views
 * its users touch. bind() looks each one up by id and throws naming the first one missing.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

/**
 * Holds the eight views of a scan-result item plus its root. bind() fills every field through the
 * private constructor only after all eight lookups succeed, so a caller can use any field without
 * a null check. aswmViewInterval is typed as a plain View, so whatever widget sits at that id
 * satisfies it; the other fields need their stated widget types.
 */
public final class ItemSpecialCarAutoScanResultBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatTextView aswmTvResultTitle;

  public final AppCompatImageView aswmIvResultMarker;

  public final AppCompatTextView aswmTvResultCount;

  public final AppCompatTextView aswmTvResultDesc;

  public final RecyclerView aswmRvResult;

  public final AppCompatButton aswmBtnFaultDetail;

  public final View aswmViewInterval;

  public final AppCompatButton aswmBtnClearCode;

  private ItemSpecialCarAutoScanResultBinding(LinearLayoutCompat rootView, AppCompatTextView aswmTvResultTitle, AppCompatImageView aswmIvResultMarker, AppCompatTextView aswmTvResultCount, AppCompatTextView aswmTvResultDesc, RecyclerView aswmRvResult, AppCompatButton aswmBtnFaultDetail, View aswmViewInterval, AppCompatButton aswmBtnClearCode) {
    this.rootView = rootView;
    this.aswmTvResultTitle = aswmTvResultTitle;
    this.aswmIvResultMarker = aswmIvResultMarker;
    this.aswmTvResultCount = aswmTvResultCount;
    this.aswmTvResultDesc = aswmTvResultDesc;
    this.aswmRvResult = aswmRvResult;
    this.aswmBtnFaultDetail = aswmBtnFaultDetail;
    this.aswmViewInterval = aswmViewInterval;
    this.aswmBtnClearCode = aswmBtnClearCode;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with a null parent; the caller is responsible for adding the root to a
   * container.
   */
  public static ItemSpecialCarAutoScanResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSpecialCarAutoScanResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // inflate with false returns this layout's root, not parent, which bind() needs to cast and
    // search. parent still supplies layout params. Attaching happens through addView below, so a
    // true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.item_special_car_auto_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSpecialCarAutoScanResultBinding bind(View rootView) {
    int id;
    missingId: {
      // The eight lookups run in field order, and each one stores its id first. That way id always
      // holds the id of the view currently being sought.
      id = R.id.aswm_tv_result_title;
      AppCompatTextView aswmTvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (aswmTvResultTitle == null) {
        // A break leaves the labeled block at once, and views already found are dropped, since no
        // binding is built.
        break missingId;
      }

      id = R.id.aswm_iv_result_marker;
      AppCompatImageView aswmIvResultMarker = ViewBindings.findChildViewById(rootView, id);
      if (aswmIvResultMarker == null) {
        break missingId;
      }

      id = R.id.aswm_tv_result_count;
      AppCompatTextView aswmTvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (aswmTvResultCount == null) {
        break missingId;
      }

      id = R.id.aswm_tv_result_desc;
      AppCompatTextView aswmTvResultDesc = ViewBindings.findChildViewById(rootView, id);
      if (aswmTvResultDesc == null) {
        break missingId;
      }

      // If aswm_rv_result and aswm_btn_clear_code are both missing, the break here reports
      // aswm_rv_result, because the clear-code lookup never runs.
      id = R.id.aswm_rv_result;
      RecyclerView aswmRvResult = ViewBindings.findChildViewById(rootView, id);
      if (aswmRvResult == null) {
        break missingId;
      }

      id = R.id.aswm_btn_fault_detail;
      // Each lookup's result is assigned to its declared widget type; a view of a different class
      // at the id throws ClassCastException rather than taking the null branch.
      AppCompatButton aswmBtnFaultDetail = ViewBindings.findChildViewById(rootView, id);
      if (aswmBtnFaultDetail == null) {
        break missingId;
      }

      id = R.id.aswm_view_interval;
      // Any View subclass at aswm_view_interval passes, because the variable is typed View.
      View aswmViewInterval = ViewBindings.findChildViewById(rootView, id);
      if (aswmViewInterval == null) {
        break missingId;
      }

      id = R.id.aswm_btn_clear_code;
      AppCompatButton aswmBtnClearCode = ViewBindings.findChildViewById(rootView, id);
      if (aswmBtnClearCode == null) {
        break missingId;
      }

      // Reached only when all eight views are non-null. A root that is not a LinearLayoutCompat
      // throws ClassCastException here.
      return new ItemSpecialCarAutoScanResultBinding((LinearLayoutCompat) rootView, aswmTvResultTitle, aswmIvResultMarker, aswmTvResultCount, aswmTvResultDesc, aswmRvResult, aswmBtnFaultDetail, aswmViewInterval, aswmBtnClearCode);
    }
    // Only a break leads here. getResourceName resolves the id still held in id, for example to
    // com.telmeno.suichebao:id/aswm_btn_fault_detail, and that name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
