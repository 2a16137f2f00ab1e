// Stand-in for the support library's drawable lookup.
package android.support.v4.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {
    /** The context's drawable with that id; null for id 0. */
    public static Drawable a(Context context, int id) {
        return id == 0 ? null : context.getDrawable(id);
    }
}
