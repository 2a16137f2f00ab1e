// Stand-in for the dialog library's button callback.
package com.afollestad.materialdialogs;

public abstract class e {
    /** The negative button was pressed. */
    public void a(c_2 dialog) {
    }

    /** The positive button was pressed. */
    public void b(c_2 dialog) {
    }
}
