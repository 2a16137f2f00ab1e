// Stand-in for the support library's pager adapter.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class ar {
    /** Creates the page at the position inside the container and returns its page object. */
    public abstract Object a(ViewGroup container, int position);

    /** Whether the view shows the page object. */
    public abstract boolean a(View view, Object page);

    /** The number of pages. */
    public abstract int c();
}
