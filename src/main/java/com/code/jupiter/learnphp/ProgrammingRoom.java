/*
 * Opens an online PHP compiler page in a WebView that allows JavaScript and script-opened windows,
 * showing a progress dialog while pages load and a toast with the error text when a load fails.
 * When ConstantVar.IS_AD_SHOW is set, setAds loads a banner and an interstitial ad from one shared
 * request; the interstitial is loaded again after each close and shown when the user leaves by
 * back or up. setEvent creates pd during onCreate, and onDestroy relies on that.
 */
package com.code.jupiter.learnphp;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ProgrammingRoom extends AppCompatActivity {

    WebView web_programming_room;
    private Context ctx = this;
    private InterstitialAd mInterstitialAd;
    private AdView bannerProgrammingRoomAdView;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programming_room);

        MobileAds.initialize(this, getString(R.string.app_id));

        setAds();

        // Turns on the up arrow that onSupportNavigateUp handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        memoryAllocation();
        setEvent();

    }

    private void setAds() {
        if (ConstantVar.IS_AD_SHOW) {
            // The banner view is looked up only inside this check, so with the flag off it stays
            // null and is never loaded.
            bannerProgrammingRoomAdView = findViewById(R.id.bannerProgrammingRoomAdView);
            final AdRequest adRequest = new AdRequest.Builder().build();
            bannerProgrammingRoomAdView.loadAd(adRequest);
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.inter_id));
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mInterstitialAd.loadAd(adRequest);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the ad appears as this screen finishes.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        }
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // pd is non-null here once setEvent has run in onCreate.
        pd.dismiss();
        super.onDestroy();
    }

    private void memoryAllocation() {
        web_programming_room = findViewById(R.id.web_programming_room);

    }

    private void setEvent() {

        setTitle("Programming Room");

        WebSettings webSettings = web_programming_room.getSettings();

        //for mobile view
        web_programming_room.getSettings().setUseWideViewPort(true);

        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user tap.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Reports the network as available to page scripts through navigator.onLine.
        web_programming_room.setNetworkAvailable(true);

        // The dialog is created already showing and is cancelable, so the user can dismiss it
        // during a slow load. onPageStarted shows it again for every navigation, and
        // onPageFinished hides it. onDestroy dismisses it, so leaving during a load leaks no
        // window.
        pd = ProgressDialog.show(ctx, "Programming Room", "Loading...", false);
        pd.setCancelable(true);

        web_programming_room.getSettings().setJavaScriptEnabled(true);
        // Together with the wide viewport, starts the page zoomed out so its full width fits on
        // screen.
        web_programming_room.getSettings().setLoadWithOverviewMode(true);
        web_programming_room.getSettings().setUseWideViewPort(true);

        // Setting a client also keeps followed links loading inside this WebView instead of
        // handing them to a browser.
        web_programming_room.setWebViewClient(new WebViewClient() {

            // shows a toast message if page is not loaded properly
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Toast.makeText(ctx, description, Toast.LENGTH_SHORT).show();
            }

            // shows a progress dialog till the page gets loaded.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pd.show();
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                pd.dismiss();
                web_programming_room.getUrl();

            }
        });

        web_programming_room.loadUrl("https://rextester.com/l/php_online_compiler");
    }

}
