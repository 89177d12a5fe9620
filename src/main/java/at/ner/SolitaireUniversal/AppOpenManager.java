package at.ner.SolitaireUniversal;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/** Loads app open ads with the application context and shows them when the app returns to the foreground. */

public class AppOpenManager
        implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final SuperApplication myApplication;

    private static final String LOG_TAG = "AppOpenManager";

    private static String adUnitID = "ca-app-pub-0000000000000000/0000000000";

    private Date appStopped = null;
    private Date appStarted = null;

    private boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    /** Time the current ad was loaded, to avoid showing an expired ad. */
    private long loadTime = 0;

    /** Last created instance. */
    public static AppOpenManager me;

    /**
     * Records itself in me, so only the most recently constructed instance is reachable
     * statically.
     */
    public AppOpenManager(SuperApplication myApplication) {
        me = this;
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Reassigned on every construction, so any value stored in the static field earlier is
        // overwritten here.
        adUnitID = "ca-app-pub-0000000000000000/0000000000";
    }


    /**
     * Builds a default ad request.
     */
     private AdRequest getAdRequest() {
            return new AdRequest.Builder().build();
        }

        /** Utility method to check if ad was loaded less than n hours ago. */
        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
           // Example: with numHours 4, an ad loaded 3 h 59 min ago gives 14,340,000 < 14,400,000,
           // so it is still fresh. While loadTime is 0, the difference is huge and this is false.
           long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

    /**
     * Request an ad.
     */
    public void fetchAd() { //load ad
        // Have unused ad, no need to fetch another.
        if(SuperAppActivity.me!=null && SuperAppActivity.me.adsInitializeInvoked && !SuperAppActivity.me.adsDisabled) {
            // Nothing is requested until ads are initialized and not disabled. At most one load
            // runs at a time, and no load starts while a fresh ad is held.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            // Set before the request, so repeated calls return early until one of the two
            // callbacks clears it.
            isLoadingAd = true;

            AdRequest request = getAdRequest();
            AppOpenAd.load(
                    myApplication, adUnitID, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                            // Starts the four-hour freshness window checked by isAdAvailable.
                            loadTime = (new Date()).getTime();
                            Log.d(LOG_TAG, "Open App Ad Loaded!!");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            isLoadingAd = false;
                            Log.d(LOG_TAG, "Open App Ad Failed to Load!!");
                        }
                    });
        }
    }

    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        // An ad older than four hours counts as unavailable even though the reference is still
        // held.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While isShowingAd is set, a starting activity does not replace currentActivity;
        // onActivityResumed still does.
        if(!isShowingAd){currentActivity = activity;}
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, not only the tracked one.
        currentActivity = null;
    }

    private Activity currentActivity;
    /**
     * LifecycleObserver methods
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {

        // Show the ad (if available) when the app moves to foreground.
        if (SuperAppActivity.me!=null
            ) {
            // No app open ad directly after an interstitial or while one is open.
            if(!SuperAppActivity.me.afterInterstitialShown
            && !SuperAppActivity.me.interstitialIsOpen)

            {

                SharedPreferences prefs = SuperAppActivity.me.prefs;
                // Everything below runs only once the preference "interNowAvailable" holds a
                // non-empty value.
                if(prefs!=null && !prefs.getString("interNowAvailable", "").equals("")) {

                    try {
                        // appStopped is first set in onStop, so the first start of the process never
                        // shows an ad.
                        if (appStopped != null) {
                            appStarted = new Date();
                            // Example: a stop 5 s before this start gives diff = -5000 and s = 5 >
                            // 3, so an ad is scheduled. 3999 ms truncates to 3, so nothing is
                            // shown.
                            long diff = appStopped.getTime() - appStarted.getTime();
                            long seconds = diff / 1000;
                            long s = Math.abs(seconds);
                            Log.d("AppOpenManager", "onStart seconds: " + s);

                            if (s > 3) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                // Runs on the main thread 50 ms after this callback instead of
                                // inline.
                                handler.postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                showAdIfAvailable();
                                            }
                                        },
                                        50);
                            }
                        }

                        // cancel scheduled local notifications when the app comes back
                        if (SuperAppActivity.me != null) {
                            Log.d("AppOpenManager", "onStart cancel notis");
                            // Runs whenever the preference check passes, whether or not the ad was
                            // scheduled.
                            SuperAppActivity.me.cancelLocalNotification();
                        }
                    } catch (NullPointerException e) {
                    }
                }
            }

        }
        Log.d("AppOpenManager", "onStart");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {

        Log.d("AppOpenManager", "onStop");
        // Marks the start of the away time measured in onMoveToForeground.
        appStopped = new Date();

        // On API 26 and 27, nothing is scheduled when the app stops.
        if(Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
            // no new notifications on API 26 and 27
        } else {
            // schedule new notifications on every app close
            if (SuperAppActivity.me != null) {
                Log.d("AppOpenManager", "onStop create new notis!!");
                SuperAppActivity.me.nativeCalculateLocalNotifications();
            }
        }
    }



    /** Shows the ad if one isn't already showing. */
    public void showAdIfAvailable() {

	// Does nothing unless ads are initialized and enabled. Without a fresh ad, a load is requested
	// instead of showing anything.
	Log.d(LOG_TAG, "Try to show App Open ad 0.");

	if(SuperAppActivity.me!=null && SuperAppActivity.me.adsInitializeInvoked && !SuperAppActivity.me.adsDisabled) {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            // The reference and flag are cleared before fetchAd, because fetchAd
                            // returns early while an ad is still held.
                            isShowingAd = false;

                            fetchAd();

                                if(SuperAppActivity.me!=null) {
                                    Log.d(LOG_TAG, "Hide banners in appopenmanager closed");
                                    SuperAppActivity.me.runOnGLThread(new Runnable() {
                                        public void run() {
                                            SuperAppActivity.me.nativeClosePausePopup();
                                        }
                                    });
                                }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.d(LOG_TAG, "onAdFailedToShowFullScreenContent" + adError.getMessage());
                            appOpenAd = null;
                            isShowingAd = false;

                            fetchAd();

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Held while the ad is on screen; dismissal or failure clears it.
                            isShowingAd = true;
                        }
                    };

            if(SuperAppActivity.me!=null) {
                Log.d(LOG_TAG, "Hide banners in appopenmanager");
                // hide banner ads
                SuperAppActivity.me.hideAds();
                SuperAppActivity.me.runOnGLThread(new Runnable() {
                    public void run() {
                        SuperAppActivity.me.nativeClosePausePopup();
                    }
                });
            }


	    	// show the ad on the UI thread
	    	if(SuperAppActivity.me!=null) {
                SuperAppActivity.me.runOnUiThread(new Runnable() {
                    public void run() {
                        // Set on the UI thread just before show; dismissal or failure clears it.
                        isShowingAd = true;

                        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        // Shown over whichever activity the lifecycle callbacks recorded last.
                        appOpenAd.show(currentActivity);
                    }
                });
            }

        } else
        {

            Log.d(LOG_TAG, "Can not show ad.");
            // Nothing to show now, so a load is started for the next return to the foreground.
            fetchAd();
		}

	    }
    }



}
