package com.ralnelio.bluedoublecheck.util;

import android.content.res.TypedArray;
import android.graphics.Color;

public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Picks a colour of the array from the name, so a name always gets the same colour.
     */
    public static int pickColor(TypedArray colors, String name) {
        return colors.getColor(Math.floorMod(name.hashCode(), colors.length()), Color.GRAY);
    }
}
