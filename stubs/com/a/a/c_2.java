// Stand-in for the letter-avatar library's builder.
package com.a.a;

public class c_2 {
    c_2() {
    }

    /** A round drawable of the given colour with the text centred in white. */
    public a_2 a(String text, int color) {
        return new a_2(text, color);
    }
}
