/*
 * Binds the fragment_special_car_data_stream_select layout, a LinearLayout root with a title-back
 * row, a SearchLayout, a RecyclerView, a select-all checkbox and a bottom confirm area. bind looks
 * up ten child views by id one after another. Each lookup is followed by a null check that throws
 * with the missing resource name. The views are then passed to the constructor in a fixed
 * positional order. The binding only holds references; listeners, adapters and search behaviour
 * are wired by the code that reads the public fields.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.widget.view.SearchLayout;

public final class FragmentSpecialCarDataStreamSelectBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final AppCompatButton btnConfirm;

    public final AppCompatCheckBox cbAllSelect;

    public final AppCompatImageView ivTitleBack;

    public final AppCompatImageView ivTopShow;

    /**
     * llContent is a LinearLayout found among the root's descendants, so it is a different object
     * from rootView even though both share the type.
     */
    public final LinearLayout llContent;

    public final RelativeLayout mainbacktitle;

    public final RelativeLayout rlBottomConfirm;

    public final RelativeLayout rlTitleBack;

    public final RecyclerView rvShow;

    public final SearchLayout searchLayout;


    @NonNull
    public static FragmentSpecialCarDataStreamSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Passing false keeps inflate from attaching, so the returned view is the layout's own
        // root. attachToParent then adds it by hand, which requires a non-null container.
        View root = inflater.inflate(R.layout.fragment_special_car_data_stream_select, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpecialCarDataStreamSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Arguments are positional, and several share a type: ivTitleBack and ivTopShow are both
     * AppCompatImageView, while mainbacktitle, rlBottomConfirm and rlTitleBack are all
     * RelativeLayout. Swapping any of them here or at the call in bind still compiles but silently
     * binds the wrong view, so the order in both places must stay in step.
     */
    public FragmentSpecialCarDataStreamSelectBinding(LinearLayout rootView,
                                                     AppCompatButton btnConfirm, AppCompatCheckBox cbAllSelect,
                                                     AppCompatImageView ivTitleBack, AppCompatImageView ivTopShow,
                                                     LinearLayout llContent, RelativeLayout mainbacktitle,
                                                     RelativeLayout rlBottomConfirm, RelativeLayout rlTitleBack,
                                                     RecyclerView rvShow, SearchLayout searchLayout) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.cbAllSelect = cbAllSelect;
        this.ivTitleBack = ivTitleBack;
        this.ivTopShow = ivTopShow;
        this.llContent = llContent;
        this.mainbacktitle = mainbacktitle;
        this.rlBottomConfirm = rlBottomConfirm;
        this.rlTitleBack = rlTitleBack;
        this.rvShow = rvShow;
        this.searchLayout = searchLayout;
    }

    @NonNull
    public static FragmentSpecialCarDataStreamSelectBinding bind(@NonNull View rootView) {


        // Lookups run alphabetically by id; when several ids are missing, only the first in this
        // order is reported.
        int id = R.id.btn_confirm;
        AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
        if (btnConfirm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.cb_all_select;
        AppCompatCheckBox cbAllSelect = ViewBindings.findChildViewById(rootView, id);
        if (cbAllSelect == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.iv_title_back;
        AppCompatImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
        if (ivTitleBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.iv_top_show;
        AppCompatImageView ivTopShow = ViewBindings.findChildViewById(rootView, id);
        if (ivTopShow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.ll_content;
        // Checking each result against null matters because findChildViewById returns null instead
        // of throwing. Without the check the binding would carry a null field and fail later, at
        // first use.
        LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
        if (llContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.mainbacktitle;
        RelativeLayout mainbacktitle = ViewBindings.findChildViewById(rootView, id);
        if (mainbacktitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.rl_bottom_confirm;
        RelativeLayout rlBottomConfirm = ViewBindings.findChildViewById(rootView, id);
        if (rlBottomConfirm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.rl_title_back;
        RelativeLayout rlTitleBack = ViewBindings.findChildViewById(rootView, id);
        if (rlTitleBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.rv_show;
        RecyclerView rvShow = ViewBindings.findChildViewById(rootView, id);
        if (rvShow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.search_layout;
        SearchLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
        if (searchLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root cast requires a LinearLayout. Given any other root type, it throws
        // ClassCastException only after all ten lookups have already succeeded.
        return new FragmentSpecialCarDataStreamSelectBinding((LinearLayout) rootView,
                btnConfirm, cbAllSelect, ivTitleBack, ivTopShow, llContent, mainbacktitle, rlBottomConfirm, rlTitleBack,
                rvShow, searchLayout);
    }

    /**
     * The covariant return type lets callers use LinearLayout methods on the root without casting.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
