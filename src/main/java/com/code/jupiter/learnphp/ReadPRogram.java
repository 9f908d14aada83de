/*
 * Displays one bundled program example in a WebView, selected by the integer "position" extra,
 * with the "title" extra as the screen title. onCreate initialises the ad SDK and, if
 * ConstantVar.IS_AD_SHOW is true, loads a banner and an interstitial. It then runs
 * memoryAllocation to find the WebView and read the extras, and setEvent to configure the WebView
 * and load the matching page. setEvent relies on the fields that memoryAllocation fills, so they
 * must run in that order. The interstitial appears when the user leaves by back or up, and is
 * reloaded after each close.
 */
package com.code.jupiter.learnphp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ReadPRogram extends AppCompatActivity {
    private Context ctx=this;
    WebView web_program;
    String title;
    int position;

    private AdView bannerReadProgramAdView;
    /**
     * Stays null when ads are disabled; the exit handlers test for that before calling show.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_program);
        // The SDK is initialised with the app id before setAds makes its ad requests.
        MobileAds.initialize(this,getString(R.string.app_id));
        setAds();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // memoryAllocation has to run first, because setEvent reads the WebView, title and
        // position it sets.
        memoryAllocation();
        setEvent();

    }

    private void setAds() {
        // Skipped entirely when ads are off, so neither ad view is set up.
        if (ConstantVar.IS_AD_SHOW){
            bannerReadProgramAdView = findViewById(R.id.bannerReadProgramAdView);
            // A single final AdRequest is shared by the banner, the first interstitial load and
            // the reload in the listener, which needs it to be final.
            final AdRequest adRequest = new AdRequest.Builder().build();
            bannerReadProgramAdView.loadAd(adRequest);

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.inter_id));
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Loading again after every close keeps an interstitial ready for the next
                    // exit.
                    mInterstitialAd.loadAd(adRequest);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing starts first, and the interstitial is then shown if ads are enabled.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Shows the interstitial on up navigation when ads are enabled, then closes this screen.
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        }
        finish();
        // Returning true reports that up navigation was handled.
        return true;
    }

    private void setEvent() {

        // Titles the action bar with the program name from the extras.
        setTitle(title);
        // webSettings and getSettings() refer to the same settings object of this WebView.
        WebSettings webSettings=web_program.getSettings();
        // A wide viewport lets each page's viewport meta tag set its layout width.
        web_program.getSettings().setUseWideViewPort(true);
        // JavaScript is enabled for scripts in the bundled program pages.
        webSettings.setJavaScriptEnabled(true);
        // Position n loads program(n+1).html from the assets; for example, position 9 loads
        // program10.html. Only 0 to 32 have a case, and other values load nothing.
        switch (position) {
            case 0:
                web_program.loadUrl("file:///android_asset/program/program1.html");
                break;
            case 1:
                web_program.loadUrl("file:///android_asset/program/program2.html");
                break;
            case 2:
                web_program.loadUrl("file:///android_asset/program/program3.html");
                break;
            case 3:
                web_program.loadUrl("file:///android_asset/program/program4.html");
                break;
            case 4:
                web_program.loadUrl("file:///android_asset/program/program5.html");
                break;
            case 5:
                web_program.loadUrl("file:///android_asset/program/program6.html");
                break;
            case 6:
                web_program.loadUrl("file:///android_asset/program/program7.html");
                break;
            case 7:
                web_program.loadUrl("file:///android_asset/program/program8.html");
                break;
            case 8:
                web_program.loadUrl("file:///android_asset/program/program9.html");
                break;
            case 9:
                web_program.loadUrl("file:///android_asset/program/program10.html");
                break;
            case 10:
                web_program.loadUrl("file:///android_asset/program/program11.html");
                break;
            case 11:
                web_program.loadUrl("file:///android_asset/program/program12.html");
                break;
            case 12:
                web_program.loadUrl("file:///android_asset/program/program13.html");
                break;
            case 13:
                web_program.loadUrl("file:///android_asset/program/program14.html");
                break;
            case 14:
                web_program.loadUrl("file:///android_asset/program/program15.html");
                break;
            case 15:
                web_program.loadUrl("file:///android_asset/program/program16.html");
                break;
            case 16:
                web_program.loadUrl("file:///android_asset/program/program17.html");
                break;
            case 17:
                web_program.loadUrl("file:///android_asset/program/program18.html");
                break;
            case 18:
                web_program.loadUrl("file:///android_asset/program/program19.html");
                break;
            case 19:
                web_program.loadUrl("file:///android_asset/program/program20.html");
                break;
            case 20:
                web_program.loadUrl("file:///android_asset/program/program21.html");
                break;
            case 21:
                web_program.loadUrl("file:///android_asset/program/program22.html");
                break;
            case 22:
                web_program.loadUrl("file:///android_asset/program/program23.html");
                break;
            case 23:
                web_program.loadUrl("file:///android_asset/program/program24.html");
                break;
            case 24:
                web_program.loadUrl("file:///android_asset/program/program25.html");
                break;
            case 25:
                web_program.loadUrl("file:///android_asset/program/program26.html");
                break;
            case 26:
                web_program.loadUrl("file:///android_asset/program/program27.html");
                break;
            case 27:
                web_program.loadUrl("file:///android_asset/program/program28.html");
                break;
            case 28:
                web_program.loadUrl("file:///android_asset/program/program29.html");
                break;
            case 29:
                web_program.loadUrl("file:///android_asset/program/program30.html");
                break;
            case 30:
                web_program.loadUrl("file:///android_asset/program/program31.html");
                break;
            case 31:
                web_program.loadUrl("file:///android_asset/program/program32.html");
                break;
            case 32:
                web_program.loadUrl("file:///android_asset/program/program33.html");
                break;
        }

    }

    private void memoryAllocation() {
        web_program=findViewById(R.id.web_program);
        // Requires extras on the intent. getInt yields 0 when "position" is missing, which selects
        // program1.html.
        title=getIntent().getExtras().getString("title");
        position=getIntent().getExtras().getInt("position");
    }
}
