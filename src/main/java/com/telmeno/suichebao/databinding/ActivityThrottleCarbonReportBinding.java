/*
 * Wraps the throttle carbon report layout in an object whose final fields point at each required
 * view, so callers get typed views without doing their own lookups. Callers get an instance from
 * inflate, which builds the view tree from the layout resource and passes it to bind, or they call
 * bind on a tree they already have. bind looks up every required child by ID in a fixed order. It
 * either builds the object with all of them or throws an exception naming the first ID it could
 * not find, so a returned instance never holds a null field. All fields are set once in the
 * constructor, so one instance always describes one view tree.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

/**
 * A view binding for Activity
 */
public final class ActivityThrottleCarbonReportBinding implements ViewBinding {
    /**
     * Top of the tree. bind casts the view it receives to this type, so the layout's top element
     * must be a ConstraintLayout or bind ends in a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView affrMultiTitle;

    @NonNull
    public final LinearLayoutCompat partFuncDelete;

    @NonNull
    public final AppCompatImageView partFuncDeleteImage;

    @NonNull
    public final AppCompatTextView partFuncDeleteText;

    /**
     * Declared only as View, so bind accepts any view class under this ID, and callers get only
     * the plain View methods on it.
     */
    @NonNull
    public final View partFuncLine;

    /**
     * Also a plain View; no cast to a narrower type takes place for it.
     */
    @NonNull
    public final View partFuncMask;

    @NonNull
    public final ConstraintLayout partFuncMenus;

    @NonNull
    public final LinearLayoutCompat partFuncMulti;

    @NonNull
    public final AppCompatTextView partFuncMultiDevice;

    @NonNull
    public final AppCompatTextView partFuncMultiMake;

    @NonNull
    public final AppCompatTextView partFuncMultiName;

    @NonNull
    public final AppCompatTextView partFuncMultiTime;

    @NonNull
    public final AppCompatTextView partFuncMultiVin;

    /**
     * The views declared after this one may sit inside this scroll container. This does not matter
     * to bind, because its lookup searches the whole subtree and not only direct children.
     */
    @NonNull
    public final NestedScrollView partFuncScrollView;

    @NonNull
    public final LinearLayoutCompat partFuncShare;

    @NonNull
    public final AppCompatImageView partFuncShareImage;

    @NonNull
    public final AppCompatTextView partFuncShareText;

    @NonNull
    public final AppCompatTextView partFuncTestResult;

    @NonNull
    public final AppCompatImageView partFuncTestResultImage;

    /**
     * Typed as the app's own TitleBar widget, so the view under this ID must be that class or a
     * subclass.
     */
    @NonNull
    public final TitleBar partFuncTitleBar;

    @NonNull
    public final AppCompatTextView tvDetectionResult;

    @NonNull
    public final AppCompatTextView tvReferenceOnly;

    @NonNull
    public final AppCompatTextView tvResultTitle;

    /**
     * Only stores references and does no lookup or null check of its own. A direct caller must
     * pass the views in exactly this parameter order, the same order bind uses.
     */
    public ActivityThrottleCarbonReportBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView affrMultiTitle,
            @NonNull LinearLayoutCompat partFuncDelete,
            @NonNull AppCompatImageView partFuncDeleteImage,
            @NonNull AppCompatTextView partFuncDeleteText,
            @NonNull View partFuncLine,
            @NonNull View partFuncMask,
            @NonNull ConstraintLayout partFuncMenus,
            @NonNull LinearLayoutCompat partFuncMulti,
            @NonNull AppCompatTextView partFuncMultiDevice,
            @NonNull AppCompatTextView partFuncMultiMake,
            @NonNull AppCompatTextView partFuncMultiName,
            @NonNull AppCompatTextView partFuncMultiTime,
            @NonNull AppCompatTextView partFuncMultiVin,
            @NonNull NestedScrollView partFuncScrollView,
            @NonNull LinearLayoutCompat partFuncShare,
            @NonNull AppCompatImageView partFuncShareImage,
            @NonNull AppCompatTextView partFuncShareText,
            @NonNull AppCompatTextView partFuncTestResult,
            @NonNull AppCompatImageView partFuncTestResultImage,
            @NonNull TitleBar partFuncTitleBar,
            @NonNull AppCompatTextView tvDetectionResult,
            @NonNull AppCompatTextView tvReferenceOnly,
            @NonNull AppCompatTextView tvResultTitle) {
        this.rootLayout = rootView;
        this.affrMultiTitle = affrMultiTitle;
        this.partFuncDelete = partFuncDelete;
        this.partFuncDeleteImage = partFuncDeleteImage;
        this.partFuncDeleteText = partFuncDeleteText;
        this.partFuncLine = partFuncLine;
        this.partFuncMask = partFuncMask;
        this.partFuncMenus = partFuncMenus;
        this.partFuncMulti = partFuncMulti;
        this.partFuncMultiDevice = partFuncMultiDevice;
        this.partFuncMultiMake = partFuncMultiMake;
        this.partFuncMultiName = partFuncMultiName;
        this.partFuncMultiTime = partFuncMultiTime;
        this.partFuncMultiVin = partFuncMultiVin;
        this.partFuncScrollView = partFuncScrollView;
        this.partFuncShare = partFuncShare;
        this.partFuncShareImage = partFuncShareImage;
        this.partFuncShareText = partFuncShareText;
        this.partFuncTestResult = partFuncTestResult;
        this.partFuncTestResultImage = partFuncTestResultImage;
        this.partFuncTitleBar = partFuncTitleBar;
        this.tvDetectionResult = tvDetectionResult;
        this.tvReferenceOnly = tvReferenceOnly;
        this.tvResultTitle = tvResultTitle;
    }

    /**
     * Returns the same object bind received, which is the view to use as the screen's content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root element's layout attributes have no parent to produce
     * LayoutParams from until the view is added somewhere.
     */
    @NonNull
    public static ActivityThrottleCarbonReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the inflater build LayoutParams for the root from its layout
     * attributes. When attachToParent is true, parent must be non-null, because it is dereferenced
     * directly.
     */
    @NonNull
    public static ActivityThrottleCarbonReportBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Always inflates with attach set to false and adds the view itself afterwards. Inflating
        // with attach true would return the parent instead of the layout's own root, and bind
        // needs the layout's root to find and cast its views.
        View root = inflater.inflate(R.layout.activity_throttle_carbon_report, parent, false);
        // The root is appended as the parent's last child, using the LayoutParams produced during
        // inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach. If an ID is missing, the exception is thrown after
        // the view has already been added to the parent.
        return bind(root);
    }

    /**
     * Searches rootView's descendants through ViewBindings.findChildViewById, which checks each
     * child and its subtree but not rootView itself. The outcome is either a complete binding or a
     * NullPointerException.
     */
    @NonNull
    public static ActivityThrottleCarbonReportBinding bind(@NonNull View rootView) {
        // Each step assigns this before searching, so when a lookup fails it still holds the ID of
        // the view that was not found.
        int id;
        // Labeled block: any break skips the return and jumps to the error code after the block,
        // so no separate error path is needed after each lookup. The block never completes
        // normally, because its last statement returns.
        missingId: {
            // Lookups stop at the first miss. For example, if this view and part_func_menus were
            // both absent, the message would name only affr_multi_title, and the second problem
            // would appear only after the first is fixed.
            id = R.id.affr_multi_title;
            // The lookup is generic, and its result is cast to the declared type at this
            // assignment. A view of an unrelated class under this ID therefore fails with
            // ClassCastException, not with the missing-view message.
            AppCompatTextView affrMultiTitle = ViewBindings.findChildViewById(rootView, id);
            if (affrMultiTitle == null) {
                break missingId;
            }

            id = R.id.part_func_delete;
            LinearLayoutCompat partFuncDelete = ViewBindings.findChildViewById(rootView, id);
            if (partFuncDelete == null) {
                break missingId;
            }

            id = R.id.part_func_delete_image;
            AppCompatImageView partFuncDeleteImage = ViewBindings.findChildViewById(rootView, id);
            if (partFuncDeleteImage == null) {
                break missingId;
            }

            id = R.id.part_func_delete_text;
            AppCompatTextView partFuncDeleteText = ViewBindings.findChildViewById(rootView, id);
            if (partFuncDeleteText == null) {
                break missingId;
            }

            id = R.id.part_func_line;
            // For a View-typed lookup, any view under the ID is accepted, so only its absence can
            // fail here.
            View partFuncLine = ViewBindings.findChildViewById(rootView, id);
            if (partFuncLine == null) {
                break missingId;
            }

            id = R.id.part_func_mask;
            View partFuncMask = ViewBindings.findChildViewById(rootView, id);
            if (partFuncMask == null) {
                break missingId;
            }

            id = R.id.part_func_menus;
            ConstraintLayout partFuncMenus = ViewBindings.findChildViewById(rootView, id);
            if (partFuncMenus == null) {
                break missingId;
            }

            id = R.id.part_func_multi;
            LinearLayoutCompat partFuncMulti = ViewBindings.findChildViewById(rootView, id);
            if (partFuncMulti == null) {
                break missingId;
            }

            id = R.id.part_func_multi_device;
            AppCompatTextView partFuncMultiDevice = ViewBindings.findChildViewById(rootView, id);
            if (partFuncMultiDevice == null) {
                break missingId;
            }

            id = R.id.part_func_multi_make;
            AppCompatTextView partFuncMultiMake = ViewBindings.findChildViewById(rootView, id);
            if (partFuncMultiMake == null) {
                break missingId;
            }

            id = R.id.part_func_multi_name;
            AppCompatTextView partFuncMultiName = ViewBindings.findChildViewById(rootView, id);
            if (partFuncMultiName == null) {
                break missingId;
            }

            id = R.id.part_func_multi_time;
            AppCompatTextView partFuncMultiTime = ViewBindings.findChildViewById(rootView, id);
            if (partFuncMultiTime == null) {
                break missingId;
            }

            id = R.id.part_func_multi_vin;
            AppCompatTextView partFuncMultiVin = ViewBindings.findChildViewById(rootView, id);
            if (partFuncMultiVin == null) {
                break missingId;
            }

            id = R.id.part_func_scroll_view;
            NestedScrollView partFuncScrollView = ViewBindings.findChildViewById(rootView, id);
            if (partFuncScrollView == null) {
                break missingId;
            }

            id = R.id.part_func_share;
            LinearLayoutCompat partFuncShare = ViewBindings.findChildViewById(rootView, id);
            if (partFuncShare == null) {
                break missingId;
            }

            id = R.id.part_func_share_image;
            AppCompatImageView partFuncShareImage = ViewBindings.findChildViewById(rootView, id);
            if (partFuncShareImage == null) {
                break missingId;
            }

            id = R.id.part_func_share_text;
            AppCompatTextView partFuncShareText = ViewBindings.findChildViewById(rootView, id);
            if (partFuncShareText == null) {
                break missingId;
            }

            id = R.id.part_func_test_result;
            AppCompatTextView partFuncTestResult = ViewBindings.findChildViewById(rootView, id);
            if (partFuncTestResult == null) {
                break missingId;
            }

            id = R.id.part_func_test_result_image;
            AppCompatImageView partFuncTestResultImage = ViewBindings.findChildViewById(rootView, id);
            if (partFuncTestResultImage == null) {
                break missingId;
            }

            id = R.id.part_func_title_bar;
            // Same cast rule as the other lookups: the view found must be a TitleBar.
            TitleBar partFuncTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (partFuncTitleBar == null) {
                break missingId;
            }

            id = R.id.tv_detection_result;
            AppCompatTextView tvDetectionResult = ViewBindings.findChildViewById(rootView, id);
            if (tvDetectionResult == null) {
                break missingId;
            }

            id = R.id.tv_reference_only;
            AppCompatTextView tvReferenceOnly = ViewBindings.findChildViewById(rootView, id);
            if (tvReferenceOnly == null) {
                break missingId;
            }

            id = R.id.tv_result_title;
            AppCompatTextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvResultTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. Many arguments share the type
            // AppCompatTextView, so swapping two of them would still compile but would wire the
            // fields to the wrong views; the order must match the constructor.
            return new ActivityThrottleCarbonReportBinding((ConstraintLayout) rootView, affrMultiTitle,
                    partFuncDelete, partFuncDeleteImage, partFuncDeleteText, partFuncLine, partFuncMask,
                    partFuncMenus, partFuncMulti, partFuncMultiDevice, partFuncMultiMake, partFuncMultiName,
                    partFuncMultiTime, partFuncMultiVin, partFuncScrollView, partFuncShare, partFuncShareImage,
                    partFuncShareText, partFuncTestResult, partFuncTestResultImage, partFuncTitleBar,
                    tvDetectionResult, tvReferenceOnly, tvResultTitle);
        }
        // id still holds the failed lookup's value. getResourceName turns it into the
        // package:type/entry form, for example ending in id/tv_result_title, so the message names
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returned, so callers never receive a partly filled binding. A screen
        // inflating a layout that lacks one of these IDs fails at this point.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
