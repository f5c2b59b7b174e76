/*
 * Shows Appodeal interstitial and bottom-banner ads, with interstitials limited by a time window
 * kept in the "last_query" preferences under "ads_timer", in epoch seconds. One lazily built
 * instance starts the SDK and registers callbacks, and the loaded callback sets isInterstitial.
 * The static showInterstitial shows an ad only when that flag is set and isAdstime finds the
 * window has passed. isAdstime then restarts the window through updateAdstime, which also widens
 * the static gap.
 */
package com.pelnotra.player.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.pelnotra.player.R;

public class AdsAppodeal {
    final String PREFS_NAME = "last_query";
    /**
     * Application context of the activity that built the instance.
     */
    public static Context context = null;

    /**
     * Time of the last ad in epoch seconds, refreshed from preferences by isAdstime and set to now
     * by updateAdstime.
     */
    public static long ads_timer = 0;
    /**
     * The gap is static and not stored, so it returns to 45 in each new process and then grows 45,
     * 70, 95 with each updateAdstime call.
     */
    public static long timer = 45;//in sec

    Activity activity;


    private static AdsAppodeal _instance;

    SharedPreferences settings;


    private boolean first_ads_showed = false;
    /**
     * Set true by onInterstitialLoaded, and no shown code sets it back to false.
     */
    boolean isInterstitial = false;

    /**
     * Reads the SDK key from resources, initializes interstitial and banner types together, then
     * attaches the interstitial callbacks.
     */
    public AdsAppodeal(Activity activ) {

        activity = activ;

        context = activity.getApplicationContext();


            String appKey = activity.getString(R.string.appodeal);
            Appodeal.disableLocationPermissionCheck();
            Appodeal.initialize(activity, appKey, Appodeal.INTERSTITIAL | Appodeal.BANNER);

            Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                @Override
                public void onInterstitialLoaded(boolean isPrecache) {
                    Log.d("Appodeal","onInterstitialLoaded");
                    isInterstitial = true;
                    // Called when interstitial is loaded
                }

                @Override
                public void onInterstitialFailedToLoad() {
                    Log.d("Appodeal","onInterstitialFailedToLoad");
                    // Called when interstitial fails to load
                }

                @Override
                public void onInterstitialShown() {
                    Log.d("Appodeal","onInterstitialShown");
                    // Called when interstitial is shown
                }

                @Override
                public void onInterstitialClicked() {
                    Log.d("Appodeal","onInterstitialClicked");
                    // Called when interstitial is clicked
                }

                @Override
                public void onInterstitialClosed() {
                    Log.d("Appodeal","onInterstitialClosed");
                    // Called when interstitial is closed
                }
            });


    }


    /**
     * The activity passed on the first call is the one the instance keeps, and later arguments are
     * ignored.
     */
    public static AdsAppodeal getInstance(Activity activ) {
        if(_instance == null) {
            _instance = new AdsAppodeal(activ);
        }
        return _instance;
    }

    /**
     * Checks the window and also uses it up: with a stored 1000 and a gap of 45, a time of 1046
     * returns true and stores 1046, while 1045 returns false and writes nothing.
     */
    public static boolean isAdstime(Activity activity){

        Long tsLong = System.currentTimeMillis()/1000;

        SharedPreferences settings = activity.getSharedPreferences("last_query", Context.MODE_PRIVATE);
        settings.getBoolean("float",false);
        ads_timer = settings.getLong("ads_timer",0);

        if((tsLong>ads_timer+timer) )
        {
            updateAdstime(activity);

            return true;
        }
        return false;
    }

    public void showBottomBunner(){
        Appodeal.show(activity, Appodeal.BANNER_BOTTOM);
    }

    public static boolean showInterstitial(Activity activity){
        // the window is used up only when an interstitial has loaded and is shown
        if(AdsAppodeal.getInstance(activity).isInterstitial && isAdstime(activity)) {
            Log.d("Appodeal","showInterstitial");
            _instance = AdsAppodeal.getInstance(activity);
            _instance.showInterstitial();
            return true;
        }
        return false;
    }

    /**
     * Checks only the loaded flag and skips the time window.
     */
    public void showInterstitial()  {

        if(isInterstitial)
        {
            Log.d("Appodeal","showInterstitial true");
            Appodeal.show(activity, Appodeal.INTERSTITIAL);

        }

    }

    public void setBunner(int id){
        Appodeal.setBannerViewId (id);
    }


    /**
     * Passes the resume event for the banner type to the SDK so the banner is shown again.
     */
    public void reloadBunner(Activity activity){
        Appodeal.onResume(activity, Appodeal.BANNER);
    }

    public static void updateAdstime(Activity activity){
        SharedPreferences settings = activity.getSharedPreferences("last_query", Context.MODE_PRIVATE);
        settings.getBoolean("float",false);


        ads_timer = System.currentTimeMillis()/1000;
        // each shown ad lengthens the pause before the next one
        timer += 25;
        // commit writes synchronously, so the next isAdstime read sees the new time.
        settings.edit().putLong("ads_timer", ads_timer ).commit();
    }

    /**
     * Same result as getInstance.
     */
    public static AdsAppodeal init(Activity activ) {


        return  AdsAppodeal.getInstance(activ);

    }

}
