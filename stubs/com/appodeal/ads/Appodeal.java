/*
 * Stand-in for the Appodeal SDK (com.appodeal.ads), which no registry here serves: only the members
 * the app calls. An interstitial loads on the main looper and shows as a plain dialog; the bottom
 * banner is a plain view at the bottom of the activity. Nothing goes to a network.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Appodeal {

    public static final int INTERSTITIAL = 1;
    public static final int BANNER = 2;
    public static final int BANNER_BOTTOM = 4;

    private static InterstitialCallbacks interstitialCallbacks;
    private static boolean interstitialLoaded;

    public static void disableLocationPermissionCheck() {
    }

    public static void initialize(Activity activity, String appKey, int adTypes) {
        if ((adTypes & INTERSTITIAL) != 0) {
            loadInterstitial();
        }
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static boolean show(Activity activity, int adTypes) {
        if ((adTypes & BANNER_BOTTOM) != 0) {
            TextView banner = new TextView(activity);
            banner.setText("Appodeal banner");
            banner.setBackgroundColor(Color.LTGRAY);
            banner.setGravity(Gravity.CENTER);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            return true;
        }
        if ((adTypes & INTERSTITIAL) == 0 || !interstitialLoaded) {
            return false;
        }
        interstitialLoaded = false;
        TextView text = new TextView(activity);
        text.setText("Appodeal interstitial");
        Dialog ad = new Dialog(activity);
        ad.setContentView(text);
        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                interstitialCallbacks.onInterstitialClosed();
                loadInterstitial();
            }
        });
        ad.show();
        interstitialCallbacks.onInterstitialShown();
        return true;
    }

    /** The stand-in's banner is a plain view: it needs no view id. */
    public static void setBannerViewId(int bannerViewId) {
    }

    /** The stand-in's banner stays shown across a pause. */
    public static void onResume(Activity activity, int adTypes) {
    }

    private static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                interstitialLoaded = true;
                if (interstitialCallbacks != null) {
                    interstitialCallbacks.onInterstitialLoaded(false);
                }
            }
        });
    }
}
