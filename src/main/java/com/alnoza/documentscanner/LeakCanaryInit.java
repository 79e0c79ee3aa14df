/*
 * Application subclass whose onCreate only runs the framework's startup and adds no setup of its
 * own.
 */
package com.alnoza.documentscanner;

import android.app.Application;

public class LeakCanaryInit extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
