/*
 * Runs Google Mobile Ads interstitials in two flows that share one ad unit and the "last_query"
 * preferences. getInstance creates the regular ad and starts loading it. After each close it loads
 * again, and showInterstitial shows it only when 30 seconds have passed since "ads_timer" and
 * "float" is false. startOnLoad must run before showInterstitialOnLoad, because it sets settings
 * and creates the launch ad on a first start. That ad shows itself once loaded and records
 * "first_start". showInterstitial never moves the window; in the shown code, only updateAdstime
 * does.
 */
package com.pelnotra.player.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pelnotra.player.R;

public class AdsManager  {


    final String PREFS_NAME = "last_query";
    /**
     * Regular ad, created in the constructor and reloaded after each close.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Launch ad, null until startOnLoad creates it on a first start.
     */
    public static InterstitialAd mInterstitialAdOnLoad;



    public static Context context = null;


    public static long ads_timer = 0;


    private static AdsManager _instance;

    /**
     * Assigned only in startOnLoad, and showInterstitialOnLoad writes through it.
     */
    SharedPreferences settings;


    private boolean first_ads_showed = false;


    /**
     * The ad is created before loadInterstitial because that method does nothing while
     * mInterstitialAd is null.
     */
    public AdsManager(Activity activ) {



            mInterstitialAd = newInterstitialAd(activ);

        context = activ.getApplicationContext();


            loadInterstitial();

    }


    public static AdsManager getInstance(Activity activ) {
        if(_instance == null) {
            _instance = new AdsManager(activ);
        }
        return _instance;
    }

    public static AdsManager init(Activity activ) {

       Log.d("MyDrum","Init");


            return  AdsManager.getInstance(activ);



    }


    /**
     * Load failures are ignored, so a new request is made only after a close or from a later
     * showInterstitial call.
     */
    private InterstitialAd newInterstitialAd(Activity activity) {
        Log.d("MyDebug20", "newInterstitialAd");

            InterstitialAd interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d("MyDebug20", "newInterstitialAd onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onAdClosed() {
                    loadInterstitial();
                }
            });
            return interstitialAd;
    }

    /**
     * Unlike the regular ad, a finished load shows this ad at once, and a close does not reload
     * it.
     */
    private InterstitialAd newInterstitialAdOnLoad(Activity activity) {
        Log.d("MyDebug20", "newInterstitialAd");

            InterstitialAd interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d("MyDebug20", "newInterstitialAd onAdLoaded");

                    showInterstitialOnLoad();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onAdClosed() {
                }
            });
            return interstitialAd;


    }

    /**
     * Returns true and marks "first_start" once shown. Otherwise it requests a load and returns
     * false, and the onAdLoaded listener calls this method again when the load finishes.
     */
    public boolean showInterstitialOnLoad()  {

        boolean success = true;

        Log.d("MyDrum","showInterstitialOnLoad");

        if (mInterstitialAdOnLoad != null && mInterstitialAdOnLoad.isLoaded()) {

            Log.d("MyDrum","showInterstitialOnLoad 2");

            mInterstitialAdOnLoad.show();
            // Stored so that startOnLoad skips the launch ad on later starts.
            settings.edit().putBoolean("first_start", true ).commit();
        }else{
            loadInterstitialOnLoad();
            success = false;
        }
        return success;
    }

    public void startOnLoad(Activity activity) {
        Log.d("MyDrum","startOnLoad");

        settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        first_ads_showed = settings.getBoolean("first_start",false);
        if(!first_ads_showed) {
            mInterstitialAdOnLoad = newInterstitialAdOnLoad(activity);
            // Stamping now makes the regular interstitial wait 30 seconds counted from the launch.
            updateAdstime(activity, 0);
            loadInterstitialOnLoad();
        }
    }

    /**
     * Only checks the window and the loaded state. Showing an ad here leaves ads_timer unchanged.
     */
    public static boolean showInterstitial(Activity activity){

       Log.d("MyDrum","showInterstitial");

        boolean success;

        if(isAdstime(activity)) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {

                mInterstitialAd.show();
                success = true;
            } else {
                success = false;
                // Not ready, so a load is requested that a later call may find finished.
                loadInterstitial();
            }
        }else{
            success = false;
        }

        return success;
    }

    /**
     * With a stored 1000 and "float" false, a time of 1031 returns true and 1030 returns false.
     * Any time returns false while "float" is true.
     */
    public static boolean isAdstime(Activity activity){

        Long tsLong = System.currentTimeMillis()/1000;

        SharedPreferences settings = activity.getSharedPreferences("last_query", Context.MODE_PRIVATE);
        boolean float_started = settings.getBoolean("float",false);
        ads_timer = settings.getLong("ads_timer",0);

        if((tsLong>ads_timer+30) && !float_started)
        {
            return true;
        }else{
            return false;
        }

    }

    public static void updateAdstime(Activity activity){
        SharedPreferences settings = activity.getSharedPreferences("last_query", Context.MODE_PRIVATE);
        settings.getBoolean("float",false);


        ads_timer = System.currentTimeMillis()/1000;
        settings.edit().putLong("ads_timer", ads_timer ).commit();
    }

    /**
     * Backdates the stamp: with minus 20 at time 2000 it stores 1980, so the window opens at 2011
     * instead of 2031.
     */
    public static void updateAdstime(Activity activity,int minus){
        SharedPreferences settings = activity.getSharedPreferences("last_query", Context.MODE_PRIVATE);
        settings.getBoolean("float",false);


        ads_timer = (System.currentTimeMillis()/1000)-minus;
        settings.edit().putLong("ads_timer", ads_timer ).commit();
    }

    public static void loadInterstitial()  {

        try {
            Log.d("MyDrum","loadInterstitial");
            // Skips the request while a load is already running or an ad is waiting, so a ready ad
            // is not replaced.
            if ((mInterstitialAd != null) && !mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {

                AdRequest adRequest = new AdRequest.Builder().build();
                // Load ads into Interstitial Ads

                mInterstitialAd.loadAd(adRequest);

            }
        }catch (Exception e) {
        }
    }

    public static void loadInterstitialOnLoad()  {

        // Expects mInterstitialAdOnLoad to have been created by startOnLoad, since there is no
        // null check here.
        if (!mInterstitialAdOnLoad.isLoading() && !mInterstitialAdOnLoad.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();

            mInterstitialAdOnLoad.loadAd(adRequest);

        }

    }
}
