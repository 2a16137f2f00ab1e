// Stand-in for the dialog library's theme choice; the dialog takes the context's own theme.
package com.afollestad.materialdialogs;

public enum q {
    a
}
