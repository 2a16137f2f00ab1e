package com.ralnelio.bluedoublecheck.util;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;

public final class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    /**
     * Keeps all five tutorial pages alive, so a page keeps its state while the others show.
     */
    public static void configure(JazzyViewPager pager) {
        pager.setOffscreenPageLimit(4);
    }
}
