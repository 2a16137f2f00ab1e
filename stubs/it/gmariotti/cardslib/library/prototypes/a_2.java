// Stand-in for the card library's list card: a header and one item view per item, shown by
// view.CardViewNative.
package it.gmariotti.cardslib.library.prototypes;

import android.content.Context;
import android.view.View;

import it.gmariotti.cardslib.library.a.b_2;
import it.gmariotti.cardslib.library.a.p;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 extends b_2 {
    protected final Context z;
    /** Set by A(); read by CardViewNative. */
    public p header;
    public List items = new ArrayList();

    public a_2(Context context) {
        this.z = context;
    }

    /** The layout of one item. */
    public abstract int a();

    /** Fills the inflated layout of one item. */
    public abstract View a(d item, View view);

    protected abstract p b();

    protected abstract List c();

    /** Builds the header and the items. */
    public void A() {
        header = b();
        items = c();
    }
}
