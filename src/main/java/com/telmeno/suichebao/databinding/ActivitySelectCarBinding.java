/*
 * Binds the activity_select_car layout to typed references for its confirm button, its
 * RecyclerView and its TitleBar. Both inflate overloads build the view tree and pass it to bind,
 * which checks that every required child is present before it builds the object. The resulting
 * instance only holds these references and adds no behaviour of its own.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivitySelectCarBinding implements ViewBinding {

    /**
     * The same view that bind receives, cast to ConstraintLayout; it is not a child that bind
     * looks up.
     */
    public final ConstraintLayout root;

    public final AppCompatButton btnConfirm;

    public final RecyclerView rvSelectCar;

    public final TitleBar titleBar;

    /**
     * Stores its arguments with no checks of its own, so only instances made through bind are sure
     * to have every field non-null.
     */
    public ActivitySelectCarBinding(ConstraintLayout root, AppCompatButton btnConfirm, RecyclerView rvSelectCar, TitleBar titleBar) {
        this.root = root;
        this.btnConfirm = btnConfirm;
        this.rvSelectCar = rvSelectCar;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ActivitySelectCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout params without
        // attaching the view, so attaching happens only below; a true flag with a null parent
        // makes the addView call throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_select_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectCarBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.rv_select_car;
            RecyclerView rvSelectCar = ViewBindings.findChildViewById(rootView, id);
            if (rvSelectCar == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivitySelectCarBinding((ConstraintLayout) rootView, btnConfirm, rvSelectCar,
                    titleBar);
        }
        // Reached only through a break, so id still holds the first ID that came back null; for
        // example, if the button is found but the list is not, the message names rv_select_car.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
