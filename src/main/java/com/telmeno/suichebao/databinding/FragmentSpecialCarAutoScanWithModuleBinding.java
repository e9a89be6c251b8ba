/*
 * Binds the fragment_special_car_auto_scan_with_module layout, which embeds three included layouts
 * for the init, scanning and result states. bind finds each include's root view by id and passes
 * it to that layout's own binding class. The fields here are therefore nested bindings rather than
 * plain views, and their children are reached through them. The whole tree is resolved once, at
 * bind time, and any missing include aborts construction.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;

public final class FragmentSpecialCarAutoScanWithModuleBinding implements ViewBinding {

    public final LinearLayoutCompat rootView;

    public final ItemSpecialCarAutoScanInitBinding includeInit;

    public final ItemSpecialCarAutoScanResultBinding includeResult;

    public final ItemSpecialCarAutoScanScanningBinding includeScanning;


    @NonNull
    public static FragmentSpecialCarAutoScanWithModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // The container supplies only layout parameters here; attaching is done separately below,
        // so the returned binding always wraps the inflated root.
        View root = inflater.inflate(R.layout.fragment_special_car_auto_scan_with_module, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpecialCarAutoScanWithModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public FragmentSpecialCarAutoScanWithModuleBinding(LinearLayoutCompat rootView,
                                                       ItemSpecialCarAutoScanInitBinding includeInit,
                                                       ItemSpecialCarAutoScanResultBinding includeResult,
                                                       ItemSpecialCarAutoScanScanningBinding includeScanning) {
        this.rootView = rootView;
        this.includeInit = includeInit;
        this.includeResult = includeResult;
        this.includeScanning = includeScanning;
    }

    @NonNull
    public static FragmentSpecialCarAutoScanWithModuleBinding bind(@NonNull View rootView) {


        // Lookups run in the order init, result, scanning. The first id not found throws, so when
        // several includes are missing only the earliest one in this order is reported.
        int id = R.id.include_init;
        View includeInit = ViewBindings.findChildViewById(rootView, id);
        if (includeInit == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The found view is the root of the included layout, which is why it is handed to the
        // nested binding's bind instead of being stored directly.
        ItemSpecialCarAutoScanInitBinding viewIncludeInit = ItemSpecialCarAutoScanInitBinding.bind(includeInit);


        id = R.id.include_result;
        View includeResult = ViewBindings.findChildViewById(rootView, id);
        if (includeResult == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        ItemSpecialCarAutoScanResultBinding viewIncludeResult = ItemSpecialCarAutoScanResultBinding.bind(includeResult);


        id = R.id.include_scanning;
        View includeScanning = ViewBindings.findChildViewById(rootView, id);
        if (includeScanning == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        ItemSpecialCarAutoScanScanningBinding viewIncludeScanning = ItemSpecialCarAutoScanScanningBinding.bind(includeScanning);


        // The cast requires the inflated root to be a LinearLayoutCompat; any other root type
        // throws ClassCastException after all three nested bindings have been built.
        return new FragmentSpecialCarAutoScanWithModuleBinding((LinearLayoutCompat) rootView, viewIncludeInit, viewIncludeResult, viewIncludeScanning);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

}
