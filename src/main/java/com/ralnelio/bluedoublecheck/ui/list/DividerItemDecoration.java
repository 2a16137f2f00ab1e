/*
 * Draws the theme's list divider drawable at each visible child of a RecyclerView and reserves a
 * gap of the divider's size beside each child. The drawable is read once, in the constructor. The
 * constructor sets orientation to 1, which selects the branches that draw below children and inset
 * their bottoms.
 */
package com.ralnelio.bluedoublecheck.ui.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ax;
import android.support.v7.widget.ba;
import android.view.View;

final class DividerItemDecoration extends ax {
    /**
     * Resolved against the given context's theme, so the divider is whatever listDivider that
     * theme sets.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;
    private int orientation;

    public DividerItemDecoration(Context context) {
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        this.divider = styledAttributes.getDrawable(0);
        // A TypedArray must be recycled after use. The drawable has already been taken out of it.
        styledAttributes.recycle();
        this.orientation = 1;
    }

    @Override
    public final void a(Canvas c, RecyclerView parent) {
        if (this.orientation == 1) {
            int top;
            int bottom;
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = parent.getChildAt(i);
                ba params = (ba) child.getLayoutParams();
                // Each divider starts below the child's bottom margin and spans the padded width.
                // Example: a child with bottom 200 and bottomMargin 4, with a divider 2 high, gets
                // bounds from top 204 to bottom 206.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + this.divider.getIntrinsicHeight();
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(c);
            }
        } else {
            int left;
            int right;
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = parent.getChildAt(i);
                ba params = (ba) child.getLayoutParams();
                left = child.getRight() + params.rightMargin;
                right = left + this.divider.getIntrinsicHeight();
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(c);
            }
        }
    }

    @Override
    public final void a(Rect outRect) {
        if (this.orientation == 1) {
            // The bottom inset equals the divider height, which leaves room for the strip drawn
            // below each child.
            outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
        }
    }
}
