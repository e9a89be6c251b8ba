/*
 * Gives typed, final references to the ten named views of the fragment_instrument_panel_two layout
 * and its FrameLayout root. Inflation always goes through bind, which finds each child by id in a
 * fixed order. The binding is built only when every child exists; otherwise bind throws with the
 * name of the first absent view. The layout pairs ShineDashBoardView and ArcGapDashBoardView
 * instances for rev and speed, and only their ids separate the members of a pair.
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
import com.telmeno.suichebao.widget.dashboard.ShineDashBoardView;

public final class FragmentInstrumentPanelTwoBinding implements ViewBinding {
    /**
     * Returned by getRoot. The cast in bind happens after all lookups, so a root that is not a
     * FrameLayout fails there with ClassCastException.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout llAirMassFlow;

    @NonNull
    public final ArcGapDashBoardView revArcGapDashBoardView;

    @NonNull
    public final RelativeLayout rlShineDashBoardViewSpeed;

    @NonNull
    public final ShineDashBoardView shineDashBoardViewRev;

    @NonNull
    public final ShineDashBoardView shineDashBoardViewSpeed;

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
    public static FragmentInstrumentPanelTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the result is detached and lacks container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInstrumentPanelTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return the new root, not the parent, so bind
        // gets the right view. Passing attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_instrument_panel_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Argument order matters here. Rev and speed views share classes, as do the label and value
     * TextViews, so a swapped argument in bind would compile yet bind rev to speed or label to
     * value.
     */
    public FragmentInstrumentPanelTwoBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout llAirMassFlow,
            @NonNull ArcGapDashBoardView revArcGapDashBoardView,
            @NonNull RelativeLayout rlShineDashBoardViewSpeed,
            @NonNull ShineDashBoardView shineDashBoardViewRev,
            @NonNull ShineDashBoardView shineDashBoardViewSpeed,
            @NonNull ArcGapDashBoardView speedArcGapDashBoardView,
            @NonNull TextClock textClockData, @NonNull TextClock textClockTime,
            @NonNull TextView tvAirMassFlow, @NonNull TextView tvAirMassFlowValue) {
        this.rootLayout = rootView;
        this.llAirMassFlow = llAirMassFlow;
        this.revArcGapDashBoardView = revArcGapDashBoardView;
        this.rlShineDashBoardViewSpeed = rlShineDashBoardViewSpeed;
        this.shineDashBoardViewRev = shineDashBoardViewRev;
        this.shineDashBoardViewSpeed = shineDashBoardViewSpeed;
        this.speedArcGapDashBoardView = speedArcGapDashBoardView;
        this.textClockData = textClockData;
        this.textClockTime = textClockTime;
        this.tvAirMassFlow = tvAirMassFlow;
        this.tvAirMassFlowValue = tvAirMassFlowValue;
    }

    /**
     * The covariant return gives callers the FrameLayout without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentInstrumentPanelTwoBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // The labeled block lets one error path serve every lookup: a failed lookup breaks out
        // with id still naming that view. With shine_dash_board_view_rev missing, the three
        // earlier views are found, then the break skips the remaining six lookups and the
        // constructor.
        missingId: {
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

            id = R.id.rl_shine_dash_board_view_speed;
            RelativeLayout rlShineDashBoardViewSpeed = ViewBindings.findChildViewById(rootView, id);
            if (rlShineDashBoardViewSpeed == null) {
                break missingId;
            }

            // Rev and speed ShineDashBoardView share a class, so a swapped id here would pass the
            // type check and go unnoticed.
            id = R.id.shine_dash_board_view_rev;
            ShineDashBoardView shineDashBoardViewRev = ViewBindings.findChildViewById(rootView, id);
            if (shineDashBoardViewRev == null) {
                break missingId;
            }

            id = R.id.shine_dash_board_view_speed;
            ShineDashBoardView shineDashBoardViewSpeed = ViewBindings.findChildViewById(rootView, id);
            if (shineDashBoardViewSpeed == null) {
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

            // Reached only when all ten locals are non-null, so every @NonNull field really is
            // set.
            return new FragmentInstrumentPanelTwoBinding((FrameLayout) rootView, llAirMassFlow,
                    revArcGapDashBoardView, rlShineDashBoardViewSpeed, shineDashBoardViewRev,
                    shineDashBoardViewSpeed, speedArcGapDashBoardView, textClockData,
                    textClockTime, tvAirMassFlow, tvAirMassFlowValue);
        }
        // The id kept from the failed step is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
