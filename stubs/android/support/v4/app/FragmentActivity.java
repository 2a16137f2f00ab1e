// Stand-in for the support library's fragment activity; the app uses the framework's fragments.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
