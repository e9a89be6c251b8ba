/*
 * Binds the activity_start_fault_diagnosis layout to typed fields. Its LinearLayoutCompat root
 * contains a LinearLayoutCompat, a RecyclerView, an image view, a TitleBar and a media3
 * PlayerView. inflate produces the root and hands it to bind. bind checks the five children in
 * order and builds the binding only if all of them exist; otherwise it throws NullPointerException
 * naming the first missing id.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

@SuppressWarnings("all")
public final class ActivityStartFaultDiagnosisBinding implements ViewBinding {

    public final LinearLayoutCompat rootView;
    public final LinearLayoutCompat llContent;
    /**
     * Bound from R.id.recyclerview; the field name does not follow the id.
     */
    public final RecyclerView rcvTypeList;
    public final AppCompatImageView thumbImg;
    /**
     * Bound from R.id.title_bar, although the field is named title rather than titleBar.
     */
    public final TitleBar title;
    /**
     * A media3 PlayerView; this class only exposes it and never attaches a player to it.
     */
    public final PlayerView viewPlayer;

    public ActivityStartFaultDiagnosisBinding(LinearLayoutCompat rootView, LinearLayoutCompat llContent, RecyclerView rcvTypeList, AppCompatImageView thumbImg, TitleBar title, PlayerView viewPlayer) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.rcvTypeList = rcvTypeList;
        this.thumbImg = thumbImg;
        this.title = title;
        this.viewPlayer = viewPlayer;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStartFaultDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStartFaultDiagnosisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached; parent, when given, only supplies layout params
        // until the addView below runs.
        View root = inflater.inflate(R.layout.activity_start_fault_diagnosis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStartFaultDiagnosisBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup. If view_player is the one missing, the first four
        // checks pass and the message is built from R.id.view_player.
        int id = R.id.llContent;
        LinearLayoutCompat llContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (llContent != null) {
            id = R.id.recyclerview;
            RecyclerView rcvTypeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvTypeList != null) {
                id = R.id.thumbImage;
                AppCompatImageView thumbImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (thumbImg != null) {
                    id = R.id.title_bar;
                    TitleBar title = (TitleBar) ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        id = R.id.view_player;
                        PlayerView viewPlayer = (PlayerView) ViewBindings.findChildViewById(rootView, id);
                        if (viewPlayer != null) {
                            // The root is cast to LinearLayoutCompat only once all five children
                            // have been found.
                            return new ActivityStartFaultDiagnosisBinding((LinearLayoutCompat) rootView, llContent,
                                    rcvTypeList, thumbImg, title, viewPlayer);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
