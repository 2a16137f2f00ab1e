// Stand-in for the menu icon library's animation kind.
package com.balysv.materialmenu;

public enum c_2 {
    BURGER_ARROW
}
