// Stand-in for the dialog library's dialog: a framework AlertDialog built by d.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

public class c_2 extends AlertDialog {
    c_2(Context context) {
        super(context);
    }
}
