/*
 * Shows a full-screen splash whose text view blinks, then after 2200 milliseconds opens HomePage
 * and closes itself. memoryAllocation must run before setEvent, which animates the view it finds.
 */
package com.code.jupiter.learnphp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class SplashScreen extends AppCompatActivity {
    private Context ctx = this;
    DataStorage storage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // The fullscreen flag hides the status bar while the splash is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        memoryAllocation();
        setEvent();
        // The Handler posts to the main thread's looper. Calling finish after startActivity
        // removes the splash, so pressing back from HomePage does not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this,HomePage.class));
                finish();
            }
        },2200);
    }
    Animation animator;
    private TextView lets_learn;

    private void setEvent() {
        lets_learn.setVisibility(View.VISIBLE);
        // Loads the blink animation from R.anim.blink and attaches it to the text.
        animator= AnimationUtils.loadAnimation(ctx,R.anim.blink);
        lets_learn.setAnimation(animator);

    }

    private void memoryAllocation() {
        lets_learn=findViewById(R.id.lets_learn);
        storage=new DataStorage(ctx,getResources().getString(R.string.filename));
    }
}
