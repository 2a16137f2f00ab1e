// Stand-in for the support library's drawer layout: a child laid out with a start or left
// gravity is the drawer, hidden while closed and shown over the content while open.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private p listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the drawer is open. */
    public static boolean g(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    /** Whether the drawer shows at all. */
    public static boolean h(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    /** A name for a gravity, for messages. */
    public static String b(int gravity) {
        if ((gravity & Gravity.START) == Gravity.START) return "START";
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) return "LEFT";
        return Integer.toHexString(gravity);
    }

    public void setDrawerListener(p drawerListener) {
        listener = drawerListener;
    }

    /** The drawer child with that gravity, or null. */
    public View a(int gravity) {
        int wanted = horizontalGravity(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childGravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (childGravity != LayoutParams.UNSPECIFIED_GRAVITY && horizontalGravity(childGravity) == wanted) {
                return child;
            }
        }
        return null;
    }

    /** Opens the drawer. */
    public void e(View drawer) {
        if (g(drawer)) return;
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        if (listener != null) {
            listener.a(1f);
            listener.a(drawer);
        }
    }

    /** Closes the drawer. */
    public void f(View drawer) {
        if (!g(drawer)) return;
        drawer.setVisibility(GONE);
        if (listener != null) {
            listener.a(0f);
            listener.b(drawer);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == a(Gravity.START)) {
            child.setVisibility(GONE);
            child.setElevation(16 * getResources().getDisplayMetrics().density);
            if (child.getBackground() == null) {
                TypedArray colors = getContext().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
                child.setBackgroundColor(colors.getColor(0, Color.WHITE));
                colors.recycle();
            }
        }
    }

    private int horizontalGravity(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }
}
