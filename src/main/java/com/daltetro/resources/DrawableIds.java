package com.daltetro.resources;

/**
 * Drawables of the app that hosts the shared screens.
 */
public final class DrawableIds {

    public static final int ic_launcher = com.ralnelio.bluedoublecheck.R.drawable.ic_launcher;
}
