// Stand-in for the list view's view holder: keeps one row's view.
package android.support.v7.widget;

import android.view.View;

public abstract class bm {
    public final View itemView;

    public bm(View itemView) {
        this.itemView = itemView;
    }
}
