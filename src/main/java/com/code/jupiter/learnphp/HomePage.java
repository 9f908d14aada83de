/*
 * Runs the app's home screen: a navigation drawer, five cards that open the study and practice
 * screens, and four progress bars filled from counters kept in DataStorage. onCreate must bind the
 * views and create storage in memoryAllocation before anything else, because the privacy check,
 * the drawer toggle, the card listeners and the progress bars all use those fields. The counters
 * are read again in onStart, so counts raised by other screens show when the user comes back. The
 * back button and the drawer menu share storage keys with a privacy prompt and with a rating
 * prompt that appears whenever the stored back-press count is a multiple of four.
 */
package com.code.jupiter.learnphp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Acts as its own drawer item listener, registered on the NavigationView in onCreate.
 */
public class HomePage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    CardView card_php_programs;
    CardView card_basic_tutorial;
    CardView card_advance_tutorial;
    CardView card_interview_question;
    CardView card_programming_room;
    DrawerLayout drawer;
    /**
     * Holds the activity itself, used as the Context for dialogs, intents, the card listener and
     * DataStorage.
     */
    Context ctx = this;
    ProgressBar progress_bar_basic_tutorial;
    ProgressBar progress_bar_advance_tutorial;
    ProgressBar progress_bar_php_program;
    ProgressBar progress_bar_interview_question;
    /**
     * Working copy of the stored "show" counter, read again on each back press and written back
     * raised by one whenever the user leaves or answers the rating prompt.
     */
    int show;
    /**
     * Created in memoryAllocation; every read here parses the text of the returned value, so a
     * non-numeric stored value throws NumberFormatException.
     */
    DataStorage storage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must come before showPrivacy and the drawer toggle, because it assigns storage and
        // drawer, which those steps use.
        memoryAllocation();
        showPrivacy();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        setEvents();

        // onStart also calls this right after onCreate, so on a fresh launch the counters are read
        // twice.
        setProgressBar();

    }

    /**
     * Shows the bundled privacy policy only while the stored flag is 0. Only the Accept button
     * writes 1, so closing the dialog any other way leaves 0 and the policy appears again on the
     * next onCreate. Any other stored value skips the dialog.
     */
    private void showPrivacy() {
        int flag = Integer.parseInt(storage.read(1, "show_privacy").toString());
        if (flag == 0) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Privacy Policy");
            WebView webView = new WebView(this);
            webView.loadUrl("file:///android_asset/privacy_term/privacy_policy.html");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loads followed links in this same view and returns true, so navigation stays
                    // inside the dialog instead of going to another app.
                    view.loadUrl(url);
                    return true;
                }
            });
            dialog.setView(webView);
            dialog.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    storage.write("show_privacy", 1);
                }
            });
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to this screen, so progress written by the list and interview
        // screens under the same counter keys shows without recreating the activity.
        setProgressBar();
    }

    /**
     * Reads the four counters on a new thread at each call and sets each bar's progress straight
     * to its stored count, with no scaling.
     */
    private void setProgressBar() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int basic_count = Integer.parseInt(storage.read(1, "basic_count").toString());
                int advance_count = Integer.parseInt(storage.read(1, "advance_count").toString());
                int program_count = Integer.parseInt(storage.read(1, "program_count").toString());
                int interview_count = Integer.parseInt(storage.read(1, "interview_count").toString());

                progress_bar_basic_tutorial.setProgress(basic_count);
                progress_bar_advance_tutorial.setProgress(advance_count);
                progress_bar_php_program.setProgress(program_count);
                progress_bar_interview_question.setProgress(interview_count);

            }
        });
        thread.start();
    }

    private void setEvents() {

        // One MyClick instance serves all five cards and tells them apart by view id.
        MyClick cardClick = new MyClick();
        card_basic_tutorial.setOnClickListener(cardClick);
        card_advance_tutorial.setOnClickListener(cardClick);
        card_interview_question.setOnClickListener(cardClick);
        card_programming_room.setOnClickListener(cardClick);
        card_php_programs.setOnClickListener(cardClick);

    }

    private void memoryAllocation() {
        drawer = findViewById(R.id.drawer_layout);
        card_php_programs = findViewById(R.id.card_php_programs);
        card_basic_tutorial = findViewById(R.id.card_basic_tutorial);
        card_advance_tutorial = findViewById(R.id.card_advance_tutorial);
        card_interview_question = findViewById(R.id.card_interview_question);
        card_programming_room = findViewById(R.id.card_programming_room);
        progress_bar_basic_tutorial = findViewById(R.id.progress_bar_basic_tutorial);
        progress_bar_advance_tutorial = findViewById(R.id.progress_bar_advance_tutorial);
        progress_bar_php_program = findViewById(R.id.progress_bar_php_program);
        progress_bar_interview_question = findViewById(R.id.progress_bar_interview_question);
        // ProgramAdapter and ProgramList open DataStorage with the same file-name resource, so all
        // of them read and write one shared set of keys.
        storage = new DataStorage(ctx, getResources().getString(R.string.filename));
    }

    /**
     * An open drawer is closed and nothing else happens. Otherwise the stored count decides: a
     * multiple of four shows the rating prompt instead of leaving, and any other value is raised
     * by one before the activity goes back. Example: show 4 prompts, LATER writes 5, the next
     * press writes 6 and leaves, and so on until 8 prompts again.
     */
    @Override
    public void onBackPressed() {

        show = Integer.parseInt(storage.read(1, "show").toString());
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (show % 4 == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.CustomDialogTheme);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setIcon(R.mipmap.logo);
                builder.setMessage(getResources().getString(R.string.rating_review));
                builder.setPositiveButton("RATE!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Both buttons move the count past the multiple of four, so the next back
                        // press leaves; dismissing the dialog without a button leaves the count
                        // unchanged, so the prompt returns on the next press.
                        show++;
                        storage.write("show", show);
                        // The market scheme asks an installed store app to open this package's own
                        // listing.
                        Intent reviewIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(reviewIntent);

                    }
                });
                builder.setNegativeButton("LATER", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        show++;
                        storage.write("show", show);
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                show++;
                storage.write("show", show);
                // Only this branch lets the activity go back; the prompt branch keeps the user on
                // this screen.
                super.onBackPressed();
            }
        }
    }

    /**
     * Handles the tapped drawer entry, then closes the drawer and returns true for every item,
     * including ids the switch does not list, so the tapped item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.reviews: {
                Intent reviewIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName()));
                startActivity(reviewIntent);
                break;
            }
            case R.id.share: {
                // Builds plain text holding a store link made from this package name plus the
                // share_text resource, and lets the user pick the receiving app through a chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out this app to learn PHP :\n\n " +
                        " https://play.google.com/store/apps/details?id="
                        + getPackageName() + " " + getResources().getString(R.string.share_text));
                startActivity(Intent.createChooser(shareIntent, "Share Text"));
                break;
            }
            case R.id.privacy: {


                // Shows the same policy dialog as showPrivacy but whatever the stored flag is;
                // Accept writes the same flag, so accepting here also stops the launch prompt.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Privacy Policy");
                WebView webView = new WebView(this);
                webView.loadUrl("file:///android_asset/privacy_term/privacy_policy.html");
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                dialog.setView(webView);
                dialog.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        storage.write("show_privacy", 1);
                    }
                });
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();


                break;
            }
            case R.id.more_apps: {
                Intent moreapps = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                startActivity(moreapps);
                break;
            }
            case R.id.mail: {
                // Passes the recipient inside a String array, the form EXTRA_EMAIL expects, and
                // opens a chooser with an empty title.
                Intent mail = new Intent(Intent.ACTION_SEND);
                mail.setType("plain/text");
                String[] recipients = {"support@studio.example"};
                mail.putExtra(Intent.EXTRA_EMAIL, recipients);
                startActivity(Intent.createChooser(mail, ""));
                break;
            }
            case R.id.insta: {
                Intent insta = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplestudio/"));
                startActivity(insta);
                break;
            }
            case R.id.get_pro: {
                // Only the positive button acts; it opens the store listing of a separate package.
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setTitle("GET PRO");
                builder.setMessage(R.string.get_pro);
                builder.setIcon(R.mipmap.logo_pro);
                builder.setPositiveButton("GET PRO VERSION", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent pro = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.studio.php_pro"));
                        startActivity(pro);
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            }
            default:
                break;
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Starts the screen that matches the tapped card's id; only the interview card writes to
     * storage first, and the programming-room card checks the network before opening.
     */
    class MyClick implements View.OnClickListener {
        /**
         * Reused across clicks; holds the most recent intent built.
         */
        Intent it;

        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.card_basic_tutorial:
                    it = new Intent(ctx, BasicTutorialList.class);
                    startActivity(it);
                    break;
                case R.id.card_advance_tutorial:
                    it = new Intent(ctx, AdvanceTutorialList.class);
                    startActivity(it);
                    break;
                case R.id.card_php_programs:
                    startActivity(new Intent(ctx, ProgramList.class));
                    break;
                case R.id.card_interview_question:
                    // Stores 1 instead of adding one, so the interview bar shows 1 after the first
                    // visit and stays there on later visits.
                    storage.write("interview_count", 1);
                    it = new Intent(ctx, InterviewQuestion.class);
                    startActivity(it);
                    break;
                case R.id.card_programming_room:

                    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    // Opens the room only when the mobile or the Wi-Fi network reports CONNECTED.
                    // The alert appears only if at least one of them is DISCONNECTED, so other
                    // states on both (such as CONNECTING) do nothing at all. A type the device
                    // lacks (no mobile radio on a Wi-Fi-only tablet) counts as DISCONNECTED.
                    NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    NetworkInfo.State mobileState = mobile == null ? NetworkInfo.State.DISCONNECTED : mobile.getState();
                    NetworkInfo.State wifiState = wifi == null ? NetworkInfo.State.DISCONNECTED : wifi.getState();
                    if (!((mobileState == NetworkInfo.State.CONNECTED) || (wifiState == NetworkInfo.State.CONNECTED))) {
                        if ((mobileState == NetworkInfo.State.DISCONNECTED) || (wifiState == NetworkInfo.State.DISCONNECTED)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                            builder.setTitle("Programming Room");
                            builder.setMessage("Programming Room has required network connection, Please check your network connection...");
                            builder.setIcon(R.mipmap.logo);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    } else {
                        it = new Intent(ctx, ProgrammingRoom.class);
                        startActivity(it);
                    }
                    break;
            }
        }
    }
}
