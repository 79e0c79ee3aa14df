/*
 * Shows the splash layout and, five seconds later, opens MainMenu2 through a Handler created with
 * the activity. It then finishes so that back does not return to the splash. onDestroy removes the
 * pending task, so leaving early skips opening the menu.
 */
package com.alnoza.documentscanner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {

    /**
     * Delay in milliseconds, so 5000 is five seconds.
     */
    private static final int splash_timer = 5000;

    private final Handler splashHandler = new SplashHandler();
    private final Runnable splashTask = new SplashTask();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);


        splashHandler.postDelayed(splashTask, splash_timer);




    }

    // Leaving the splash before the delay cancels the pending start of the menu.
    @Override
    protected void onDestroy() {
        splashHandler.removeCallbacks(splashTask);
        super.onDestroy();
    }

    /**
     * Keeps Handler's default message handling. Only postDelayed and removeCallbacks are used on
     * it here.
     */
    private static class SplashHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    private class SplashTask implements Runnable {

        @Override
        public void run() {
            Intent intent = new Intent(getApplicationContext(), MainMenu2.class);
            startActivity(intent);
            finish();
        }

    }
}
