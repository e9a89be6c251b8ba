/*
 * Gives typed, final references to the views of the fragment_instrument_panel_six layout. Either
 * inflate overload builds the tree and passes its root to bind, which looks up each required child
 * by id and hands them to the constructor. bind also works on a tree inflated elsewhere. A binding
 * either holds every view or is never created.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.widget.dashboard.GradientDashBoardView;

public final class FragmentInstrumentPanelSixBinding implements ViewBinding {
    /**
     * This is the object getRoot returns. bind casts the passed root to ConstraintLayout, so a
     * layout with another root type throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final GradientDashBoardView gradientDashBoardView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextClock textClockData;

    @NonNull
    public final TextClock textClockTime;

    @NonNull
    public static FragmentInstrumentPanelSixBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInstrumentPanelSixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the root itself, which is what bind needs. Passing
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_instrument_panel_six, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FragmentInstrumentPanelSixBinding(@NonNull ConstraintLayout rootView,
            @NonNull GradientDashBoardView gradientDashBoardView, @NonNull Guideline guideline,
            @NonNull TextClock textClockData, @NonNull TextClock textClockTime) {
        this.rootLayout = rootView;
        this.gradientDashBoardView = gradientDashBoardView;
        this.guideline = guideline;
        this.textClockData = textClockData;
        this.textClockTime = textClockTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentInstrumentPanelSixBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // Lookups run in field order and stop at the first absent view. If guideline is missing,
        // id still equals R.id.guideline on leaving the block, and neither TextClock is searched.
        missingId: {
            id = R.id.gradientdashboardview;
            GradientDashBoardView gradientDashBoardView = ViewBindings.findChildViewById(rootView, id);
            if (gradientDashBoardView == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.text_clock_data;
            TextClock textClockData = ViewBindings.findChildViewById(rootView, id);
            if (textClockData == null) {
                break missingId;
            }

            id = R.id.text_clock_time;
            TextClock textClockTime = ViewBindings.findChildViewById(rootView, id);
            if (textClockTime == null) {
                break missingId;
            }

            return new FragmentInstrumentPanelSixBinding((ConstraintLayout) rootView,
                    gradientDashBoardView, guideline, textClockData, textClockTime);
        }
        // The int id is turned into its resource name so the message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
