// Stand-in for the support library's drawer toggle: keeps the action bar's home button in step
// with the drawer.
package android.support.v4.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.p;
import android.view.View;

public class a_2 implements p {
    public final Activity a;
    public final DrawerLayout b;
    /** Whether the drawer indicator shows. */
    public boolean c = true;
    /** Whether a custom up indicator was set. */
    public boolean d;
    /** The up indicator, shown while the drawer indicator is off. */
    public Drawable e;
    /** The drawer indicator, from the drawable id g (none for 0). */
    public Drawable f;
    public int g;

    public a_2(Activity activity, DrawerLayout drawerLayout) {
        this.a = activity;
        this.b = drawerLayout;
        this.e = b();
    }

    /** Sets the action bar's home button for the drawer's state. */
    public void a() {
        ActionBar bar = a.getActionBar();
        if (bar == null) {
            return;
        }
        bar.setDisplayHomeAsUpEnabled(true);
        Drawable indicator = c ? f : e;
        if (indicator != null) {
            bar.setHomeAsUpIndicator(indicator);
        }
    }

    /** The theme's up indicator. */
    public Drawable b() {
        ActionBar bar = a.getActionBar();
        Context themed = bar != null ? bar.getThemedContext() : a;
        TypedArray attrs = themed.obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
        Drawable indicator = attrs.getDrawable(0);
        attrs.recycle();
        return indicator;
    }

    @Override
    public void a(View drawerView) {
        a();
    }

    @Override
    public void b(View drawerView) {
        a();
    }

    @Override
    public void a(float offset) {
    }
}
