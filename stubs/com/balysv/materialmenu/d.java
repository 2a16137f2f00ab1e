// Stand-in for the menu icon library's icon state.
package com.balysv.materialmenu;

public enum d {
    ARROW
}
