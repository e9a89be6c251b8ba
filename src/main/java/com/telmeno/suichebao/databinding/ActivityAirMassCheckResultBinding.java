/*
 * Binds the air-mass check result layout: two image views, the title bar and four text views are
 * located once and held with the ConstraintLayout root. bind walks img_result, iv_subtitle_bg,
 * title_bar and the four tv_ IDs in that order. It constructs the binding only when every view is
 * found; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing ID. Both inflate methods reach the same bind.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityAirMassCheckResultBinding implements ViewBinding {
    /**
     * The view bind was given, which on the inflate paths is the inflated layout's top view.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView resultImage;

    @NonNull
    public final AppCompatImageView subtitleBackgroundImage;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final AppCompatTextView detectionResultText;

    @NonNull
    public final AppCompatTextView referenceOnlyText;

    @NonNull
    public final AppCompatTextView resultText;

    @NonNull
    public final AppCompatTextView resultTitleText;

    /**
     * Passes false to the inflater so the returned view is the new layout rather than parent, then
     * attaches it manually when requested. parent must be non-null in that case.
     */
    @NonNull
    public static ActivityAirMassCheckResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_air_mass_check_result, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ActivityAirMassCheckResultBinding(
        @NonNull ConstraintLayout root,
        @NonNull AppCompatImageView resultImage,
        @NonNull AppCompatImageView subtitleBackgroundImage,
        @NonNull TitleBar titleBar,
        @NonNull AppCompatTextView detectionResultText,
        @NonNull AppCompatTextView referenceOnlyText,
        @NonNull AppCompatTextView resultText,
        @NonNull AppCompatTextView resultTitleText
    ) {
        this.root = root;
        this.resultImage = resultImage;
        this.subtitleBackgroundImage = subtitleBackgroundImage;
        this.titleBar = titleBar;
        this.detectionResultText = detectionResultText;
        this.referenceOnlyText = referenceOnlyText;
        this.resultText = resultText;
        this.resultTitleText = resultTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAirMassCheckResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAirMassCheckResultBinding bind(@NonNull View view) {
        // Worked case: if tv_result is absent, the first five lookups succeed, id is set to
        // R.id.tv_result and the check breaks out. The message then reads Missing required view
        // with ID: followed by a name ending in id/tv_result.
        int id;
        missingId: {
            id = R.id.img_result;
            AppCompatImageView resultImage = ViewBindings.findChildViewById(view, id);
            if (resultImage == null) {
                break missingId;
            }

            id = R.id.iv_subtitle_bg;
            AppCompatImageView subtitleBackgroundImage = ViewBindings.findChildViewById(view, id);
            if (subtitleBackgroundImage == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(view, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_detection_result;
            AppCompatTextView detectionResultText = ViewBindings.findChildViewById(view, id);
            if (detectionResultText == null) {
                break missingId;
            }

            id = R.id.tv_reference_only;
            AppCompatTextView referenceOnlyText = ViewBindings.findChildViewById(view, id);
            if (referenceOnlyText == null) {
                break missingId;
            }

            id = R.id.tv_result;
            AppCompatTextView resultText = ViewBindings.findChildViewById(view, id);
            if (resultText == null) {
                break missingId;
            }

            id = R.id.tv_result_title;
            AppCompatTextView resultTitleText = ViewBindings.findChildViewById(view, id);
            if (resultTitleText == null) {
                break missingId;
            }

            // All seven children are known to be non-null at this point, so the root cast is the
            // only remaining way construction can fail.
            return new ActivityAirMassCheckResultBinding(
                (ConstraintLayout) view,
                resultImage,
                subtitleBackgroundImage,
                titleBar,
                detectionResultText,
                referenceOnlyText,
                resultText,
                resultTitleText
            );
        }

        // Reached only by a break from the block above, so id always holds a looked-up ID that
        // returned null.
        String message = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(message));
    }
}
