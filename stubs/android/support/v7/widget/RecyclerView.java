// Stand-in for the support library's list view: one row view per adapter item, stacked
// vertically with the decorations' room below each, scrolled by dragging.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    /** The layout manager, null until set. */
    public LinearLayoutManager f;
    /** The item decorations. */
    public final ArrayList<ax> g = new ArrayList<ax>();

    boolean inLayout;
    private ar adapter;
    private int contentHeight;
    private float lastY;
    private final int touchSlop;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The flag is ignored in this stub; RecyclerView uses it to skip measuring itself again when
     * the adapter's contents change.
     */
    public void setHasFixedSize(boolean fixedSize) {
    }

    /**
     * The animator is dropped here, so row changes are never animated, unlike RecyclerView, which
     * animates them with its item animator.
     */
    public void setItemAnimator(w animator) {
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        f = layoutManager;
        layoutManager.list = this;
        requestLayout();
    }

    public void setAdapter(ar newAdapter) {
        if (adapter != null) {
            adapter.a.list = null;
        }
        adapter = newAdapter;
        adapter.a.list = this;
        fillRows();
    }

    /** The decorations' room changed. */
    public void h() {
        requestLayout();
    }

    /** Replaces the rows with one freshly bound row per adapter item. */
    void fillRows() {
        // Every row is created and kept at once here; RecyclerView creates views only for the rows
        // on screen and recycles them while scrolling.
        removeAllViews();
        for (int i = 0; i < adapter.a(); i++) {
            bm holder = adapter.a(this);
            adapter.a(holder, i);
            addView(holder.itemView);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int rowsSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        Rect offsets = new Rect();
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ba params = (ba) child.getLayoutParams();
            params.decorInsets.setEmpty();
            for (ax decoration : g) {
                decoration.a(offsets);
                params.decorInsets.left += offsets.left;
                params.decorInsets.top += offsets.top;
                params.decorInsets.right += offsets.right;
                params.decorInsets.bottom += offsets.bottom;
            }
            int usedWidth = params.decorInsets.left + params.decorInsets.right;
            measureChildWithMargins(child, childWidthSpec, usedWidth, rowsSpec, 0);
            height += child.getMeasuredHeight() + params.topMargin + params.bottomMargin
                    + params.decorInsets.top + params.decorInsets.bottom;
        }
        contentHeight = height;
        setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        inLayout = true;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ba params = (ba) child.getLayoutParams();
            int left = getPaddingLeft() + params.leftMargin + params.decorInsets.left;
            y += params.topMargin + params.decorInsets.top;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + params.bottomMargin + params.decorInsets.bottom;
        }
        scrollTo(0, getScrollY());
        inLayout = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ax decoration : g) {
            decoration.a(canvas, this);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - lastY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollBy(0, Math.round(lastY - event.getY()));
        }
        lastY = event.getY();
        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof ba;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ba(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ba(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof MarginLayoutParams ? new ba((MarginLayoutParams) params) : new ba(params);
    }
}
