// Stand-in for the menu icon library's stroke choice.
package com.balysv.materialmenu;

public enum f {
    THIN
}
