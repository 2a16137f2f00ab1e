// Stand-in for the list view's vertical layout manager; the rows are laid out by RecyclerView.
package android.support.v7.widget;

public class LinearLayoutManager {
    RecyclerView list;

    public LinearLayoutManager() {
    }

    /** Throws IllegalStateException with the message while the list is in a layout pass. */
    public void a(String message) {
        if (list != null && list.inLayout) {
            throw new IllegalStateException(message);
        }
    }
}
