package com.removebg.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The app starts at its launcher (the splash), runs the splash flow and reaches Home with its layout. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void startsAtSplashAndReachesHome() {
        Activity reached = AppLauncher.launch(Duration.ofSeconds(15));
        assertEquals("ixvelio.app.remove.screen.home.HomeActivity", reached.getClass().getName());
        assertTrue(AppLauncher.visibleTexts(reached).contains(reached.getString(R.string.home_add_photo)));
    }
}
