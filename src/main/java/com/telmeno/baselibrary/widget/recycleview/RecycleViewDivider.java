/*
 * Reserves and paints a gap of dividerSize pixels after each RecyclerView item. getItemOffsets
 * puts the gap below items when orientation equals LinearLayoutManager.VERTICAL and to their right
 * otherwise. onDraw makes the same test to choose drawHorizontal (strips below) or drawVertical
 * (strips to the right). Those methods paint the divider drawable, then the paint, or both, over
 * each attached child. All fields are public and set by the caller, and with dividerSize 0 no
 * space is reserved.
 */
package com.telmeno.baselibrary.widget.recycleview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    public Paint dividerPaint;
    public int orientation;
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public int dividerSize;
    public Drawable divider;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom inset is set, so the last item also gets a trailing gap.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * Paints a strip dividerSize wide that starts just past each child's right margin and spans
     * the parent's height inside its top and bottom padding. For example, a child whose right edge
     * plus margin is 300, with dividerSize 2, gets a strip from x = 300 to 302.
     */
    public final void drawVertical(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int Left = child.getRight() + layoutParams.rightMargin;
            int Right = Left + dividerSize;
            if(divider!=null){
                divider.setBounds(Left, top, Right, bottom);
                divider.draw(canvas);
            }
            if(dividerPaint!=null){
                canvas.drawRect(Left, top, Right, bottom, dividerPaint);
            }

        }
    }

    /**
     * Mirrors drawVertical: it paints a strip dividerSize tall just below each child's bottom
     * margin, across the parent's width inside the left and right padding.
     */
    public final void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerSize;
            if(divider!=null){
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if(dividerPaint!=null){
                canvas.drawRect(left, top, right, bottom,dividerPaint);
            }

        }
    }
}
