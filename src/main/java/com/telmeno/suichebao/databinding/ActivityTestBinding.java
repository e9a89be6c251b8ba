/*
 * Binds a test layout with many controls: nine buttons, two check boxes, seven radio buttons, two
 * radio groups, a title bar and a text view, all under a LinearLayoutCompat root. bind looks each
 * one up by id in a fixed order, stops at the first that is absent and throws a
 * NullPointerException naming it. Otherwise it passes all twenty-four references to the
 * constructor. The inflate overloads only create the tree and defer to bind, so the fields are set
 * nowhere else and stay final for the binding's life.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayoutCompat; getRoot returns this exact object.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * The nine AppCompatButton fields share one type, so their constructor parameters and the
   * matching arguments in bind must stay in the same order; a swap compiles but gives a field the
   * wrong button.
   */
  @NonNull
  public final AppCompatButton aaaButton;

  @NonNull
  public final AppCompatButton downloadButton;

  @NonNull
  public final AppCompatButton errorDialogButton;

  @NonNull
  public final AppCompatButton loadProgressDialogButton;

  @NonNull
  public final AppCompatButton loadingAnimButton;

  @NonNull
  public final AppCompatButton passwordButton;

  @NonNull
  public final AppCompatButton selectUserButton;

  @NonNull
  public final AppCompatButton testActivityButton;

  @NonNull
  public final AppCompatButton warnDialogButton;

  @NonNull
  public final CheckBox firmwareUpgradeCheckBox;

  @NonNull
  public final CheckBox homeLoopReadPidCheckBox;

  /**
   * Each radio button has its own field and lookup, so code can check or read a button directly
   * without going through the RadioGroup fields.
   */
  @NonNull
  public final RadioButton externalNetworkTestEnvRadio;

  @NonNull
  public final RadioButton formalEnvRadio;

  @NonNull
  public final RadioButton intranetEnvRadio;

  @NonNull
  public final RadioButton noPrefixRadio;

  @NonNull
  public final RadioButton noScbPrefixRadio;

  @NonNull
  public final RadioButton withPrefixRadio;

  @NonNull
  public final RadioButton withScbPrefixRadio;

  @NonNull
  public final RadioButton withScbZbPrefixRadio;

  @NonNull
  public final RadioGroup netEnvRadioGroup;

  @NonNull
  public final RadioGroup prefixSetRadioGroup;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView httpText;

  /**
   * Takes all twenty-four views in field order; the arguments in bind must follow the same order,
   * since many neighbouring parameters share a type.
   */
  public ActivityTestBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton aaaButton, @NonNull AppCompatButton downloadButton,
      @NonNull AppCompatButton errorDialogButton,
      @NonNull AppCompatButton loadProgressDialogButton,
      @NonNull AppCompatButton loadingAnimButton, @NonNull AppCompatButton passwordButton,
      @NonNull AppCompatButton selectUserButton, @NonNull AppCompatButton testActivityButton,
      @NonNull AppCompatButton warnDialogButton,
      @NonNull CheckBox firmwareUpgradeCheckBox, @NonNull CheckBox homeLoopReadPidCheckBox,
      @NonNull RadioButton externalNetworkTestEnvRadio, @NonNull RadioButton formalEnvRadio,
      @NonNull RadioButton intranetEnvRadio, @NonNull RadioButton noPrefixRadio,
      @NonNull RadioButton noScbPrefixRadio, @NonNull RadioButton withPrefixRadio,
      @NonNull RadioButton withScbPrefixRadio, @NonNull RadioButton withScbZbPrefixRadio,
      @NonNull RadioGroup netEnvRadioGroup, @NonNull RadioGroup prefixSetRadioGroup,
      @NonNull TitleBar titleBar, @NonNull TextView httpText) {
    this.rootView = rootView;
    this.aaaButton = aaaButton;
    this.downloadButton = downloadButton;
    this.errorDialogButton = errorDialogButton;
    this.loadProgressDialogButton = loadProgressDialogButton;
    this.loadingAnimButton = loadingAnimButton;
    this.passwordButton = passwordButton;
    this.selectUserButton = selectUserButton;
    this.testActivityButton = testActivityButton;
    this.warnDialogButton = warnDialogButton;
    this.firmwareUpgradeCheckBox = firmwareUpgradeCheckBox;
    this.homeLoopReadPidCheckBox = homeLoopReadPidCheckBox;
    this.externalNetworkTestEnvRadio = externalNetworkTestEnvRadio;
    this.formalEnvRadio = formalEnvRadio;
    this.intranetEnvRadio = intranetEnvRadio;
    this.noPrefixRadio = noPrefixRadio;
    this.noScbPrefixRadio = noScbPrefixRadio;
    this.withPrefixRadio = withPrefixRadio;
    this.withScbPrefixRadio = withScbPrefixRadio;
    this.withScbZbPrefixRadio = withScbZbPrefixRadio;
    this.netEnvRadioGroup = netEnvRadioGroup;
    this.prefixSetRadioGroup = prefixSetRadioGroup;
    this.titleBar = titleBar;
    this.httpText = httpText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no parent layout params.
   */
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is done by hand below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Ids are checked in alphabetical order: buttons, check boxes, radio buttons, groups, title
      // bar, text. The first miss ends the search, so a layout lacking both bt_download and
      // tv_http reports only bt_download.
      id = R.id.bt_aaa;
      AppCompatButton aaaButton = ViewBindings.findChildViewById(rootView, id);
      if (aaaButton == null) {
        break missingId;
      }

      id = R.id.bt_download;
      AppCompatButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.bt_error_dialog;
      AppCompatButton errorDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (errorDialogButton == null) {
        break missingId;
      }

      id = R.id.bt_load_progress_dialog;
      AppCompatButton loadProgressDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressDialogButton == null) {
        break missingId;
      }

      id = R.id.bt_loading_anim;
      AppCompatButton loadingAnimButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimButton == null) {
        break missingId;
      }

      id = R.id.bt_password;
      AppCompatButton passwordButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordButton == null) {
        break missingId;
      }

      id = R.id.bt_select_user;
      AppCompatButton selectUserButton = ViewBindings.findChildViewById(rootView, id);
      if (selectUserButton == null) {
        break missingId;
      }

      id = R.id.bt_test_activity;
      AppCompatButton testActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (testActivityButton == null) {
        break missingId;
      }

      id = R.id.bt_warn_dialog;
      AppCompatButton warnDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (warnDialogButton == null) {
        break missingId;
      }

      id = R.id.cb_firmware_upgrade;
      // The lookup result is cast to the declared type on assignment, so the view at this id must
      // be a CheckBox or a subclass, or bind throws ClassCastException.
      CheckBox firmwareUpgradeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_home_loop_read_pid;
      CheckBox homeLoopReadPidCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (homeLoopReadPidCheckBox == null) {
        break missingId;
      }

      id = R.id.rb_external_network_test_env;
      RadioButton externalNetworkTestEnvRadio = ViewBindings.findChildViewById(rootView, id);
      if (externalNetworkTestEnvRadio == null) {
        break missingId;
      }

      id = R.id.rb_formal_env;
      RadioButton formalEnvRadio = ViewBindings.findChildViewById(rootView, id);
      if (formalEnvRadio == null) {
        break missingId;
      }

      id = R.id.rb_intranet_env;
      RadioButton intranetEnvRadio = ViewBindings.findChildViewById(rootView, id);
      if (intranetEnvRadio == null) {
        break missingId;
      }

      // Five prefix radios follow the three environment radios; all are required, so removing one
      // from the layout breaks bind unless its lookup and field are removed too.
      id = R.id.rb_no_prefix;
      RadioButton noPrefixRadio = ViewBindings.findChildViewById(rootView, id);
      if (noPrefixRadio == null) {
        break missingId;
      }

      id = R.id.rb_no_scb_prefix;
      RadioButton noScbPrefixRadio = ViewBindings.findChildViewById(rootView, id);
      if (noScbPrefixRadio == null) {
        break missingId;
      }

      id = R.id.rb_with_prefix;
      RadioButton withPrefixRadio = ViewBindings.findChildViewById(rootView, id);
      if (withPrefixRadio == null) {
        break missingId;
      }

      id = R.id.rb_with_scb_prefix;
      RadioButton withScbPrefixRadio = ViewBindings.findChildViewById(rootView, id);
      if (withScbPrefixRadio == null) {
        break missingId;
      }

      id = R.id.rb_with_scb_zb_prefix;
      RadioButton withScbZbPrefixRadio = ViewBindings.findChildViewById(rootView, id);
      if (withScbZbPrefixRadio == null) {
        break missingId;
      }

      // The groups are looked up by id like any other view, after the radio buttons; lookup order
      // depends only on this method, not on how the layout nests them.
      id = R.id.rg_net_env;
      RadioGroup netEnvRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (netEnvRadioGroup == null) {
        break missingId;
      }

      id = R.id.rg_prefix_set;
      RadioGroup prefixSetRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (prefixSetRadioGroup == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // tv_http is the last lookup, so it is reported only if all twenty-three earlier views were
      // found.
      id = R.id.tv_http;
      TextView httpText = ViewBindings.findChildViewById(rootView, id);
      if (httpText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayoutCompat.
      return new ActivityTestBinding((LinearLayoutCompat) rootView, aaaButton, downloadButton,
          errorDialogButton, loadProgressDialogButton, loadingAnimButton, passwordButton,
          selectUserButton, testActivityButton, warnDialogButton, firmwareUpgradeCheckBox,
          homeLoopReadPidCheckBox, externalNetworkTestEnvRadio, formalEnvRadio, intranetEnvRadio,
          noPrefixRadio, noScbPrefixRadio, withPrefixRadio, withScbPrefixRadio, withScbZbPrefixRadio,
          netEnvRadioGroup, prefixSetRadioGroup, titleBar, httpText);
    }
    // id still holds the failed id, and getResourceName turns it into a full name ending in, for
    // example, id/rb_formal_env.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
