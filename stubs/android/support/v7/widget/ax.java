// Stand-in for the list view's item decoration.
package android.support.v7.widget;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class ax {
    /** Draws the decoration over the list's canvas. */
    public void a(Canvas canvas, RecyclerView parent) {
    }

    /** Sets the room the decoration takes around each row. */
    public void a(Rect outRect) {
        outRect.set(0, 0, 0, 0);
    }
}
