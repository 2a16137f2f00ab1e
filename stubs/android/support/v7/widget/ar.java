// Stand-in for the list view's adapter.
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class ar {
    public final AdapterObserver a = new AdapterObserver();

    /** The number of rows. */
    public abstract int a();

    /** Creates the holder of one row. */
    public abstract bm a(ViewGroup parent);

    /** Binds the row at the position to the holder. */
    public abstract void a(bm holder, int position);
}
