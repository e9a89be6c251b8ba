/*
 * The screens' title bar (layout_title_bar): a back arrow, a middle title, and a right icon and
 * right text with their own clicks (a tap on an icon that has none goes to the right text's). The
 * right icon is hidden until the layout shows it or a screen first gives it an image (a click
 * alone leaves it hidden); from then on, or once the screen sets its visibility, the screen's own
 * showing and hiding stands. A layout may word the title (app:middleText) and the right text
 * (app:right_txt) and show the right icon (app:has_right_icon). The back arrow finishes the
 * screen's activity unless the callback set through setMOnNoAllowReturnCallback returns true, which
 * keeps the screen and leaves the back handling to that callback. Written in Java because callers
 * read the right icon and the callback both through get/set calls and as properties.
 */
package com.telmeno.suichebao.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.databinding.LayoutTitleBarBinding;

import kotlin.jvm.functions.Function0;

public class TitleBar extends FrameLayout {

    private final LayoutTitleBarBinding binding;

    /**
     * Asked on every tap of the back arrow; true means the caller has handled it and the screen
     * stays open.
     */
    private Function0<Boolean> mOnNoAllowReturnCallback;

    /**
     * Whether the right icon has left its hidden default, by the layout, a first image or the
     * screen setting its visibility.
     */
    private boolean rightIconSetUp;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        binding.middleText.setText(a.getString(R.styleable.TitleBar_middleText));
        binding.rightText.setText(a.getString(R.styleable.TitleBar_right_txt));
        if (a.getBoolean(R.styleable.TitleBar_has_right_icon, false)) showRightIconOnce();
        a.recycle();
        binding.backLayer.setOnClickListener(v -> {
            if (mOnNoAllowReturnCallback != null && Boolean.TRUE.equals(mOnNoAllowReturnCallback.invoke())) {
                return;
            }
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public Function0<Boolean> getMOnNoAllowReturnCallback() {
        return mOnNoAllowReturnCallback;
    }

    public void setMOnNoAllowReturnCallback(Function0<Boolean> callback) {
        mOnNoAllowReturnCallback = callback;
    }

    public String getMiddleText() {
        return binding.middleText.getText().toString();
    }

    public void setMiddleText(String text) {
        binding.middleText.setText(text);
    }

    public void setMiddleText(int resId) {
        binding.middleText.setText(resId);
    }

    public TextView getMiddleTextView() {
        return binding.middleText;
    }

    /**
     * Hides the back arrow without moving the title.
     */
    public void setLeftVisible(boolean visible) {
        binding.backLayer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public ImageView getRightIvIcon() {
        return binding.rightIcon;
    }

    public ImageView getRightIvIconView() {
        return binding.rightIcon;
    }

    public void setRightIvIconImageResource(int resId) {
        binding.rightIcon.setImageResource(resId);
        showRightIconOnce();
    }

    public void setRightIvIconVisibility(int visibility) {
        rightIconSetUp = true;
        binding.rightIcon.setVisibility(visibility);
    }

    public void setRightIvIconClick(View.OnClickListener listener) {
        binding.rightIcon.setOnClickListener(listener);
    }

    private void showRightIconOnce() {
        if (!rightIconSetUp) {
            rightIconSetUp = true;
            binding.rightIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also taken by the right area around the text, so a tap on a right icon that has no click of
     * its own reaches it.
     */
    public void setRightTextClick(View.OnClickListener listener) {
        binding.rightText.setOnClickListener(listener);
        binding.rightLayer.setOnClickListener(listener);
    }

    public void setTitleBarBg(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
