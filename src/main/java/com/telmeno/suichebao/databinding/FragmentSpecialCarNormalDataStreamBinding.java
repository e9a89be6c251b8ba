/*
 * Binds fragment_special_car_normal_data_stream: a LinearLayoutCompat root over two
 * AppCompatButtons, two AppCompatImageButtons, a RelativeLayout and a RecyclerView. Creation goes
 * from inflate to bind. bind resolves the six ids in field order and leaves its labelled block at
 * the first null, so the remaining lookups are skipped. The result is either a binding with six
 * non-null child fields plus the root, or a NullPointerException whose message carries the
 * resource name of the missing id.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class FragmentSpecialCarNormalDataStreamBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnChannel;

  @NonNull
  public final AppCompatButton btnClearFaultCode;

  @NonNull
  public final AppCompatImageButton btnNextCh;

  @NonNull
  public final AppCompatImageButton btnPreCh;

  @NonNull
  public final RelativeLayout rlChannel;

  @NonNull
  public final RecyclerView rvCommon;

  /**
   * Assigns the views as given. The non-null promise on each field holds only when the arguments
   * come from bind.
   */
  public FragmentSpecialCarNormalDataStreamBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnChannel, @NonNull AppCompatButton btnClearFaultCode,
      @NonNull AppCompatImageButton btnNextCh, @NonNull AppCompatImageButton btnPreCh,
      @NonNull RelativeLayout rlChannel, @NonNull RecyclerView rvCommon) {
    this.rootView = rootView;
    this.btnChannel = btnChannel;
    this.btnClearFaultCode = btnClearFaultCode;
    this.btnNextCh = btnNextCh;
    this.btnPreCh = btnPreCh;
    this.rlChannel = rlChannel;
    this.rvCommon = rvCommon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialCarNormalDataStreamBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attaching; the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialCarNormalDataStreamBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that this method controls attaching; addView runs only when
    // attachToParent is true and then throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_special_car_normal_data_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialCarNormalDataStreamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      AppCompatButton btnChannel = ViewBindings.findChildViewById(rootView, R.id.btn_channel);
      if (btnChannel == null) {
        id = R.id.btn_channel;
        break missingId;
      }

      AppCompatButton btnClearFaultCode = ViewBindings.findChildViewById(rootView, R.id.btn_clear_fault_code);
      if (btnClearFaultCode == null) {
        id = R.id.btn_clear_fault_code;
        break missingId;
      }

      // The lookup is by id alone, and the generic result is cast to the declared type on
      // assignment. A view of another class under btn_next_ch therefore throws ClassCastException
      // here rather than being reported as missing.
      AppCompatImageButton btnNextCh = ViewBindings.findChildViewById(rootView, R.id.btn_next_ch);
      if (btnNextCh == null) {
        id = R.id.btn_next_ch;
        break missingId;
      }

      AppCompatImageButton btnPreCh = ViewBindings.findChildViewById(rootView, R.id.btn_pre_ch);
      if (btnPreCh == null) {
        id = R.id.btn_pre_ch;
        break missingId;
      }

      RelativeLayout rlChannel = ViewBindings.findChildViewById(rootView, R.id.rl_channel);
      if (rlChannel == null) {
        id = R.id.rl_channel;
        break missingId;
      }

      RecyclerView rvCommon = ViewBindings.findChildViewById(rootView, R.id.rv_common);
      if (rvCommon == null) {
        id = R.id.rv_common;
        break missingId;
      }

      // Runs only when all six lookups succeeded; the root must be a LinearLayoutCompat or the
      // cast fails.
      return new FragmentSpecialCarNormalDataStreamBinding((LinearLayoutCompat) rootView, btnChannel,
          btnClearFaultCode, btnNextCh, btnPreCh, rlChannel, rvCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
