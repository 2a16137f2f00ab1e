// Stand-in for the support library's fragment pager adapter: each page is a framework fragment
// added to the pager.
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.view.ar;
import android.view.View;
import android.view.ViewGroup;

public abstract class h extends ar {
    private final FragmentManager manager;

    public h(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment of the page at the position. */
    public abstract Fragment a(int position);

    @Override
    public Object a(ViewGroup container, int position) {
        // A fragment restored by the manager after a restart is reused rather than added twice.
        String tag = "page:" + container.getId() + ":" + position;
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = a(position);
            manager.beginTransaction().add(container.getId(), fragment, tag).commitNow();
        }
        return fragment;
    }

    @Override
    public boolean a(View view, Object page) {
        return ((Fragment) page).getView() == view;
    }
}
