// Part of the list view stand-in: tells the list showing an adapter that its data changed.
package android.support.v7.widget;

public class AdapterObserver {
    RecyclerView list;

    /** The adapter's data changed: the list rebuilds its rows. */
    public void a() {
        if (list != null) {
            list.fillRows();
        }
    }
}
