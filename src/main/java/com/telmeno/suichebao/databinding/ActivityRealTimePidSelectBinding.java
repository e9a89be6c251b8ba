/*
 * Typed holder for the views of the PID-select screen layout: inflate builds the view tree and
 * hands its root to bind, which looks up each required child by ID and passes them all, with the
 * root cast to LinearLayout, into the constructor. Every field is final and set once, so a binding
 * always reflects the tree it was bound to. A layout missing any required child makes bind throw a
 * NullPointerException naming that child's resource, so callers get either a fully populated
 * binding or none.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

/**
 * Implements ViewBinding so generic code can reach the layout's top-level view through getRoot
 * without knowing this class.
 */
public final class ActivityRealTimePidSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnConfirm;

    @NonNull
    public final AppCompatCheckBox cbAllSelect;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final AppCompatImageView ivSearch;

    @NonNull
    public final AppCompatImageView ivTitleBack;

    @NonNull
    public final AppCompatImageView ivTopShow;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RelativeLayout mainbacktitle;

    @NonNull
    public final RelativeLayout rlBottomConfirm;

    @NonNull
    public final RelativeLayout rlTitleBack;

    @NonNull
    public final RelativeLayout rlTopRight;

    @NonNull
    public final RecyclerView rvShow;

    /**
     * Stores the views as given without checking them; bind is the path that guarantees each one
     * is non-null and belongs to the same tree.
     */
    public ActivityRealTimePidSelectBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnConfirm,
            @NonNull AppCompatCheckBox cbAllSelect, @NonNull AppCompatEditText etSearch,
            @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView ivTitleBack,
            @NonNull AppCompatImageView ivTopShow, @NonNull LinearLayout llContent,
            @NonNull RelativeLayout mainbacktitle, @NonNull RelativeLayout rlBottomConfirm,
            @NonNull RelativeLayout rlTitleBack, @NonNull RelativeLayout rlTopRight,
            @NonNull RecyclerView rvShow) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.cbAllSelect = cbAllSelect;
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.ivTitleBack = ivTitleBack;
        this.ivTopShow = ivTopShow;
        this.llContent = llContent;
        this.mainbacktitle = mainbacktitle;
        this.rlBottomConfirm = rlBottomConfirm;
        this.rlTitleBack = rlTitleBack;
        this.rlTopRight = rlTopRight;
        this.rvShow = rvShow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealTimePidSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree with no parent, so layout parameters on the root element are
        // not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealTimePidSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the root's layout parameters be generated
        // from parent while leaving the add to the next step; when attachToParent is true, parent
        // must be non-null because it is dereferenced there.
        View root = inflater.inflate(R.layout.activity_real_time_pid_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRealTimePidSelectBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID of the
        // lookup that failed.
        int id;
        // Each lookup breaks out of this block on the first missing child, skipping the
        // constructor; for example, if btn_confirm is found but cb_all_select is not, id holds
        // R.id.cb_all_select, the message names it, and the later views are never searched.
        missingId: {
            id = R.id.btn_confirm;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cb_all_select;
            AppCompatCheckBox cbAllSelect = ViewBindings.findChildViewById(rootView, id);
            if (cbAllSelect == null) {
                break missingId;
            }

            id = R.id.et_search;
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_search;
            AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.iv_title_back;
            AppCompatImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBack == null) {
                break missingId;
            }

            id = R.id.iv_top_show;
            AppCompatImageView ivTopShow = ViewBindings.findChildViewById(rootView, id);
            if (ivTopShow == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.mainbacktitle;
            RelativeLayout mainbacktitle = ViewBindings.findChildViewById(rootView, id);
            if (mainbacktitle == null) {
                break missingId;
            }

            id = R.id.rl_bottom_confirm;
            RelativeLayout rlBottomConfirm = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomConfirm == null) {
                break missingId;
            }

            id = R.id.rl_title_back;
            RelativeLayout rlTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleBack == null) {
                break missingId;
            }

            id = R.id.rlTopRight;
            RelativeLayout rlTopRight = ViewBindings.findChildViewById(rootView, id);
            if (rlTopRight == null) {
                break missingId;
            }

            id = R.id.rv_show;
            RecyclerView rvShow = ViewBindings.findChildViewById(rootView, id);
            if (rvShow == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout; any other root type
            // throws ClassCastException here even when every child was found.
            return new ActivityRealTimePidSelectBinding((LinearLayout) rootView, btnConfirm, cbAllSelect,
                    etSearch, ivSearch, ivTitleBack, ivTopShow, llContent, mainbacktitle, rlBottomConfirm,
                    rlTitleBack, rlTopRight, rvShow);
        }
        // Reached only after a break; turns the numeric ID into its resource name so the message
        // identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
