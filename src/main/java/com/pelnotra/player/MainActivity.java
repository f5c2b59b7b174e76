package com.pelnotra.player;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelnotra.player.ads.AdsAppodeal;
import com.pelnotra.player.ads.AdsManager;

/**
 * The launcher activity: shows the search screen (ResultFragment) and sets the ads going.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdsManager.init(this).startOnLoad(this);
        AdsAppodeal.init(this).showBottomBunner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showInterstitial leaves restarting the countdown to its caller
        if (AdsManager.showInterstitial(this)) {
            AdsManager.updateAdstime(this);
        } else {
            AdsAppodeal.showInterstitial(this);
        }
    }
}
