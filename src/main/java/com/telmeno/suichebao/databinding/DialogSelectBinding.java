/*
 * Inflates or wraps the dialog_select layout and keeps direct references to its tip image, list,
 * two buttons, title text and divider, so callers do not repeat findViewById calls. Both inflate
 * overloads end in bind. bind looks each child up by id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. The root must be a ConstraintLayout,
 * because bind casts it to one.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class DialogSelectBinding implements ViewBinding {
    /**
     * The layout's own root view; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound from R.id.rv_dialog by bind.
     */
    @NonNull
    public final RecyclerView dialogList;

    /**
     * Bound from R.id.v_dialog_message_line and typed as a plain View, so any view class at that
     * id passes the lookup.
     */
    @NonNull
    public final View dividerLine;

    /**
     * Bound from R.id.tv_dialog_message_cancel; whatever the id suggests, bind requires a Button
     * there or the assignment throws ClassCastException.
     */
    @NonNull
    public final Button cancelButton;

    /**
     * Bound from R.id.tv_dialog_message_confirm, also required to be a Button.
     */
    @NonNull
    public final Button confirmButton;

    /**
     * Bound from R.id.tv_dialog_message_title.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Bound from R.id.img_tip.
     */
    @NonNull
    public final ImageView tipImage;

    public DialogSelectBinding(@NonNull ConstraintLayout root, @NonNull ImageView tipImage, @NonNull RecyclerView dialogList, @NonNull Button cancelButton, @NonNull Button confirmButton, @NonNull TextView titleText, @NonNull View dividerLine) {
        this.root = root;
        this.tipImage = tipImage;
        this.dialogList = dialogList;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.dividerLine = dividerLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout root rather than the
        // parent. The parent, when given, only supplies layout params. Attaching happens
        // separately below so that bind always receives the root itself.
        View root = inflater.inflate(R.layout.dialog_select, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each lookup assigns id before searching, so a break leaves id at the view that was
        // missing. For example, if img_tip is found but rv_dialog is not, the exception names
        // rv_dialog and the later ids are never checked.
        missingId: {
            id = R.id.img_tip;
            ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
            if (tipImage == null) {
                break missingId;
            }

            id = R.id.rv_dialog;
            RecyclerView dialogList = ViewBindings.findChildViewById(rootView, id);
            if (dialogList == null) {
                break missingId;
            }

            id = R.id.tv_dialog_message_cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.tv_dialog_message_confirm;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.tv_dialog_message_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.v_dialog_message_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            // Throws ClassCastException if the passed root is not a ConstraintLayout, for instance
            // when bind is handed the root of another layout.
            return new DialogSelectBinding((ConstraintLayout) rootView, tipImage, dialogList,
                    cancelButton, confirmButton, titleText, dividerLine);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // an id unknown to these resources would make it throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
