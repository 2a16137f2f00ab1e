// Stand-in for the list view's item animator; the stand-in list doesn't animate.
package android.support.v7.widget;

public class w {
}
