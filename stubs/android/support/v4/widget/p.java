// Stand-in for the drawer layout's listener.
package android.support.v4.widget;

import android.view.View;

public interface p {
    /** The drawer opened. */
    void a(View drawerView);

    /** The drawer closed. */
    void b(View drawerView);

    /** The drawer's slide offset: 1 open, 0 closed. */
    void a(float offset);
}
