/*
 * Binds the download details layout to typed fields: a title bar, a recycler view, a content
 * frame, a version row and several text views. inflate builds activity_download_details and
 * delegates to bind. bind finds every required child in sequence, then calls the constructor with
 * all of them. The root ConstraintLayout is stored twice, as rootView and rootLayout. If any child
 * is absent, no binding is produced and the first missing ID is reported in the exception.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityDownloadDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView arlRecyclerView;

  @NonNull
  public final TitleBar arlTitleBar;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayoutCompat llVersion;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final AppCompatTextView tvSubcarmodel;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVersionTitle;

  @NonNull
  public final AppCompatTextView tvversion;

  /**
   * Arguments go straight into final fields; bind is what makes sure none of them is null.
   */
  public ActivityDownloadDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView arlRecyclerView,
      @NonNull TitleBar arlTitleBar, @NonNull FrameLayout flContent,
      @NonNull LinearLayoutCompat llVersion, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvMemory, @NonNull AppCompatTextView tvSubcarmodel,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVersionTitle,
      @NonNull AppCompatTextView tvversion) {
    this.rootView = rootView;
    this.arlRecyclerView = arlRecyclerView;
    this.arlTitleBar = arlTitleBar;
    this.flContent = flContent;
    this.llVersion = llVersion;
    this.rootLayout = rootLayout;
    this.tvMemory = tvMemory;
    this.tvSubcarmodel = tvSubcarmodel;
    this.tvTitle = tvTitle;
    this.tvVersionTitle = tvVersionTitle;
    this.tvversion = tvversion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred here so that the addView below is the only place the root is
    // attached.
    View root = inflater.inflate(R.layout.activity_download_details, parent, false);
    // When this is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so a failed lookup leaves its own ID for the message at the
      // end.
      id = R.id.arl_recycler_view;
      RecyclerView arlRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arlRecyclerView == null) {
        break missingId;
      }

      id = R.id.arl_title_bar;
      TitleBar arlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (arlTitleBar == null) {
        break missingId;
      }

      // This lookup uses the camel-case ID flContent, unlike the snake_case IDs around it.
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayoutCompat llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      // rootLayout comes from casting the root, not from a search, so this step can only fail with
      // ClassCastException and never sets id. Its place in the middle of the sequence does not
      // change which ID gets reported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.tv_memory;
      // tvMemory is a plain TextView while the other labels are AppCompatTextView; the generic
      // lookup casts to whichever type the variable declares.
      TextView tvMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvMemory == null) {
        break missingId;
      }

      id = R.id.tv_subcarmodel;
      AppCompatTextView tvSubcarmodel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubcarmodel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_title;
      AppCompatTextView tvVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      id = R.id.tvversion;
      AppCompatTextView tvversion = ViewBindings.findChildViewById(rootView, id);
      if (tvversion == null) {
        break missingId;
      }

      // Reached only when every one of the nine lookups returned a view.
      return new ActivityDownloadDetailsBinding((ConstraintLayout) rootView,
          arlRecyclerView, arlTitleBar, flContent, llVersion, rootLayout, tvMemory, tvSubcarmodel,
          tvTitle, tvVersionTitle, tvversion);
    }
    // The message carries the package:id/entry name of the first ID, in lookup order, that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
