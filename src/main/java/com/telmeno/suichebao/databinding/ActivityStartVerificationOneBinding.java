/*
 * Binds the activity_start_verification_one layout, a LinearLayoutCompat root with a button, a
 * TitleBar and two text views, to typed fields. The one-argument inflate delegates with no parent;
 * the three-argument form inflates detached, adds the root to parent when asked, and then calls
 * bind. bind checks btn_verification, title_bar, tv_verification_one and tv_verification_two in
 * that order. It throws NullPointerException naming the first one missing.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

@SuppressWarnings("all")
public final class ActivityStartVerificationOneBinding implements ViewBinding {

    public final LinearLayoutCompat rootView;
    public final AppCompatButton btnVerification;
    /**
     * Bound from R.id.title_bar, under the name title.
     */
    public final TitleBar title;
    public final AppCompatTextView tvVerificationOne;
    public final AppCompatTextView tvVerificationTwo;

    /**
     * Takes the views as found and checks none of them for null, so only bind guarantees that all
     * of them are set.
     */
    public ActivityStartVerificationOneBinding(LinearLayoutCompat rootView, AppCompatButton btnVerification, TitleBar title, AppCompatTextView tvVerificationOne, AppCompatTextView tvVerificationTwo) {
        this.rootView = rootView;
        this.btnVerification = btnVerification;
        this.title = title;
        this.tvVerificationOne = tvVerificationOne;
        this.tvVerificationTwo = tvVerificationTwo;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStartVerificationOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStartVerificationOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_start_verification_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the root whether or not it was added to parent, so attaching does not
        // change which views are found.
        return bind(root);
    }

    @NonNull
    public static ActivityStartVerificationOneBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up. With tv_verification_two missing, three checks pass,
        // id is R.id.tv_verification_two, and that name appears in the exception.
        int id = R.id.btn_verification;
        AppCompatButton btnVerification = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (btnVerification != null) {
            id = R.id.title_bar;
            TitleBar title = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.tv_verification_one;
                AppCompatTextView tvVerificationOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvVerificationOne != null) {
                    id = R.id.tv_verification_two;
                    AppCompatTextView tvVerificationTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvVerificationTwo != null) {
                        return new ActivityStartVerificationOneBinding((LinearLayoutCompat) rootView, btnVerification,
                                title, tvVerificationOne, tvVerificationTwo);
                    }
                }
            }
        }
        // The failure exit for every lookup; getResourceName converts the last assigned id into
        // its resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
