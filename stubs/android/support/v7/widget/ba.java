// Stand-in for the list view's row layout params.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ba extends ViewGroup.MarginLayoutParams {
    /** The room the decorations take around this row, worked out when the list measures. */
    final Rect decorInsets = new Rect();

    public ba(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ba(int width, int height) {
        super(width, height);
    }

    public ba(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public ba(ViewGroup.LayoutParams source) {
        super(source);
    }
}
