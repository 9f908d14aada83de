/*
 * Walks each lesson list from its home card through a tap, the reader and back again, checking the
 * read mark, the stored flag and counter, the reader's page and the home bar; readFromHome holds
 * those steps and each list test only supplies its ids, section and one row. The static helpers
 * row, storage, stored and progress are shared with HomePageTest, and storage opens the same
 * preferences file the app uses, so values asserted here are the ones the screens read.
 */
package com.code.jupiter.learnphp;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three lists as a user reaches them from the home screen: a tap marks the row read, counts it
 * and opens the reader on the row's own page.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Test
    public void basicLessonIsMarkedCountedAndOpensItsPage() throws Exception {
        readFromHome(R.id.card_basic_tutorial, BasicTutorialList.class, 0, ReadBasicTutorial.class,
                R.id.web_basic_tutorial, "basic", R.id.progress_bar_basic_tutorial, "basic/basic1.html");
    }

    @Test
    public void advanceLessonIsMarkedCountedAndOpensItsPage() throws Exception {
        // Row 35 is expected to open advance36.html, one past its position, just as row 0 opens
        // basic1.html and row 20 opens program21.html.
        readFromHome(R.id.card_advance_tutorial, AdvanceTutorialList.class, 35, ReadAdvanceTutorial.class,
                R.id.web_advance_tutorial, "advance", R.id.progress_bar_advance_tutorial, "advance/advance36.html");
    }

    @Test
    public void programIsMarkedCountedAndOpensItsPage() throws Exception {
        readFromHome(R.id.card_php_programs, ProgramList.class, 20, ReadPRogram.class,
                R.id.web_program, "program", R.id.progress_bar_php_program, "program/program21.html");
    }

    @Test
    public void secondTapOnAReadLessonDoesNotCountAgain() {
        Activity list = Robolectric.buildActivity(BasicTutorialList.class).setup().get();
        // The same row tapped twice: the counter stays at 1, but both taps start the reader with
        // position 2.
        row(list, 2).performClick();
        row(list, 2).performClick();
        assertEquals(1, stored("basic_count"));
        assertEquals(2, shadowOf(list).getNextStartedActivity().getIntExtra("position", -1));
        assertEquals(2, shadowOf(list).getNextStartedActivity().getIntExtra("position", -1));
    }

    @Test
    public void withAdsOffBackAndUpStillCloseEachScreen() {
        // The flag is static, so it is restored in finally to keep later tests in the same run
        // seeing ads on.
        ConstantVar.IS_AD_SHOW = false;
        try {
            Intent open = new Intent().putExtra("title", "Lesson").putExtra("position", 0);
            for (Class<? extends AppCompatActivity> type : Arrays.<Class<? extends AppCompatActivity>>asList(
                    ReadBasicTutorial.class, ReadAdvanceTutorial.class, ReadPRogram.class,
                    InterviewQuestion.class, ProgrammingRoom.class)) {
                // A finished activity is not reused; each check builds a fresh screen from the
                // same intent, which carries a title and position.
                AppCompatActivity screen = Robolectric.buildActivity(type, open).setup().get();
                screen.onBackPressed();
                assertTrue(screen.isFinishing());
                screen = Robolectric.buildActivity(type, open).setup().get();
                screen.onSupportNavigateUp();
                assertTrue(screen.isFinishing());
            }
        } finally {
            ConstantVar.IS_AD_SHOW = true;
        }
    }

    private void readFromHome(int card, Class<? extends Activity> listType, int position,
                              Class<? extends AppCompatActivity> readerType, int web, String section,
                              int bar, String page) throws Exception {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.findViewById(card).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(listType.getName(), open.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(listType, open).setup().get();
        View row = row(list, position);
        String title = ((TextView) row.findViewById(R.id.lst_title)).getText().toString();
        // The assertions of 1 below rely on this row being unread and the counter absent when the
        // test starts.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.img_checked).getVisibility());

        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_checked).getVisibility());
        assertEquals(1, stored(section + "_count"));
        assertEquals(true, storage().read(4, section + "_list_" + position));
        Intent read = shadowOf(list).getNextStartedActivity();
        assertEquals(readerType.getName(), read.getComponent().getClassName());
        assertEquals(title, read.getStringExtra("title"));

        AppCompatActivity reader = Robolectric.buildActivity(readerType, read).setup().get();
        assertEquals("file:///android_asset/" + page, shadowOf((WebView) reader.findViewById(web)).getLastLoadedUrl());
        // The asset page must carry the row's title as its h2 heading; the \A delimiter makes
        // next() read the whole stream as one token.
        try (InputStream in = reader.getAssets().open(page)) {
            assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("<h2>" + title + "</h2>"));
        }
        reader.onSupportNavigateUp();
        assertTrue(reader.isFinishing());

        // Built with no intent, as if opened anew, so the mark can only come from storage.
        Activity again = Robolectric.buildActivity(listType).setup().get();
        assertEquals(View.VISIBLE, row(again, position).findViewById(R.id.img_checked).getVisibility());
        // A neighbouring row must stay unmarked: position 0 checks row 1, otherwise position - 1,
        // so 35 checks 34.
        assertEquals(View.INVISIBLE, row(again, position == 0 ? 1 : position - 1).findViewById(R.id.img_checked).getVisibility());
        HomePage back = Robolectric.buildActivity(HomePage.class).setup().get();
        assertEquals(1, progress((ProgressBar) back.findViewById(bar), 1));
    }

    /**
     * Scrolls the row into view and idles the looper so RecyclerView lays out and binds its
     * holder; if it is still not laid out, the lookup returns null and .itemView throws.
     */
    static View row(Activity list, int position) {
        RecyclerView rec = list.findViewById(R.id.rec_program);
        rec.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return rec.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Uses the same file name resource as the activities, so reads and writes here meet theirs.
     */
    static DataStorage storage() {
        return new DataStorage(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getString(R.string.filename));
    }

    static int stored(String key) {
        // The cast holds because type 1 returns a boxed int.
        return (Integer) storage().read(1, key);
    }

    /** HomePage fills its bars on a thread of its own: waits a little for the expected value. */
    static int progress(ProgressBar bar, int expected) throws InterruptedException {
        // At most 100 waits of 10 ms, about a second; the actual value is returned even if it
        // never matched, so the caller's assertion shows it.
        for (int i = 0; i < 100 && bar.getProgress() != expected; i++) {
            Thread.sleep(10);
        }
        return bar.getProgress();
    }
}
