/*
 * Shows the about screen by inflating its layout and passing the layout's ad container to
 * Ads_Class.loadNativeAd with the label "Internal".
 */
package com.alnoza.documentscanner;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.alnoza.documentscanner.Ads_Application.Ads_Class;

public class Aboutus_Activity extends AppCompatActivity {

    LinearLayout native_ad_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        native_ad_container = findViewById(R.id.native_ad_container);
        // This runs after setContentView because findViewById returns null before the layout is
        // inflated.
        Ads_Class.loadNativeAd(Aboutus_Activity.this,native_ad_container,"Internal");
    }
}
