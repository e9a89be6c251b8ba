/*
 * Binds the add-car detail layout, activity_add_car_detail, holding eighteen child views plus its
 * ConstraintLayout root in final fields. Most children are EditTextWithTitle inputs;
 * ewtFuelOilLabel, swtBrand and swtYearType are SingleSelectTextWithTitle. Two
 * AppCompatRadioButton fields sit beside the RadioGroup rgSwitch. The inflate methods end in bind,
 * which looks up all eighteen children in declaration order and either builds the binding or
 * throws a NullPointerException naming the first missing ID. Only root carries @NonNull, but
 * objects built through bind never hold a null field.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;
import com.telmeno.suichebao.ui.widget.form.EditTextWithTitle;
import com.telmeno.suichebao.ui.widget.form.SingleSelectTextWithTitle;

public final class ActivityAddCarDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    public final AppCompatButton btnConfirm;
    public final AppCompatButton btnPre;
    public final EditTextWithTitle ewtCarName;
    public final EditTextWithTitle ewtChassisDrive;
    public final EditTextWithTitle ewtDisplacement;
    public final EditTextWithTitle ewtEmissionStandard;
    public final EditTextWithTitle ewtEngineType;
    /**
     * Declared as SingleSelectTextWithTitle even though its name shares the ewt prefix of the
     * EditTextWithTitle fields, so treating it as an EditTextWithTitle would fail a cast.
     */
    public final SingleSelectTextWithTitle ewtFuelOilLabel;
    public final EditTextWithTitle ewtLevel;
    public final EditTextWithTitle ewtTransmissionType;
    public final EditTextWithTitle ewtVehicleType;
    public final EditTextWithTitle ewtVin;
    /**
     * rbBs, rbQxb and rgSwitch come from three separate lookups. The binding keeps them as
     * independent references and does not tie the buttons to the group.
     */
    public final AppCompatRadioButton rbBs;
    public final AppCompatRadioButton rbQxb;
    public final RadioGroup rgSwitch;
    public final SingleSelectTextWithTitle swtBrand;
    public final SingleSelectTextWithTitle swtYearType;
    public final TitleBar titleBar;

    /**
     * The view is inflated detached so that inflate returns the layout root itself. Attaching, if
     * requested, happens next and needs a non-null parent.
     */
    @NonNull
    public static ActivityAddCarDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_add_car_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Assigns each argument to the field of the same name. The parameter order here must match the
     * argument order in bind: many neighbouring parameters share the type EditTextWithTitle, so a
     * swap would still compile and silently bind the wrong views.
     */
    public ActivityAddCarDetailBinding(@NonNull ConstraintLayout root,
                                       AppCompatButton btnConfirm,
                                       AppCompatButton btnPre,
                                       EditTextWithTitle ewtCarName,
                                       EditTextWithTitle ewtChassisDrive,
                                       EditTextWithTitle ewtDisplacement,
                                       EditTextWithTitle ewtEmissionStandard,
                                       EditTextWithTitle ewtEngineType,
                                       SingleSelectTextWithTitle ewtFuelOilLabel,
                                       EditTextWithTitle ewtLevel,
                                       EditTextWithTitle ewtTransmissionType,
                                       EditTextWithTitle ewtVehicleType,
                                       EditTextWithTitle ewtVin,
                                       AppCompatRadioButton rbBs,
                                       AppCompatRadioButton rbQxb,
                                       RadioGroup rgSwitch,
                                       SingleSelectTextWithTitle swtBrand,
                                       SingleSelectTextWithTitle swtYearType,
                                       TitleBar titleBar) {
        this.root = root;
        this.btnConfirm = btnConfirm;
        this.btnPre = btnPre;
        this.ewtCarName = ewtCarName;
        this.ewtChassisDrive = ewtChassisDrive;
        this.ewtDisplacement = ewtDisplacement;
        this.ewtEmissionStandard = ewtEmissionStandard;
        this.ewtEngineType = ewtEngineType;
        this.ewtFuelOilLabel = ewtFuelOilLabel;
        this.ewtLevel = ewtLevel;
        this.ewtTransmissionType = ewtTransmissionType;
        this.ewtVehicleType = ewtVehicleType;
        this.ewtVin = ewtVin;
        this.rbBs = rbBs;
        this.rbQxb = rbQxb;
        this.rgSwitch = rgSwitch;
        this.swtBrand = swtBrand;
        this.swtYearType = swtYearType;
        this.titleBar = titleBar;
    }

    /**
     * Returns the root narrowed to ConstraintLayout, which the ViewBinding interface permits
     * because it only requires a View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Equivalent to inflate(inflater, null, false): no parent, nothing attached.
     */
    @NonNull
    public static ActivityAddCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddCarDetailBinding bind(@NonNull View view) {
        // Set before every lookup so that, after a break, it still holds the ID that failed. For
        // example, if rg_switch is missing, the fourteen lookups before it succeed and the thrown
        // message names rg_switch.
        int id;
        // The labelled block exists so that any failed lookup can leave it with break. The
        // statements after the block run solely on that path.
        missingId: {
            id = R.id.btn_confirm;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(view, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_pre;
            AppCompatButton btnPre = ViewBindings.findChildViewById(view, id);
            if (btnPre == null) {
                break missingId;
            }

            id = R.id.ewt_car_name;
            EditTextWithTitle ewtCarName = ViewBindings.findChildViewById(view, id);
            if (ewtCarName == null) {
                break missingId;
            }

            id = R.id.ewt_chassis_drive;
            EditTextWithTitle ewtChassisDrive = ViewBindings.findChildViewById(view, id);
            if (ewtChassisDrive == null) {
                break missingId;
            }

            id = R.id.ewt_displacement;
            EditTextWithTitle ewtDisplacement = ViewBindings.findChildViewById(view, id);
            if (ewtDisplacement == null) {
                break missingId;
            }

            id = R.id.ewt_emission_standard;
            EditTextWithTitle ewtEmissionStandard = ViewBindings.findChildViewById(view, id);
            if (ewtEmissionStandard == null) {
                break missingId;
            }

            id = R.id.ewt_engine_type;
            EditTextWithTitle ewtEngineType = ViewBindings.findChildViewById(view, id);
            if (ewtEngineType == null) {
                break missingId;
            }

            id = R.id.ewt_fuel_oil_label;
            // findChildViewById is generic over its result, so the assignment target fixes the
            // expected type. A view with this ID but of another class would throw
            // ClassCastException here rather than being reported as missing.
            SingleSelectTextWithTitle ewtFuelOilLabel = ViewBindings.findChildViewById(view, id);
            if (ewtFuelOilLabel == null) {
                break missingId;
            }

            id = R.id.ewt_level;
            EditTextWithTitle ewtLevel = ViewBindings.findChildViewById(view, id);
            if (ewtLevel == null) {
                break missingId;
            }

            id = R.id.ewt_transmission_type;
            EditTextWithTitle ewtTransmissionType = ViewBindings.findChildViewById(view, id);
            if (ewtTransmissionType == null) {
                break missingId;
            }

            id = R.id.ewt_vehicle_type;
            EditTextWithTitle ewtVehicleType = ViewBindings.findChildViewById(view, id);
            if (ewtVehicleType == null) {
                break missingId;
            }

            id = R.id.ewt_vin;
            EditTextWithTitle ewtVin = ViewBindings.findChildViewById(view, id);
            if (ewtVin == null) {
                break missingId;
            }

            id = R.id.rb_bs;
            AppCompatRadioButton rbBs = ViewBindings.findChildViewById(view, id);
            if (rbBs == null) {
                break missingId;
            }

            id = R.id.rb_qxb;
            AppCompatRadioButton rbQxb = ViewBindings.findChildViewById(view, id);
            if (rbQxb == null) {
                break missingId;
            }

            id = R.id.rg_switch;
            RadioGroup rgSwitch = ViewBindings.findChildViewById(view, id);
            if (rgSwitch == null) {
                break missingId;
            }

            id = R.id.swt_brand;
            SingleSelectTextWithTitle swtBrand = ViewBindings.findChildViewById(view, id);
            if (swtBrand == null) {
                break missingId;
            }

            id = R.id.swt_year_type;
            SingleSelectTextWithTitle swtYearType = ViewBindings.findChildViewById(view, id);
            if (swtYearType == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(view, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is not searched for; the view handed to bind is cast and used directly.
            return new ActivityAddCarDetailBinding((ConstraintLayout) view,
                    btnConfirm,
                    btnPre,
                    ewtCarName,
                    ewtChassisDrive,
                    ewtDisplacement,
                    ewtEmissionStandard,
                    ewtEngineType,
                    ewtFuelOilLabel,
                    ewtLevel,
                    ewtTransmissionType,
                    ewtVehicleType,
                    ewtVin,
                    rbBs,
                    rbQxb,
                    rgSwitch,
                    swtBrand,
                    swtYearType,
                    titleBar);
        }

        // getResourceName turns the numeric ID into a readable package:id/name string for the
        // exception message.
        String message = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(message));
    }
}
