/*
 * Binds the download details item layout, whose ten children include two buttons, a progress bar
 * with its own ConstraintLayout, two LinearLayoutCompat groups and four text views. inflate builds
 * the view from the layout and hands it to bind, and bind can also be given a view inflated
 * elsewhere. bind checks the children one at a time in the order below and builds the binding only
 * after all ten are found. Every field of a returned instance is therefore non-null and refers to
 * a view inside rootView.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class ItemDownloadDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; apart from the view fields, the
   * binding holds no state.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bt1;

  @NonNull
  public final AppCompatButton bt2;

  /**
   * A ConstraintLayout distinct from the root; bind finds it under rootView by its own id,
   * cl_progress_bar.
   */
  @NonNull
  public final ConstraintLayout clProgressBar;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final LinearLayoutCompat llBt;

  @NonNull
  public final LinearLayoutCompat llVersion;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvGoodname;

  @NonNull
  public final AppCompatTextView tvProgressValue;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ItemDownloadDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bt1, @NonNull AppCompatButton bt2,
      @NonNull ConstraintLayout clProgressBar, @NonNull ProgressBar downloadProgressBar,
      @NonNull LinearLayoutCompat llBt, @NonNull LinearLayoutCompat llVersion,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvGoodname,
      @NonNull AppCompatTextView tvProgressValue, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.clProgressBar = clProgressBar;
    this.downloadProgressBar = downloadProgressBar;
    this.llBt = llBt;
    this.llVersion = llVersion;
    this.tvContent = tvContent;
    this.tvGoodname = tvGoodname;
    this.tvProgressValue = tvProgressValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflated view is what comes back, while passing the parent
    // still lets the inflater create matching layout params. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_download_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the child that was not
    // found and skips all later lookups. For instance, if ll_bt is absent, the four lookups after
    // it never run and ll_bt is the name reported.
    missingId: {
      id = R.id.bt_1;
      AppCompatButton bt1 = ViewBindings.findChildViewById(rootView, id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.bt_2;
      AppCompatButton bt2 = ViewBindings.findChildViewById(rootView, id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.cl_progress_bar;
      ConstraintLayout clProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (clProgressBar == null) {
        break missingId;
      }

      id = R.id.download_progress_bar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.ll_bt;
      LinearLayoutCompat llBt = ViewBindings.findChildViewById(rootView, id);
      if (llBt == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayoutCompat llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_goodname;
      AppCompatTextView tvGoodname = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodname == null) {
        break missingId;
      }

      id = R.id.tv_progress_value;
      AppCompatTextView tvProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several parameters share a
      // type, so a swap would still compile but bind the wrong views. The cast needs a
      // ConstraintLayout at the layout root.
      return new ItemDownloadDetailsBinding((ConstraintLayout) rootView, bt1, bt2, clProgressBar,
          downloadProgressBar, llBt, llVersion, tvContent, tvGoodname, tvProgressValue, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
