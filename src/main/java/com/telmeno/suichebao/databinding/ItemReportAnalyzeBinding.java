/*
 * Binds item_report_analyze, whose LinearLayoutCompat root holds a date pair and seven system
 * pairs: cooling, emission, ignition, intake, network, power and starting. Each system contributes
 * an image view plus a paired ConstraintLayout cell, and the date contributes a text view plus its
 * cell, giving sixteen child references. inflate builds the tree and hands it to bind. bind
 * resolves all sixteen ids in one pass and either returns a fully populated binding or throws for
 * the first id it cannot find.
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

public final class ItemReportAnalyzeBinding implements ViewBinding {

  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Each system image is paired with a field of the same name plus Cell, which holds the
   * ConstraintLayout bound to the matching _cell id. The two are looked up independently.
   */
  @NonNull
  public final AppCompatImageView coolingSystem;

  @NonNull
  public final ConstraintLayout coolingSystemCell;

  /**
   * The date is the only text view among the children; dateCell holds its paired ConstraintLayout
   * from ira_date_cell.
   */
  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ConstraintLayout dateCell;

  @NonNull
  public final AppCompatImageView emissionSystem;

  @NonNull
  public final ConstraintLayout emissionSystemCell;

  @NonNull
  public final AppCompatImageView ignitionSystem;

  @NonNull
  public final ConstraintLayout ignitionSystemCell;

  @NonNull
  public final AppCompatImageView intakeSystem;

  @NonNull
  public final ConstraintLayout intakeSystemCell;

  @NonNull
  public final AppCompatImageView networkSystem;

  @NonNull
  public final ConstraintLayout networkSystemCell;

  @NonNull
  public final AppCompatImageView powerSystem;

  @NonNull
  public final ConstraintLayout powerSystemCell;

  @NonNull
  public final AppCompatImageView startingSystem;

  @NonNull
  public final ConstraintLayout startingSystemCell;

  /**
   * Takes the root plus sixteen child views, in the same order that bind uses when it calls this
   * constructor. Most parameters share a type, so swapping two of the same type still compiles and
   * silently binds the wrong view.
   */
  public ItemReportAnalyzeBinding(@NonNull LinearLayoutCompat rootView,
                                  @NonNull AppCompatImageView coolingSystem,
                                  @NonNull ConstraintLayout coolingSystemCell, @NonNull AppCompatTextView date,
                                  @NonNull ConstraintLayout dateCell, @NonNull AppCompatImageView emissionSystem,
                                  @NonNull ConstraintLayout emissionSystemCell, @NonNull AppCompatImageView ignitionSystem,
                                  @NonNull ConstraintLayout ignitionSystemCell, @NonNull AppCompatImageView intakeSystem,
                                  @NonNull ConstraintLayout intakeSystemCell, @NonNull AppCompatImageView networkSystem,
                                  @NonNull ConstraintLayout networkSystemCell, @NonNull AppCompatImageView powerSystem,
                                  @NonNull ConstraintLayout powerSystemCell, @NonNull AppCompatImageView startingSystem,
                                  @NonNull ConstraintLayout startingSystemCell) {
    this.rootView = rootView;
    this.coolingSystem = coolingSystem;
    this.coolingSystemCell = coolingSystemCell;
    this.date = date;
    this.dateCell = dateCell;
    this.emissionSystem = emissionSystem;
    this.emissionSystemCell = emissionSystemCell;
    this.ignitionSystem = ignitionSystem;
    this.ignitionSystemCell = ignitionSystemCell;
    this.intakeSystem = intakeSystem;
    this.intakeSystemCell = intakeSystemCell;
    this.networkSystem = networkSystem;
    this.networkSystemCell = networkSystemCell;
    this.powerSystem = powerSystem;
    this.powerSystemCell = powerSystemCell;
    this.startingSystem = startingSystem;
    this.startingSystemCell = startingSystemCell;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemReportAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout parameters from. The
    // three-argument form, given a parent and false, keeps those parameters while leaving the
    // attach to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_analyze, parent, false);
    // addView places the row after any existing children of parent; this path requires parent to
    // be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportAnalyzeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order: each system's image before its cell, with the date pair third.
    // Example: if ira_power_system exists but ira_power_system_cell and ira_starting_system are
    // both absent, id ends as R.id.ira_power_system_cell and only that name is reported.
    missingId: {
      id = R.id.ira_cooling_system;
      AppCompatImageView coolingSystem = ViewBindings.findChildViewById(rootView, id);
      if (coolingSystem == null) {
        break missingId;
      }

      id = R.id.ira_cooling_system_cell;
      // The cell is resolved even though the image was already found, so a layout that keeps an
      // image but drops its cell still fails.
      ConstraintLayout coolingSystemCell = ViewBindings.findChildViewById(rootView, id);
      if (coolingSystemCell == null) {
        break missingId;
      }

      id = R.id.ira_date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.ira_date_cell;
      ConstraintLayout dateCell = ViewBindings.findChildViewById(rootView, id);
      if (dateCell == null) {
        break missingId;
      }

      id = R.id.ira_emission_system;
      AppCompatImageView emissionSystem = ViewBindings.findChildViewById(rootView, id);
      if (emissionSystem == null) {
        break missingId;
      }

      id = R.id.ira_emission_system_cell;
      ConstraintLayout emissionSystemCell = ViewBindings.findChildViewById(rootView, id);
      if (emissionSystemCell == null) {
        break missingId;
      }

      id = R.id.ira_ignition_system;
      AppCompatImageView ignitionSystem = ViewBindings.findChildViewById(rootView, id);
      if (ignitionSystem == null) {
        break missingId;
      }

      id = R.id.ira_ignition_system_cell;
      ConstraintLayout ignitionSystemCell = ViewBindings.findChildViewById(rootView, id);
      if (ignitionSystemCell == null) {
        break missingId;
      }

      id = R.id.ira_intake_system;
      AppCompatImageView intakeSystem = ViewBindings.findChildViewById(rootView, id);
      if (intakeSystem == null) {
        break missingId;
      }

      id = R.id.ira_intake_system_cell;
      ConstraintLayout intakeSystemCell = ViewBindings.findChildViewById(rootView, id);
      if (intakeSystemCell == null) {
        break missingId;
      }

      id = R.id.ira_network_system;
      AppCompatImageView networkSystem = ViewBindings.findChildViewById(rootView, id);
      if (networkSystem == null) {
        break missingId;
      }

      id = R.id.ira_network_system_cell;
      ConstraintLayout networkSystemCell = ViewBindings.findChildViewById(rootView, id);
      if (networkSystemCell == null) {
        break missingId;
      }

      id = R.id.ira_power_system;
      AppCompatImageView powerSystem = ViewBindings.findChildViewById(rootView, id);
      if (powerSystem == null) {
        break missingId;
      }

      id = R.id.ira_power_system_cell;
      ConstraintLayout powerSystemCell = ViewBindings.findChildViewById(rootView, id);
      if (powerSystemCell == null) {
        break missingId;
      }

      id = R.id.ira_starting_system;
      AppCompatImageView startingSystem = ViewBindings.findChildViewById(rootView, id);
      if (startingSystem == null) {
        break missingId;
      }

      id = R.id.ira_starting_system_cell;
      ConstraintLayout startingSystemCell = ViewBindings.findChildViewById(rootView, id);
      if (startingSystemCell == null) {
        break missingId;
      }

      // Reaching this return means all sixteen lookups succeeded. The root is cast to
      // LinearLayoutCompat, so a layout whose root is another type throws ClassCastException
      // instead.
      return new ItemReportAnalyzeBinding((LinearLayoutCompat) rootView, coolingSystem,
          coolingSystemCell, date, dateCell, emissionSystem, emissionSystemCell, ignitionSystem,
          ignitionSystemCell, intakeSystem, intakeSystemCell, networkSystem, networkSystemCell,
          powerSystem, powerSystemCell, startingSystem, startingSystemCell);
    }
    // getResourceName gives the id in package:type/entry form, which is appended to the message.
    // The NullPointerException is thrown from bind, so inflate passes it on to its caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
