package com.ralnelio.bluedoublecheck.ui.tutorial;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.h;
import android.view.ViewGroup;

final class TutorialPagerAdapter extends h {
    /** The number of pages in the tutorial */
    private int                pageCount = 5;
    /** The parent tutorial activity */
    final TutorialActivity activity;

    /**
     * Create a new tutorial pager adapter to contain the {@code pageCount} tutorial pages
     * @param tutorialActivity The parent tutorial activity
     * @param fm The fragment manager to handle the fragments for each tutorial page
     */
    public TutorialPagerAdapter(TutorialActivity tutorialActivity, FragmentManager fm) {
        super(fm);
        this.activity = tutorialActivity;
    }

    /** Creates the tutorial page fragment for the given position. */
    @Override
    public final Fragment a(int position) {
        // The position travels in the fragment arguments and selects the page layout in
        // onCreateView.
        return TutorialFragment.newInstance(position);
    }

    /**
     * Instantiates the page at the given position and records it in the pager's page map.
     * @param container The {@code ViewGroup} containing the current card
     * @param position The index of the fragment being manipulated
     * @return the object which represents the page
     */
    @Override
    public final Object a(ViewGroup container, int position) {
        // activity.pager is assigned in onCreate before setAdapter, so it is not null when pages
        // are instantiated here.
        Object instance = super.a(container, position);
        activity.pager.c.put(position, instance);
        return instance;
    }

    /** Returns the number of pages. */
    @Override
    public final int c() {
        return pageCount;
    }
}
