/*
 * A dialog built through Builder: a content view placed in a window of the chosen width, height,
 * gravity and animation. The builder keeps the dialog it created, shows and dismisses it, and
 * passes dismissals on to OnDismissListeners. Written in Java so that Kotlin builders can read the
 * dialog and the showing state either as properties or as calls.
 */
package com.telmeno.baselibrary.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import com.telmeno.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

public class BaseDialog extends AppCompatDialog {

    private final List<OnDismissListener> dismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Tells the OnDismissListeners once per closing, however the dialog is closed.
     */
    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing) {
            for (OnDismissListener listener : dismissListeners) {
                listener.onDismiss(this);
            }
        }
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {
        private final FragmentActivity activity;
        private BaseDialog dialog;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int gravity = Gravity.CENTER;
        private int animStyle = 0;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean backgroundDimEnabled = true;
        private final List<OnDismissListener> dismissListeners = new ArrayList<>();

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public B setContentView(View view) {
            contentView = view;
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        public B setHeight(int height) {
            this.height = height;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        /**
         * A window animation style; 0 for none.
         */
        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            backgroundDimEnabled = enabled;
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            dismissListeners.add(listener);
            return (B) this;
        }

        /**
         * Builds the dialog from the settings made so far. The content view can live in one dialog
         * only, so it is first taken out of an earlier one.
         */
        public BaseDialog create() {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            BaseDialog created = new BaseDialog(activity);
            created.setContentView(contentView);
            created.setCancelable(cancelable);
            created.setCanceledOnTouchOutside(canceledOnTouchOutside);
            created.dismissListeners.addAll(dismissListeners);
            Window window = created.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.height = height;
                params.gravity = gravity;
                params.windowAnimations = animStyle;
                window.setAttributes(params);
                if (backgroundDimEnabled) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
            dialog = created;
            return created;
        }

        /**
         * Shows the dialog, creating it on the first call; nothing is shown for a finishing
         * activity.
         */
        public BaseDialog show() {
            if (dialog == null) {
                create();
            }
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog.show();
            }
            return dialog;
        }

        public void dismiss() {
            if (dialog != null && !activity.isDestroyed()) {
                dialog.dismiss();
            }
        }

        boolean isCancelable() {
            return cancelable;
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        public FragmentActivity getActivity() {
            return activity;
        }

        public boolean postDelayed(Runnable action, long delayMillis) {
            return contentView.postDelayed(action, delayMillis);
        }
    }
}
