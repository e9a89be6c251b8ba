/*
 * Binds the fragment_special_car_fault_code layout: a LinearLayoutCompat root holding two buttons
 * and a RecyclerView. inflate always goes through bind, which resolves btn_clear_fault_code,
 * btn_rescan and rv_common in that order. It throws a NullPointerException naming the first absent
 * id; otherwise it builds an instance whose final fields point at those views.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class FragmentSpecialCarFaultCodeBinding implements ViewBinding {

    public final LinearLayoutCompat rootView;

    public final AppCompatButton btnClearFaultCode;

    public final AppCompatButton btnRescan;

    public final RecyclerView rvCommon;


    @NonNull
    public static FragmentSpecialCarFaultCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // The container is used only for layout parameters; attachment, if requested, happens on
        // the next line.
        View root = inflater.inflate(R.layout.fragment_special_car_fault_code, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpecialCarFaultCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * btnClearFaultCode and btnRescan share the AppCompatButton type, so exchanging them here or
     * at the call in bind compiles but wires the wrong button.
     */
    public FragmentSpecialCarFaultCodeBinding(LinearLayoutCompat rootView,
                                              AppCompatButton btnClearFaultCode, AppCompatButton btnRescan,
                                              RecyclerView rvCommon) {
        this.rootView = rootView;
        this.btnClearFaultCode = btnClearFaultCode;
        this.btnRescan = btnRescan;
        this.rvCommon = rvCommon;
    }

    @NonNull
    public static FragmentSpecialCarFaultCodeBinding bind(@NonNull View rootView) {


        int id = R.id.btn_clear_fault_code;
        AppCompatButton btnClearFaultCode = ViewBindings.findChildViewById(rootView, id);
        if (btnClearFaultCode == null) {
            // getResourceName turns the numeric id into its package:type/entry name, so the
            // message shows the XML id rather than a bare integer.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.btn_rescan;
        AppCompatButton btnRescan = ViewBindings.findChildViewById(rootView, id);
        if (btnRescan == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.rv_common;
        RecyclerView rvCommon = ViewBindings.findChildViewById(rootView, id);
        if (rvCommon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Throws ClassCastException if the root is not a LinearLayoutCompat.
        return new FragmentSpecialCarFaultCodeBinding((LinearLayoutCompat) rootView,
                btnClearFaultCode, btnRescan, rvCommon);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
