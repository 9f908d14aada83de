/*
 * Shows a bundled HTML page of interview questions in a WebView with JavaScript on, under a
 * toolbar with an up button. When ConstantVar.IS_AD_SHOW is set, an interstitial ad is loaded at
 * creation, loaded again after every close, and shown when the user leaves by back or up. With the
 * flag off, mInterstitialAd stays null and the null checks skip every ad call.
 */
package com.code.jupiter.learnphp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class InterviewQuestion extends AppCompatActivity {

    WebView web_interview_question;
    Toolbar interview_toolbar;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_question);

        MobileAds.initialize(this,
                getString(R.string.app_id));

        setAds();

        memoryAllocation();
        setSupportActionBar(interview_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setEvent();
    }

    private void setAds() {
        if (ConstantVar.IS_AD_SHOW) {
            final AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.inter_id));
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Loads a fresh ad as soon as one closes, reusing the same request, so another
                    // is ready for the next exit.
                    mInterstitialAd.loadAd(adRequest);
                }
            });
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
    public void onBackPressed() {
        // super runs first, so the ad is shown while this activity is already finishing.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        }
    }

    private void memoryAllocation() {
        interview_toolbar = findViewById(R.id.interview_toolbar);
        web_interview_question = findViewById(R.id.web_interview_question);
    }

    private void setEvent() {
        setTitle("Interview Question");

        WebSettings webSettings = web_interview_question.getSettings();

        //for mobile view
        web_interview_question.getSettings().setUseWideViewPort(true);

        webSettings.setJavaScriptEnabled(true);
        web_interview_question.loadUrl("file:///android_asset/interview1.html");


    }
}
