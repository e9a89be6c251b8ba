/*
 * Binds the add-car layout: four children (a next button, two EditTextWithTitle fields and the
 * title bar) are found once and kept alongside the ConstraintLayout root. inflate always passes
 * its result to bind, which checks the children in the order btn_next, ewt_car_name, ewt_vin,
 * title_bar. bind throws a NullPointerException naming the first child that is absent.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;
import com.telmeno.suichebao.ui.widget.form.EditTextWithTitle;

public final class ActivityAddCarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton nextButton;

    @NonNull
    public final EditTextWithTitle carNameField;

    @NonNull
    public final EditTextWithTitle vinField;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Inflating without attaching keeps the returned view as the layout root. It is added to
     * parent afterwards only when asked, and in that case parent must be non-null.
     */
    @NonNull
    public static ActivityAddCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_add_car, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ActivityAddCarBinding(
        @NonNull ConstraintLayout root,
        @NonNull AppCompatButton nextButton,
        @NonNull EditTextWithTitle carNameField,
        @NonNull EditTextWithTitle vinField,
        @NonNull TitleBar titleBar
    ) {
        this.root = root;
        this.nextButton = nextButton;
        this.carNameField = carNameField;
        this.vinField = vinField;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAddCarBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddCarBinding bind(@NonNull View view) {
        // Records which lookup is running so the error path after the labelled block can report
        // it. For example, with ewt_vin absent, the first two lookups pass and id is left at
        // R.id.ewt_vin.
        int id;
        missingId: {
            id = R.id.btn_next;
            AppCompatButton nextButton = ViewBindings.findChildViewById(view, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.ewt_car_name;
            EditTextWithTitle carNameField = ViewBindings.findChildViewById(view, id);
            if (carNameField == null) {
                break missingId;
            }

            id = R.id.ewt_vin;
            EditTextWithTitle vinField = ViewBindings.findChildViewById(view, id);
            if (vinField == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(view, id);
            if (titleBar == null) {
                break missingId;
            }

            // The passed view itself becomes root, so it must be a ConstraintLayout or the cast
            // fails.
            return new ActivityAddCarBinding(
                (ConstraintLayout) view,
                nextButton,
                carNameField,
                vinField,
                titleBar
            );
        }

        String message = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(message));
    }
}
