/*
 * Gives typed, final references to the ten named views of the fragment_instrument_panel_three
 * layout plus its FrameLayout root. The inflate overloads build the tree and defer to bind. bind
 * searches for each child by id in a fixed order and passes them to the constructor only when all
 * are found. Views come in rev and speed pairs of the same class, so the two members of a pair are
 * told apart only by their id and their argument position.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.widget.dashboard.ArcGapDashBoardView;
import com.telmeno.suichebao.widget.dashboard.BgDashBoardView;

public final class FragmentInstrumentPanelThreeBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root view to FrameLayout only after all child lookups
     * succeed, so a wrong root type shows up only then, as ClassCastException.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final BgDashBoardView bgDashBoardViewRev;

    @NonNull
    public final BgDashBoardView bgDashBoardViewSpeed;

    @NonNull
    public final LinearLayout llAirMassFlow;

    @NonNull
    public final ArcGapDashBoardView revArcGapDashBoardView;

    @NonNull
    public final RelativeLayout rlBgDashBoardViewSpeed;

    @NonNull
    public final ArcGapDashBoardView speedArcGapDashBoardView;

    @NonNull
    public final TextClock textClockData;

    @NonNull
    public final TextClock textClockTime;

    @NonNull
    public final TextView tvAirMassFlow;

    @NonNull
    public final TextView tvAirMassFlowValue;

    @NonNull
    public static FragmentInstrumentPanelThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root is detached and has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInstrumentPanelThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so inflate returns the root rather than the parent. The
        // parent, if given, still supplies layout params. Passing attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_instrument_panel_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Parameters are matched by position, and several share a class: two BgDashBoardView, two
     * ArcGapDashBoardView, two TextClock and two TextView. Swapping two of them in the bind call
     * compiles but binds fields to the wrong views.
     */
    public FragmentInstrumentPanelThreeBinding(@NonNull FrameLayout rootView,
            @NonNull BgDashBoardView bgDashBoardViewRev,
            @NonNull BgDashBoardView bgDashBoardViewSpeed, @NonNull LinearLayout llAirMassFlow,
            @NonNull ArcGapDashBoardView revArcGapDashBoardView,
            @NonNull RelativeLayout rlBgDashBoardViewSpeed,
            @NonNull ArcGapDashBoardView speedArcGapDashBoardView,
            @NonNull TextClock textClockData, @NonNull TextClock textClockTime,
            @NonNull TextView tvAirMassFlow, @NonNull TextView tvAirMassFlowValue) {
        this.rootLayout = rootView;
        this.bgDashBoardViewRev = bgDashBoardViewRev;
        this.bgDashBoardViewSpeed = bgDashBoardViewSpeed;
        this.llAirMassFlow = llAirMassFlow;
        this.revArcGapDashBoardView = revArcGapDashBoardView;
        this.rlBgDashBoardViewSpeed = rlBgDashBoardViewSpeed;
        this.speedArcGapDashBoardView = speedArcGapDashBoardView;
        this.textClockData = textClockData;
        this.textClockTime = textClockTime;
        this.tvAirMassFlow = tvAirMassFlow;
        this.tvAirMassFlowValue = tvAirMassFlowValue;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentInstrumentPanelThreeBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // Each found view is held only in a local, and on the first null the block is left with
        // that view's id in id. For example, if ll_air_mass_flow is absent, both BgDashBoardView
        // lookups have already succeeded, but their results are dropped and nothing is returned.
        missingId: {
            id = R.id.bgdashboardview_rev;
            BgDashBoardView bgDashBoardViewRev = ViewBindings.findChildViewById(rootView, id);
            if (bgDashBoardViewRev == null) {
                break missingId;
            }

            id = R.id.bgdashboardview_speed;
            BgDashBoardView bgDashBoardViewSpeed = ViewBindings.findChildViewById(rootView, id);
            if (bgDashBoardViewSpeed == null) {
                break missingId;
            }

            id = R.id.ll_air_mass_flow;
            LinearLayout llAirMassFlow = ViewBindings.findChildViewById(rootView, id);
            if (llAirMassFlow == null) {
                break missingId;
            }

            id = R.id.rev_arcgapdashboardview;
            ArcGapDashBoardView revArcGapDashBoardView = ViewBindings.findChildViewById(rootView, id);
            if (revArcGapDashBoardView == null) {
                break missingId;
            }

            id = R.id.rl_bgdashboardview_speed;
            RelativeLayout rlBgDashBoardViewSpeed = ViewBindings.findChildViewById(rootView, id);
            if (rlBgDashBoardViewSpeed == null) {
                break missingId;
            }

            id = R.id.speed_arcgapdashboardview;
            ArcGapDashBoardView speedArcGapDashBoardView = ViewBindings.findChildViewById(rootView, id);
            if (speedArcGapDashBoardView == null) {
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

            id = R.id.tv_air_mass_flow;
            TextView tvAirMassFlow = ViewBindings.findChildViewById(rootView, id);
            if (tvAirMassFlow == null) {
                break missingId;
            }

            id = R.id.tv_air_mass_flow_value;
            TextView tvAirMassFlowValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAirMassFlowValue == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null, which is what backs the
            // @NonNull annotations on the fields.
            return new FragmentInstrumentPanelThreeBinding((FrameLayout) rootView,
                    bgDashBoardViewRev, bgDashBoardViewSpeed, llAirMassFlow, revArcGapDashBoardView,
                    rlBgDashBoardViewSpeed, speedArcGapDashBoardView, textClockData, textClockTime,
                    tvAirMassFlow, tvAirMassFlowValue);
        }
        // getResourceName turns the kept int id into a readable name. The exception carries that
        // name so the missing view can be found in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
