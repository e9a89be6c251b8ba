/*
 * Wraps the About screen layout, activity_about, by looking up twelve views once and keeping them
 * in final fields, so callers reach them without repeated lookups. Callers either inflate the
 * layout through one of the inflate methods, which always end in bind, or pass an already inflated
 * root straight to bind. bind checks every required child in a fixed order and builds the object
 * only when all are present. The first absent child stops the checks and raises a
 * NullPointerException naming that ID. The root field is the inflated view itself, cast to
 * LinearLayoutCompat.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityAboutBinding implements ViewBinding {
    /**
     * Top-level view of the layout, the same object getRoot returns; it comes from the view given
     * to bind, not from a lookup.
     */
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatButton checkVersionButton;

    @NonNull
    public final AppCompatImageView copyImage;

    @NonNull
    public final RelativeLayout contactEmailLayout;

    @NonNull
    public final RelativeLayout licenseAgreementLayout;

    @NonNull
    public final RelativeLayout privacyPolicyLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final AppCompatTextView appVersionText;

    @NonNull
    public final AppCompatTextView emailText;

    @NonNull
    public final AppCompatTextView emailTitleText;

    @NonNull
    public final AppCompatTextView licenseAgreementText;

    @NonNull
    public final AppCompatTextView privacyPolicyText;

    /**
     * Inflates with attachToParent forced to false so the inflater returns the layout's own root
     * rather than parent. Attaching is then done by hand, so bind always receives the new root.
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_about, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Stores the views as given without checking them. The non-null guarantee holds for objects
     * built by bind, which refuses to construct while any view is absent.
     */
    public ActivityAboutBinding(
        @NonNull LinearLayoutCompat root,
        @NonNull AppCompatButton checkVersionButton,
        @NonNull AppCompatImageView copyImage,
        @NonNull RelativeLayout contactEmailLayout,
        @NonNull RelativeLayout licenseAgreementLayout,
        @NonNull RelativeLayout privacyPolicyLayout,
        @NonNull TitleBar titleBar,
        @NonNull AppCompatTextView appVersionText,
        @NonNull AppCompatTextView emailText,
        @NonNull AppCompatTextView emailTitleText,
        @NonNull AppCompatTextView licenseAgreementText,
        @NonNull AppCompatTextView privacyPolicyText
    ) {
        this.root = root;
        this.checkVersionButton = checkVersionButton;
        this.copyImage = copyImage;
        this.contactEmailLayout = contactEmailLayout;
        this.licenseAgreementLayout = licenseAgreementLayout;
        this.privacyPolicyLayout = privacyPolicyLayout;
        this.titleBar = titleBar;
        this.appVersionText = appVersionText;
        this.emailText = emailText;
        this.emailTitleText = emailTitleText;
        this.licenseAgreementText = licenseAgreementText;
        this.privacyPolicyText = privacyPolicyText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    /**
     * Same as inflating with no parent and no attaching, so the returned root is left detached.
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view) {
        // Holds the ID of the lookup in progress. Each step sets it before searching, so when a
        // step breaks out it still names the view that was not found.
        int id;
        // Every successful lookup falls through to the return inside the block. Any break skips to
        // the error path below, which is reached only when a view is missing.
        missingId: {
            id = R.id.btn_check_version;
            // findChildViewById searches the views below the given root, so the root's own ID is
            // never matched by these lookups.
            AppCompatButton checkVersionButton = ViewBindings.findChildViewById(view, id);
            if (checkVersionButton == null) {
                break missingId;
            }

            id = R.id.iv_copy;
            AppCompatImageView copyImage = ViewBindings.findChildViewById(view, id);
            if (copyImage == null) {
                break missingId;
            }

            id = R.id.rl_contact_email;
            RelativeLayout contactEmailLayout = ViewBindings.findChildViewById(view, id);
            if (contactEmailLayout == null) {
                break missingId;
            }

            id = R.id.rl_license_agreement;
            RelativeLayout licenseAgreementLayout = ViewBindings.findChildViewById(view, id);
            if (licenseAgreementLayout == null) {
                break missingId;
            }

            id = R.id.rl_privacy_policy;
            RelativeLayout privacyPolicyLayout = ViewBindings.findChildViewById(view, id);
            if (privacyPolicyLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(view, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_app_version;
            AppCompatTextView appVersionText = ViewBindings.findChildViewById(view, id);
            if (appVersionText == null) {
                break missingId;
            }

            id = R.id.tv_email;
            AppCompatTextView emailText = ViewBindings.findChildViewById(view, id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.tv_email_title;
            AppCompatTextView emailTitleText = ViewBindings.findChildViewById(view, id);
            if (emailTitleText == null) {
                break missingId;
            }

            id = R.id.tv_license_agreement;
            AppCompatTextView licenseAgreementText = ViewBindings.findChildViewById(view, id);
            if (licenseAgreementText == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            AppCompatTextView privacyPolicyText = ViewBindings.findChildViewById(view, id);
            if (privacyPolicyText == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A root that is not a LinearLayoutCompat
            // makes this cast throw ClassCastException after all child checks have passed.
            return new ActivityAboutBinding(
                (LinearLayoutCompat) view,
                checkVersionButton,
                copyImage,
                contactEmailLayout,
                licenseAgreementLayout,
                privacyPolicyLayout,
                titleBar,
                appVersionText,
                emailText,
                emailTitleText,
                licenseAgreementText,
                privacyPolicyText
            );
        }

        // Turns the failing ID into its resource name. For example, if tv_email is absent, the
        // first seven lookups succeed, id is left at R.id.tv_email, and the message ends in
        // package:id/tv_email.
        String message = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(message));
    }
}
