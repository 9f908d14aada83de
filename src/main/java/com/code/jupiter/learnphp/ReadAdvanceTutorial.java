/*
 * Shows one page of the advanced tutorial in a WebView. It picks a bundled HTML asset from the
 * integer "position" extra and titles the screen with the "title" extra. onCreate starts the ad
 * SDK and sets up a banner and an interstitial when ConstantVar.IS_AD_SHOW is true. It then reads
 * the extras and the view in memoryAllocation before setEvent uses them, so those two calls must
 * stay in that order. The interstitial is shown when the user leaves by the back button or the up
 * arrow, and a new one is requested each time one closes.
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

public class ReadAdvanceTutorial extends AppCompatActivity {
    /**
     * ctx is this activity, used as the Context when the DataStorage is built.
     */
    private Context ctx = this;
    DataStorage storage;
    WebView web_advance_tutorial;
    String title;
    int position;

    AdView bannerReadAdvanceAdView;
    private AdView bannerAdvanceAdView;
    /**
     * mInterstitialAd stays null while ads are turned off, which is why both exit handlers test it
     * before calling show.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_advance_tutorial);
        // The ad SDK is initialised with the app id before setAds issues any ad request.
        MobileAds.initialize(this,getString(R.string.app_id));
        setAds();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // memoryAllocation must run before setEvent, because setEvent reads title, position and
        // the WebView that memoryAllocation fills in.
        memoryAllocation();
        setEvent();

    }

    private void setAds() {
        // With ConstantVar.IS_AD_SHOW false nothing in this block runs, and both ad fields are
        // left unset.
        if (ConstantVar.IS_AD_SHOW) {
            bannerReadAdvanceAdView = findViewById(R.id.bannerReadAdvanceAdView);
            // One AdRequest is built and reused for the banner, the first interstitial load and
            // every reload in the listener. It is final so the anonymous listener can capture it.
            final AdRequest adRequest = new AdRequest.Builder().build();
            bannerReadAdvanceAdView.loadAd(adRequest);

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.inter_id));
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Requesting a new ad as soon as the current one is closed keeps an
                    // interstitial loaded for the next exit.
                    mInterstitialAd.loadAd(adRequest);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() starts finishing the activity, and the interstitial is then shown
        // if ads are enabled.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        }
    }
    private void memoryAllocation() {
        // The launching intent must carry extras. "title" gives the action bar text, and getInt
        // returns 0 when "position" is absent, which selects the first page.
        title = getIntent().getExtras().getString("title");
        position = getIntent().getExtras().getInt("position");
        web_advance_tutorial = findViewById(R.id.web_advance_tutorial);
        // Builds a DataStorage from this context and the file name held in R.string.filename.
        storage = new DataStorage(ctx, getResources().getString(R.string.filename));
    }

    private void setEvent() {
        // The tutorial name from the extras becomes the action bar title.
        setTitle(title);
        // webSettings and getSettings() refer to the same settings object of this WebView.
        WebSettings webSettings = web_advance_tutorial.getSettings();
        // A wide viewport lets a page's own viewport meta tag decide its layout width instead of
        // the WebView's width.
        web_advance_tutorial.getSettings().setUseWideViewPort(true);
        // JavaScript is turned on so scripts inside the bundled pages can run.
        webSettings.setJavaScriptEnabled(true);
        // Each position n loads advance(n+1).html from the app's assets; for example, position 4
        // loads advance5.html. Values outside 0 to 35 match no case, so nothing is loaded and the
        // WebView stays empty.
        switch (position) {
            case 0:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance1.html");
                break;
            case 1:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance2.html");
                break;
            case 2:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance3.html");
                break;
            case 3:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance4.html");
                break;
            case 4:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance5.html");
                break;
            case 5:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance6.html");
                break;
            case 6:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance7.html");
                break;
            case 7:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance8.html");
                break;
            case 8:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance9.html");
                break;
            case 9:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance10.html");
                break;
            case 10:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance11.html");
                break;
            case 11:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance12.html");
                break;
            case 12:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance13.html");
                break;
            case 13:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance14.html");
                break;
            case 14:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance15.html");
                break;
            case 15:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance16.html");
                break;
            case 16:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance17.html");
                break;
            case 17:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance18.html");
                break;
            case 18:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance19.html");
                break;
            case 19:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance20.html");
                break;
            case 20:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance21.html");
                break;
            case 21:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance22.html");
                break;
            case 22:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance23.html");
                break;
            case 23:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance24.html");
                break;
            case 24:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance25.html");
                break;
            case 25:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance26.html");
                break;
            case 26:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance27.html");
                break;
            case 27:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance28.html");
                break;
            case 28:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance29.html");
                break;
            case 29:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance30.html");
                break;
            case 30:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance31.html");
                break;
            case 31:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance32.html");
                break;
            case 32:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance33.html");
                break;
            case 33:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance34.html");
                break;
            case 34:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance35.html");
                break;
            case 35:
                web_advance_tutorial.loadUrl("file:///android_asset/advance/advance36.html");
                break;
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow shows the interstitial when ads are enabled, then finish closes this screen
        // and returns to the one below it.
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        }
        finish();
        // Returning true tells the support library that up navigation has been handled here.
        return true;
    }
}
