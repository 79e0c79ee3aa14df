// Stand-in for Facebook's SDK set-up: no analytics or sign-in service is reached here.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
