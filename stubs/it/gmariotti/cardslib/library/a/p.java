// Stand-in for the card library's card header; a subclass fills the header view in a(View).
package it.gmariotti.cardslib.library.a;

import android.content.Context;
import android.view.View;

public class p {
    public p(Context context) {
    }

    /** Fills the header view. */
    public void a(View view) {
    }
}
