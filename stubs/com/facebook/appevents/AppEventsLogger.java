// Stand-in for Facebook's app event logger: no analytics service is reached here.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
