/*
 * A popup window built through Builder: a content view shown below an anchor view, shifted by an
 * x offset, with an optional animation and a dimmed screen behind it. Written in Java so Kotlin
 * builders can read the window as a property.
 */
package com.telmeno.baselibrary.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(View contentView) {
        // Wraps the content in both directions and is focusable.
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With focusable set, a touch outside the popup closes it.
        setOutsideTouchable(true);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {
        private final Context context;
        private View contentView;
        private BasePopupWindow popupWindow;
        /**
         * Alignment passed to showAsDropDown; by default the popup lines up with the anchor's
         * start edge.
         */
        private int gravity = Gravity.TOP | Gravity.START;
        /**
         * -1 leaves the animation untouched, so any other value, 0 included, is applied.
         */
        private int animStyle = -1;
        private int xOffset;
        /**
         * 0, the default, adds no dimming.
         */
        private float backgroundDimAmount;

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(View view) {
            contentView = view;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        /**
         * A window animation style; -1, the default, keeps the system's.
         */
        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setXOffset(int xOffset) {
            this.xOffset = xOffset;
            return (B) this;
        }

        /**
         * How much the screen behind the popup darkens, from 0 (not at all) to 1.
         */
        public B setBackgroundDimAmount(float amount) {
            backgroundDimAmount = amount;
            return (B) this;
        }

        public BasePopupWindow getPopupWindow() {
            return popupWindow;
        }

        public BasePopupWindow create() {
            // A view can have one parent only, so it is taken out of an earlier popup's window
            // first.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            popupWindow = new BasePopupWindow(contentView);
            if (animStyle != -1) {
                popupWindow.setAnimationStyle(animStyle);
            }
            return popupWindow;
        }

        public BasePopupWindow showAsDropDown(View anchor) {
            // Later calls reuse this popup, so a content view or animation set afterwards takes
            // effect only through an explicit create.
            if (popupWindow == null) {
                create();
            }
            // Shifted xOffset pixels sideways and never vertically; gravity and offset are read on
            // every show.
            popupWindow.showAsDropDown(anchor, xOffset, 0, gravity);
            if (backgroundDimAmount > 0) {
                // The root of the content is the popup's own window view; dimming is added to its
                // window parameters after showing, for example 0.5 darkens the screen behind by
                // half.
                View root = popupWindow.getContentView().getRootView();
                // Skips dimming when the root carries no window parameters, as when it is not
                // attached to a window.
                if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                    params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    params.dimAmount = backgroundDimAmount;
                    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    wm.updateViewLayout(root, params);
                }
            }
            return popupWindow;
        }

        public void dismiss() {
            if (popupWindow != null) {
                // The popup is kept, so a later showAsDropDown shows the same one again.
                popupWindow.dismiss();
            }
        }
    }
}
