/*
 * Checks that the splash screen animates its text and, on the main looper's clock, starts HomePage
 * and finishes exactly when 2200 ms have passed.
 */
package com.code.jupiter.learnphp;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void opensHomePageAfterItsDelayAndFinishes() {
        // Only create() runs, so the delay is counted from creation with nothing else advancing
        // the clock.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        View letsLearn = splash.findViewById(R.id.lets_learn);
        assertEquals(View.VISIBLE, letsLearn.getVisibility());
        assertNotNull(letsLearn.getAnimation());
        // At 2199 ms nothing has started; one more millisecond must start HomePage, so a changed
        // delay breaks this test.
        ShadowLooper.idleMainLooper(2199, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(HomePage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
