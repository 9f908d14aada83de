/*
 * Prints the launcher screen and the screen it opens as indented lines of visible text, following
 * the app's own start: the launch intent from the package manager, then whatever the splash asks
 * to start once its delay has passed. show builds each activity from its intent and prints any
 * dialog still showing, and print walks the view tree.
 */
package com.code.jupiter.learnphp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test (the normal test run skips it): under Robolectric it starts the launcher
 * activity, lets the splash's delay pass, starts what the splash asked for and prints each screen.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = show(launch);
        // 2200 ms is the splash delay SplashScreenTest pins down; with less, no activity has been
        // started and show would fail on a null intent.
        ShadowLooper.idleMainLooper(2200, TimeUnit.MILLISECONDS);
        show(shadowOf(screen).getNextStartedActivity());
    }

    private Activity show(Intent intent) throws ClassNotFoundException {
        // The intent names its activity only by class name, so the class is loaded by reflection.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        // The latest dialog may come from an earlier screen; only one still showing is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
        return screen;
    }

    private void print(View view) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
