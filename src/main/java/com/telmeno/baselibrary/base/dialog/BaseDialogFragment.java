/*
 * Hosts a dialog made by a BaseDialog.Builder in a DialogFragment, so the fragment manager of the
 * activity owns it. A copy the system restores without its builder closes itself.
 */
package com.telmeno.baselibrary.base.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public class BaseDialogFragment extends DialogFragment {
    /**
     * Set only by Builder.show before the fragment is shown, so a fragment the system recreates
     * from saved state has no dialog.
     */
    private BaseDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment without its builder's dialog removes itself at once instead of
        // showing an empty one.
        if (dialog == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The default dialog is made only for that self-removing case.
        return dialog != null ? dialog : super.onCreateDialog(savedInstanceState);
    }

    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {
        private BaseDialogFragment fragment;

        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public BaseDialog show() {
            // A dialog from an earlier create or show is reused, so settings changed after it was
            // built are not applied.
            BaseDialog created = getDialog() != null ? getDialog() : create();
            FragmentActivity activity = getActivity();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                fragment = new BaseDialogFragment();
                fragment.dialog = created;
                // DialogFragment applies its own cancelable flag to the dialog, so it must match
                // the builder's.
                fragment.setCancelable(isCancelable());
                fragment.show(activity.getSupportFragmentManager(), getClass().getName());
            }
            return created;
        }

        @Override
        public void dismiss() {
            if (fragment != null) {
                fragment.dismissAllowingStateLoss();
                // Cleared so a later dismiss without a new show falls through to the dialog
                // itself.
                fragment = null;
            } else {
                // Reached when show made no fragment, for example because the activity was
                // finishing.
                super.dismiss();
            }
        }
    }
}
