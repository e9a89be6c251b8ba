/*
 * Wraps its children in an inner host chosen by the nestedScrollingEnabled attribute, which
 * defaults to true: EnableNestedScrollableHost when set, otherwise DisableNestedScrollableHost.
 * The constructor adds that host as the only direct child, and addView reroutes every later child
 * into it, so its touch handling sits between this view and the content.
 */
package com.telmeno.suichebao.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmeno.suichebao.R;

public class NestedScrollableHost extends FrameLayout {

    public ViewGroup childHost;
    public boolean nestedScrollingEnabled;

    public NestedScrollableHost(@NonNull Context context) {
        this(context, null);
    }

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, new int[]{R.attr.nestedScrollingEnabled});
        nestedScrollingEnabled = arr.getBoolean(0, true);
        // childHost must be set before the addView below, which compares against it and forwards
        // anything else to it.
        childHost = nestedScrollingEnabled ? new EnableNestedScrollableHost(context) : new DisableNestedScrollableHost(context);
        addView(childHost, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        arr.recycle();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the inner host is attached here; inflated or code-added children go into childHost
        // with their index and layout params.
        if (child != childHost) {
            childHost.addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }
}
