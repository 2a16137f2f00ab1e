// Stand-in for the pager library's transition effects; the stand-in pager doesn't animate.
package com.jfeinstein.jazzyviewpager;

public enum b_2 {
    Tablet
}
