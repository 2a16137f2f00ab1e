/*
 * Base activity for screens with a back arrow: both the system back key and the home button leave
 * the screen with the slide-back animation.
 */
package com.ralnelio.bluedoublecheck.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.ralnelio.bluedoublecheck.R;
import com.balysv.materialmenu.d;
import com.balysv.materialmenu.f;
import com.balysv.materialmenu.g;

public abstract class BackArrowActivity extends AnalyticsActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set right after leaving so the slide-back animation replaces the default transition.
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes the screen with finish rather than navigating up, so it returns to
            // whatever activity lies beneath.
            finish();
            overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        g menuIcon = new g(this, f.THIN);
        menuIcon.a(d.ARROW);
    }
}
