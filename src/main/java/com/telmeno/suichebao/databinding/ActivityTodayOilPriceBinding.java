/*
 * Wraps the today oil price layout in an object whose final fields point at each required view, so
 * callers reach them by field instead of by ID. inflate builds the view tree and hands it to bind,
 * or callers call bind on an existing tree. bind resolves the required IDs in a fixed order and
 * stops at the first missing one with an exception naming it, so every field of a returned
 * instance is non-null. The root is stored twice, as rootLayout and as rootContent, and both
 * always hold the same object.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

/**
 * A view binding for Activity
 */
public final class ActivityTodayOilPriceBinding implements ViewBinding {
    /**
     * The view bind received, cast to ConstraintLayout, so the layout's top element must be of
     * that type.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout clCity;

    @NonNull
    public final ConstraintLayout clContent;

    /**
     * Not looked up by ID. bind assigns it the same root object as rootLayout, so the two fields
     * are always the same view and changes through either affect both.
     */
    @NonNull
    public final ConstraintLayout rootContent;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvCity;

    /**
     * Together with tvOilPriceElementUnit0 and tvOilType0, forms one of four parallel groups of
     * three text views, one group for each numeric suffix.
     */
    @NonNull
    public final AppCompatTextView tvOilPrice0;

    @NonNull
    public final AppCompatTextView tvOilPrice92;

    @NonNull
    public final AppCompatTextView tvOilPrice95;

    @NonNull
    public final AppCompatTextView tvOilPrice98;

    @NonNull
    public final AppCompatTextView tvOilPriceElementUnit0;

    @NonNull
    public final AppCompatTextView tvOilPriceElementUnit92;

    @NonNull
    public final AppCompatTextView tvOilPriceElementUnit95;

    @NonNull
    public final AppCompatTextView tvOilPriceElementUnit98;

    @NonNull
    public final AppCompatTextView tvOilType0;

    @NonNull
    public final AppCompatTextView tvOilType92;

    @NonNull
    public final AppCompatTextView tvOilType95;

    @NonNull
    public final AppCompatTextView tvOilType98;

    @NonNull
    public final AppCompatTextView tvResultCity;

    /**
     * Stores references only and does no lookup or checking. A direct caller passes rootView and
     * rootContent, and the views must come in exactly this order, because most parameters share
     * the type AppCompatTextView.
     */
    public ActivityTodayOilPriceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCity,
            @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout rootContent,
            @NonNull TitleBar titleBar,
            @NonNull AppCompatTextView tvCity,
            @NonNull AppCompatTextView tvOilPrice0,
            @NonNull AppCompatTextView tvOilPrice92,
            @NonNull AppCompatTextView tvOilPrice95,
            @NonNull AppCompatTextView tvOilPrice98,
            @NonNull AppCompatTextView tvOilPriceElementUnit0,
            @NonNull AppCompatTextView tvOilPriceElementUnit92,
            @NonNull AppCompatTextView tvOilPriceElementUnit95,
            @NonNull AppCompatTextView tvOilPriceElementUnit98,
            @NonNull AppCompatTextView tvOilType0,
            @NonNull AppCompatTextView tvOilType92,
            @NonNull AppCompatTextView tvOilType95,
            @NonNull AppCompatTextView tvOilType98,
            @NonNull AppCompatTextView tvResultCity) {
        this.rootLayout = rootView;
        this.clCity = clCity;
        this.clContent = clContent;
        this.rootContent = rootContent;
        this.titleBar = titleBar;
        this.tvCity = tvCity;
        this.tvOilPrice0 = tvOilPrice0;
        this.tvOilPrice92 = tvOilPrice92;
        this.tvOilPrice95 = tvOilPrice95;
        this.tvOilPrice98 = tvOilPrice98;
        this.tvOilPriceElementUnit0 = tvOilPriceElementUnit0;
        this.tvOilPriceElementUnit92 = tvOilPriceElementUnit92;
        this.tvOilPriceElementUnit95 = tvOilPriceElementUnit95;
        this.tvOilPriceElementUnit98 = tvOilPriceElementUnit98;
        this.tvOilType0 = tvOilType0;
        this.tvOilType92 = tvOilType92;
        this.tvOilType95 = tvOilType95;
        this.tvOilType98 = tvOilType98;
        this.tvResultCity = tvResultCity;
    }

    /**
     * Returns the root that bind received, for use as the screen's content view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent, the root's layout attributes are not turned into LayoutParams until the view
     * is added to a container.
     */
    @NonNull
    public static ActivityTodayOilPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTodayOilPriceBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflated with attach set to false, so the call returns the layout's root and not the
        // parent, which is what bind must receive.
        View root = inflater.inflate(R.layout.activity_today_oil_price, parent, false);
        // A parent is required in this case, since it is dereferenced without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a missing ID throws while the root is already inside the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityTodayOilPriceBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a failed lookup it still holds the ID of the view
        // that was missing.
        int id;
        // A break from anywhere in this block skips the return and goes straight to the exception
        // code after it.
        missingId: {
            // Each lookup searches rootView's descendants and returns null when nothing carries
            // the ID. The result is cast to the declared type, so a view of another class under
            // the ID ends in a ClassCastException.
            id = R.id.cl_city;
            ConstraintLayout clCity = ViewBindings.findChildViewById(rootView, id);
            if (clCity == null) {
                break missingId;
            }

            // This ID is spelled clContent in the resources, unlike the underscore style of the
            // others, and the lookup must use that exact spelling.
            id = R.id.clContent;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            // No lookup takes place here, so this step cannot fail for a missing view; only the
            // cast can fail, if the root is not a ConstraintLayout.
            ConstraintLayout rootContent = (ConstraintLayout) rootView;

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_city;
            AppCompatTextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            // The four price views, the four unit views and the four type views are each resolved
            // separately, so a layout lacking any one of the twelve fails to bind.
            id = R.id.tv_oil_price_0;
            AppCompatTextView tvOilPrice0 = ViewBindings.findChildViewById(rootView, id);
            if (tvOilPrice0 == null) {
                break missingId;
            }

            id = R.id.tv_oil_price_92;
            AppCompatTextView tvOilPrice92 = ViewBindings.findChildViewById(rootView, id);
            if (tvOilPrice92 == null) {
                break missingId;
            }

            id = R.id.tv_oil_price_95;
            AppCompatTextView tvOilPrice95 = ViewBindings.findChildViewById(rootView, id);
            if (tvOilPrice95 == null) {
                break missingId;
            }

            id = R.id.tv_oil_price_98;
            AppCompatTextView tvOilPrice98 = ViewBindings.findChildViewById(rootView, id);
            if (tvOilPrice98 == null) {
                break missingId;
            }

            id = R.id.tv_oil_price_element_unit_0;
            AppCompatTextView tvOilPriceElementUnit0 = ViewBindings.findChildViewById(rootView, id);
            if (tvOilPriceElementUnit0 == null) {
                break missingId;
            }

            id = R.id.tv_oil_price_element_unit_92;
            AppCompatTextView tvOilPriceElementUnit92 = ViewBindings.findChildViewById(rootView, id);
            if (tvOilPriceElementUnit92 == null) {
                break missingId;
            }

            id = R.id.tv_oil_price_element_unit_95;
            AppCompatTextView tvOilPriceElementUnit95 = ViewBindings.findChildViewById(rootView, id);
            if (tvOilPriceElementUnit95 == null) {
                break missingId;
            }

            id = R.id.tv_oil_price_element_unit_98;
            AppCompatTextView tvOilPriceElementUnit98 = ViewBindings.findChildViewById(rootView, id);
            if (tvOilPriceElementUnit98 == null) {
                break missingId;
            }

            id = R.id.tv_oil_type_0;
            AppCompatTextView tvOilType0 = ViewBindings.findChildViewById(rootView, id);
            if (tvOilType0 == null) {
                break missingId;
            }

            id = R.id.tv_oil_type_92;
            AppCompatTextView tvOilType92 = ViewBindings.findChildViewById(rootView, id);
            if (tvOilType92 == null) {
                break missingId;
            }

            id = R.id.tv_oil_type_95;
            AppCompatTextView tvOilType95 = ViewBindings.findChildViewById(rootView, id);
            if (tvOilType95 == null) {
                break missingId;
            }

            id = R.id.tv_oil_type_98;
            AppCompatTextView tvOilType98 = ViewBindings.findChildViewById(rootView, id);
            if (tvOilType98 == null) {
                break missingId;
            }

            // Last lookup. If it is the only missing view, every earlier step has already
            // succeeded, and the message names tv_result_city.
            id = R.id.tv_result_city;
            AppCompatTextView tvResultCity = ViewBindings.findChildViewById(rootView, id);
            if (tvResultCity == null) {
                break missingId;
            }

            // rootView appears twice in effect, once cast here and once as rootContent, so the
            // constructor receives the same object in both of its first and fourth positions.
            return new ActivityTodayOilPriceBinding((ConstraintLayout) rootView, clCity, clContent,
                    rootContent, titleBar, tvCity, tvOilPrice0, tvOilPrice92, tvOilPrice95,
                    tvOilPrice98, tvOilPriceElementUnit0, tvOilPriceElementUnit92,
                    tvOilPriceElementUnit95, tvOilPriceElementUnit98, tvOilType0, tvOilType92,
                    tvOilType95, tvOilType98, tvResultCity);
        }
        // Converts the failed ID into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partial binding, so no caller ever sees a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
