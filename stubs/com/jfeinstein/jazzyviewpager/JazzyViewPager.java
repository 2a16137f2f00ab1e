// Stand-in for the pager library's view pager: shows the current page only, and keeps the pages
// within the offscreen limit created. It doesn't swipe or animate.
package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.ar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class JazzyViewPager extends FrameLayout {
    /** Position to page object; the app's adapter records each page it creates. */
    public final Map<Integer, Object> c = new HashMap<Integer, Object>();

    private ar adapter;
    private int currentItem;
    private int offscreenPageLimit = 1;

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ar pagerAdapter) {
        adapter = pagerAdapter;
        populate();
    }

    public void setPagingEnabled(boolean enabled) {
    }

    public void setTransitionEffect(b_2 effect) {
    }

    public void setPageMargin(int margin) {
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    /** Shows the page at the position. */
    public void setCurrentItem(int item) {
        currentItem = item;
        populate();
    }

    /** Creates the missing pages around the current one and shows the current one. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int last = Math.min(adapter.c() - 1, currentItem + offscreenPageLimit);
        for (int i = Math.max(0, currentItem - offscreenPageLimit); i <= last; i++) {
            if (!c.containsKey(i)) {
                c.put(i, adapter.a(this, i));
            }
        }
        showCurrent();
    }

    private void showCurrent() {
        Object page = c.get(currentItem);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(page != null && adapter.a(child, page) ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        // Page views come when the fragment manager creates them, which may be after populate.
        super.onViewAdded(child);
        if (adapter != null) {
            showCurrent();
        }
    }
}
