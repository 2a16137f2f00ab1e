/*
 * Starts the app's launcher activity under Robolectric and checks that it is the tutorial showing
 * its first page's title. It also prints the visible texts and saves a screenshot.
 */
package com.ralnelio.bluedoublecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralnelio.bluedoublecheck.ui.tutorial.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Starts the app as the system does, from its launcher intent; prints the texts on screen and
 * saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherShowsTheTutorialsFirstPage() throws Exception {
        // Resolves the manifest's launcher activity for the package, as the home screen would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralnelio.bluedoublecheck");
        // setup takes the activity through create, start, resume and visible, and idling the main
        // looper then runs any work it posted.
        Activity activity = Robolectric.buildActivity(TutorialActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        List<String> texts = TestSupport.texts(root);
        System.out.println("Texts on screen: " + texts);

        TestSupport.screenshot(activity, "screenshot.png");

        // Checks the launcher entry itself, because buildActivity starts TutorialActivity whatever
        // component the intent names.
        assertEquals(TutorialActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(texts.contains(activity.getString(R.string.tutorial_page_1_title)));
    }
}
