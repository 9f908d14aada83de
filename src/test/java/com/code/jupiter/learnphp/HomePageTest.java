/*
 * Drives the home screen under Robolectric and checks what a user sees and what is stored: the
 * privacy dialog, the four progress bars fed from stored counters, the cards that open the
 * interview questions and the programming room, back handling with its rating prompt, and the
 * drawer items that start links. Helpers from ListsTest read and write the same preferences file
 * the app uses, so counters written before a start appear on screen and those written by taps can
 * be asserted.
 */
package com.code.jupiter.learnphp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * Intent data expected from both the rating prompt's positive button and the reviews drawer
     * item.
     */
    private static final String STORE = "market://details?id=com.code.jupiter.learnphp";

    /**
     * setup() takes the activity through create, start and resume, so dialogs shown at startup
     * already exist when this returns.
     */
    private HomePage start() {
        return Robolectric.buildActivity(HomePage.class).setup().get();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    /**
     * Idling the main looper afterwards runs the work the click posts, such as the dismissal,
     * before the test looks at storage or started intents.
     */
    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void privacyShowsUntilAcceptedAndAgainFromTheDrawer() {
        HomePage home = start();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertEquals("Privacy Policy", title(privacy));
        WebView page = (WebView) ((ViewGroup) privacy.findViewById(R.id.custom)).getChildAt(0);
        assertEquals("file:///android_asset/privacy_term/privacy_policy.html", shadowOf(page).getLastLoadedUrl());

        // Accepting stores show_privacy as 1; the next start then shows no new dialog, which the
        // identity check on the latest dialog proves.
        press(privacy, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, ListsTest.stored("show_privacy"));
        start();
        assertSame(privacy, ShadowDialog.getLatestDialog());

        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.privacy, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Privacy Policy", title(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void barsShowTheStoredCountersEachTimeHomeShows() throws Exception {
        DataStorage storage = ListsTest.storage();
        // Counters are written before the activity starts, so the bars must take them from storage
        // while starting.
        storage.write("basic_count", 5);
        storage.write("advance_count", 7);
        storage.write("program_count", 9);
        storage.write("interview_count", 1);
        ActivityController<HomePage> controller = Robolectric.buildActivity(HomePage.class).setup();
        HomePage home = controller.get();
        int[] bars = {R.id.progress_bar_basic_tutorial, R.id.progress_bar_advance_tutorial,
                R.id.progress_bar_php_program, R.id.progress_bar_interview_question};
        int[] shown = new int[4];
        int[] max = new int[4];
        int[] expected = {5, 7, 9, 1};
        for (int i = 0; i < 4; i++) {
            ProgressBar bar = home.findViewById(bars[i]);
            // The bars are filled off the main thread, so progress() polls until the expected
            // value appears or its wait runs out.
            shown[i] = ListsTest.progress(bar, expected[i]);
            max[i] = bar.getMax();
        }
        assertArrayEquals(expected, shown);
        assertArrayEquals(new int[]{32, 36, 33, 1}, max);

        storage.write("basic_count", 6);
        // Stopping and restarting without recreating shows the bars are refreshed on each return
        // to the screen, not only on create: basic moves from 5 to 6.
        controller.pause().stop().restart().start();
        assertEquals(6, ListsTest.progress((ProgressBar) home.findViewById(bars[0]), 6));
    }

    @Test
    public void interviewCardStoresItsCountAndOpensTheQuestions() {
        HomePage home = start();
        // The card itself stores interview_count, here from absent to 1, before the questions
        // screen starts.
        home.findViewById(R.id.card_interview_question).performClick();
        assertEquals(1, ListsTest.stored("interview_count"));
        Intent open = shadowOf(home).getNextStartedActivity();
        InterviewQuestion questions = Robolectric.buildActivity(InterviewQuestion.class, open).setup().get();
        WebView page = questions.findViewById(R.id.web_interview_question);
        assertEquals("file:///android_asset/interview1.html", shadowOf(page).getLastLoadedUrl());
        questions.onSupportNavigateUp();
        assertTrue(questions.isFinishing());
    }

    /** A null mobile state stands for a device with no mobile radio. */
    private void network(HomePage home, NetworkInfo.State mobile, NetworkInfo.State wifi) {
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null state no mobile info is registered at all, unlike a disconnected one; wifi
        // is always registered, with the given state.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile == null ? null : ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true, mobile));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, wifi));
    }

    @Test
    public void programmingRoomOpensWhenConnected() {
        HomePage home = start();
        // Wifi connected alone is enough for the room to open.
        network(home, NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED);
        home.findViewById(R.id.card_programming_room).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        ProgrammingRoom room = Robolectric.buildActivity(ProgrammingRoom.class, open).setup().get();
        WebView page = room.findViewById(R.id.web_programming_room);
        assertEquals("https://rextester.com/l/php_online_compiler", shadowOf(page).getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        // A progress dialog is expected to be showing while the page loads.
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());

        // Calling the room's web client by hand checks that a load error is reported as a toast
        // with its description and that finishing the page dismisses the loading dialog.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "Page not found", "https://rextester.com");
        assertEquals("Page not found", ShadowToast.getTextOfLatestToast());
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://rextester.com");
        assertFalse(loading.isShowing());
        // Ads are on here, yet back still finishes the room.
        room.onBackPressed();
        assertTrue(room.isFinishing());
    }

    @Test
    public void programmingRoomAsksForANetworkWhenNoneIsConnected() {
        HomePage home = start();
        network(home, NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        home.findViewById(R.id.card_programming_room).performClick();
        // No activity starts when neither network is connected; a dialog titled after the room
        // appears instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Programming Room", title(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void programmingRoomGoesByWifiOnADeviceWithNoMobileRadio() {
        HomePage home = start();
        // Without mobile info only wifi decides: connected opens the room, disconnected brings up
        // the same dialog as the test above.
        network(home, null, NetworkInfo.State.CONNECTED);
        home.findViewById(R.id.card_programming_room).performClick();
        assertEquals(ProgrammingRoom.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        network(home, null, NetworkInfo.State.DISCONNECTED);
        home.findViewById(R.id.card_programming_room).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Programming Room", title(ShadowDialog.getLatestDialog()));
    }

    /** DrawerLayout slides only while it is drawn: lets the slide end as a frame would. */
    private static void settle(DrawerLayout drawer) {
        // Advancing the clock a second lets the slide's time pass, computeScroll then steps the
        // drawer as a draw would, and the final idle runs what that step posts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backClosesAnOpenDrawerOnly() {
        HomePage home = start();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opening without animation puts the drawer fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        Dialog latest = ShadowDialog.getLatestDialog();
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        // No new dialog means no rating prompt was shown for this back press.
        assertSame(latest, ShadowDialog.getLatestDialog());
    }

    @Test
    public void everyFourthBackAsksForARating() {
        HomePage home = start();
        // With "show" absent the counter reads 0, and this first back shows the rating prompt
        // instead of leaving.
        home.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertEquals("Learn PHP", title(rating));
        press(rating, DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE, shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals(1, ListsTest.stored("show"));
        assertFalse(home.isFinishing());

        // A counter of 4 prompts again; the negative button still adds 1, giving 5, and starts
        // nothing.
        ListsTest.storage().write("show", 4);
        home.onBackPressed();
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(5, ListsTest.stored("show"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backLeavesWithoutARatingOtherwise() {
        HomePage home = start();
        // At 1 the back press leaves at once, shows no dialog and still adds 1 to the counter.
        ListsTest.storage().write("show", 1);
        Dialog latest = ShadowDialog.getLatestDialog();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertSame(latest, ShadowDialog.getLatestDialog());
        assertEquals(2, ListsTest.stored("show"));
    }

    /**
     * Opens the drawer, triggers one menu item, lets the drawer settle and requires it closed,
     * then returns the intent that item started, or null if none.
     */
    private Intent select(HomePage home, int item) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerItemsStartTheirLinksAndCloseTheDrawer() {
        HomePage home = start();
        assertEquals(STORE, select(home, R.id.reviews).getDataString());
        // Share and mail arrive wrapped in a chooser, so the real intent is read from
        // EXTRA_INTENT.
        Intent share = select(home, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.code.jupiter.learnphp"));
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
                select(home, R.id.more_apps).getDataString());
        Intent mail = select(home, R.id.mail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support@studio.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("https://www.instagram.com/examplestudio/", select(home, R.id.insta).getDataString());

        // The pro item starts nothing by itself; it shows a dialog whose positive button opens the
        // pro app's store page.
        assertNull(select(home, R.id.get_pro));
        Dialog pro = ShadowDialog.getLatestDialog();
        assertEquals("GET PRO", title(pro));
        press(pro, DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.studio.php_pro",
                shadowOf(home).getNextStartedActivity().getDataString());
    }
}
