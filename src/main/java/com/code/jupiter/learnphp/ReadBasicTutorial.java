/*
 * Shows one page of the basic tutorial in a WebView, choosing a bundled HTML asset by the integer
 * "position" extra and titling the screen with the "title" extra. onCreate initialises the ad SDK
 * and, when ConstantVar.IS_AD_SHOW is true, loads a banner and an interstitial. It then calls
 * memoryAllocation to read the extras and find the WebView, and setEvent to configure and load it;
 * setEvent depends on those fields, so the order matters. Leaving by back or up shows the
 * interstitial, and closing it triggers a fresh load.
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

public class ReadBasicTutorial extends AppCompatActivity {
    private Context ctx = this;
    WebView web_basic_tutorial;
    String title;
    int position;

    private AdView bannerReadBasicAdView;
    /**
     * Left null when ads are off, so the back and up handlers check it before showing.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_basic_tutorial);
        // Initialising the ad SDK with the app id comes before any ad is requested in setAds.
        MobileAds.initialize(this, getString(R.string.app_id));
        setAds();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // memoryAllocation must come before setEvent, which uses the title, position and WebView
        // it sets.
        memoryAllocation();
        setEvent();

    }

    private void setAds() {
        // When ads are disabled the banner is never loaded and mInterstitialAd stays null.
        if (ConstantVar.IS_AD_SHOW) {
            bannerReadBasicAdView = findViewById(R.id.bannerReadBasicAdView);
            // The same final AdRequest serves the banner, the first interstitial load and each
            // reload inside the listener, which is why it is final.
            final AdRequest adRequest = new AdRequest.Builder().build();
            bannerReadBasicAdView.loadAd(adRequest);

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.inter_id));
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Reloading after each close means an ad is ready again for the next time the
                    // user leaves.
                    mInterstitialAd.loadAd(adRequest);
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        // The activity begins finishing first, and the interstitial is shown afterwards when one
        // exists.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow shows the interstitial when ads are enabled before closing this screen.
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        }
        finish();
        // True signals that up navigation was handled, after finish has ended the activity.
        return true;
    }
    private void memoryAllocation() {
        // The intent must carry extras. A missing "position" reads as 0 and so loads the first
        // page, and a missing "title" gives a null title.
        title = getIntent().getExtras().getString("title");
        position = getIntent().getExtras().getInt("position");
        web_basic_tutorial = findViewById(R.id.web_basic_tutorial);
    }

    private void setEvent() {
        // The action bar shows the lesson title passed in by the caller.
        setTitle(title);
        // webSettings and getSettings() refer to the same settings object of this WebView.
        WebSettings webSettings = web_basic_tutorial.getSettings();
        // With a wide viewport, a page's viewport meta tag controls its layout width.
        web_basic_tutorial.getSettings().setUseWideViewPort(true);
        // JavaScript is enabled so any script in the asset pages can run.
        webSettings.setJavaScriptEnabled(true);
        // Position n maps to basic(n+1).html under the assets folder; for example, position 0
        // loads basic1.html and position 31 loads basic32.html. Any other value matches no case
        // and leaves the WebView blank.
        switch (position) {
            case 0:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic1.html");
                break;
            case 1:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic2.html");
                break;
            case 2:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic3.html");
                break;
            case 3:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic4.html");
                break;
            case 4:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic5.html");
                break;
            case 5:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic6.html");
                break;
            case 6:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic7.html");
                break;
            case 7:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic8.html");
                break;
            case 8:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic9.html");
                break;
            case 9:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic10.html");
                break;
            case 10:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic11.html");
                break;
            case 11:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic12.html");
                break;
            case 12:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic13.html");
                break;
            case 13:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic14.html");
                break;
            case 14:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic15.html");
                break;
            case 15:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic16.html");
                break;
            case 16:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic17.html");
                break;
            case 17:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic18.html");
                break;
            case 18:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic19.html");
                break;
            case 19:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic20.html");
                break;
            case 20:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic21.html");
                break;
            case 21:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic22.html");
                break;
            case 22:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic23.html");
                break;
            case 23:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic24.html");
                break;
            case 24:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic25.html");
                break;
            case 25:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic26.html");
                break;
            case 26:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic27.html");
                break;
            case 27:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic28.html");
                break;
            case 28:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic29.html");
                break;
            case 29:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic30.html");
                break;
            case 30:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic31.html");
                break;
            case 31:
                web_basic_tutorial.loadUrl("file:///android_asset/basic/basic32.html");
                break;
        }
    }
}
