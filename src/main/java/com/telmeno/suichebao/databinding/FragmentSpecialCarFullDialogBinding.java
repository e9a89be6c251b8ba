/*
 * Binds the fragment_special_car_full_dialog layout, a LinearLayoutCompat root carrying two text
 * views, two buttons and a plain View named v_message_line. bind finds these five children by id,
 * throws on the first one that is absent, and passes them positionally to the constructor. The
 * resulting object exposes them as public final fields, which the caller fills with text and click
 * handling. Either inflate overload ends in bind, so every instance has all five references
 * non-null.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class FragmentSpecialCarFullDialogBinding implements ViewBinding {

    public final LinearLayoutCompat rootView;

    public final AppCompatTextView tvAlertMessage;

    public final AppCompatTextView tvAlertTitle;

    public final AppCompatButton tvMessageCancel;

    public final AppCompatButton tvMessageConfirm;

    public final View vMessageLine;


    @NonNull
    public static FragmentSpecialCarFullDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_special_car_full_dialog, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpecialCarFullDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Two pairs share a type: tvAlertMessage with tvAlertTitle, and tvMessageCancel with
     * tvMessageConfirm. The compiler cannot catch a swap within a pair, so this argument order
     * must match the call in bind.
     */
    public FragmentSpecialCarFullDialogBinding(LinearLayoutCompat rootView,
                                               AppCompatTextView tvAlertMessage, AppCompatTextView tvAlertTitle,
                                               AppCompatButton tvMessageCancel, AppCompatButton tvMessageConfirm,
                                               View vMessageLine) {
        this.rootView = rootView;
        this.tvAlertMessage = tvAlertMessage;
        this.tvAlertTitle = tvAlertTitle;
        this.tvMessageCancel = tvMessageCancel;
        this.tvMessageConfirm = tvMessageConfirm;
        this.vMessageLine = vMessageLine;
    }

    @NonNull
    public static FragmentSpecialCarFullDialogBinding bind(@NonNull View rootView) {


        int id = R.id.tv_alert_message;
        // findChildViewById returns null when no descendant has the id, hence the explicit checks.
        // Without them, a missing view would surface only as a later NullPointerException far from
        // the layout.
        AppCompatTextView tvAlertMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvAlertMessage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.tv_alert_title;
        AppCompatTextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvAlertTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.tv_message_cancel;
        AppCompatButton tvMessageCancel = ViewBindings.findChildViewById(rootView, id);
        if (tvMessageCancel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.tv_message_confirm;
        AppCompatButton tvMessageConfirm = ViewBindings.findChildViewById(rootView, id);
        if (tvMessageConfirm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.v_message_line;
        // vMessageLine is a plain View, so any widget class with this id passes; only the view's
        // presence is checked.
        View vMessageLine = ViewBindings.findChildViewById(rootView, id);
        if (vMessageLine == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Throws ClassCastException if the root is not a LinearLayoutCompat, after all five
        // lookups have passed.
        return new FragmentSpecialCarFullDialogBinding((LinearLayoutCompat) rootView, tvAlertMessage,
                tvAlertTitle, tvMessageCancel, tvMessageConfirm, vMessageLine);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
