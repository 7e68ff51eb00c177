/*
 * Wraps an ATInterstitial for one placement and can hold back ShowAds for a number of seconds read
 * from the "Time" entry of the other params. When that delay is positive, Create builds the ad and
 * its listener and also starts a Timer. The Timer counts seconds on its own thread while
 * timerRunning is set, and on reaching the delay it stops counting and sets readyToShow. ShowAds
 * shows a loaded ad only once readyToShow is set, and closing that ad clears the flag and starts
 * the next countdown. With no positive delay, ShowAds shows any loaded ad.
 */
package com.jalretro.ads.sxtoponads;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class Interstitial implements SXInterfaceADS {
    private String adName;
    private String placementId;
    private ATInterstitial interstitialAd;
    private JSONObject otherParams;
    private SXADSListener adsListener;
    private Activity activity;
    /**
     * Seconds to wait between shows, from the "Time" param; 0 or less turns the wait off.
     */
    private int delaySeconds;
    private int elapsedSeconds;
    /**
     * timerRunning and readyToShow are shared between the Timer thread and the threads calling
     * ShowAds and the ad listener; volatile makes each write visible to the others.
     */
    private volatile boolean timerRunning;
    private volatile boolean readyToShow;
    private Timer timer;
    private TimerTask timerTask;
    private boolean created;

    @Override
    public boolean AdsIsReady() {
        // Reports only the SDK's load state and ignores the countdown, so it can be true while
        // ShowAds still shows nothing.
        if (interstitialAd != null) {
            return interstitialAd.isAdReady();
        }
        return false;
    }

    @Override
    public void Create() {
        // With an empty placement id nothing is built and created stays false.
        if (placementId.isEmpty()) {
            return;
        }
        created = true;
        interstitialAd = new ATInterstitial(activity, placementId);
        interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                Log.i("SXADS", "InterstitialAd Clicked");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                Log.i("SXADS", "InterstitialAd Close");
                if (adsListener != null) {
                    adsListener.onAdClosed(adName);
                }
                // Only a close while readyToShow is set restarts the countdown, and elapsedSeconds
                // was already reset to 0 when the flag was set.
                if (readyToShow) {
                    readyToShow = false;
                    timerRunning = true;
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.i("SXADS", "InterstitialAd LoadFail: " + adError.getFullErrorInfo());
                if (adsListener != null) {
                    adsListener.onAdFailedToLoad(adName, adError.getFullErrorInfo());
                }
            }

            @Override
            public void onInterstitialAdLoaded() {
                Log.i("SXADS", "InterstitialAd Loaded");
                if (adsListener != null) {
                    adsListener.onAdLoaded(adName);
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                Log.i("SXADS", "InterstitialAd Show");
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                Log.i("SXADS", "InterstitialAd VideoEnd");
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.i("SXADS", "InterstitialAd VideoError: " + adError.getFullErrorInfo());
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                Log.i("SXADS", "InterstitialAd VideoStart");
            }
        });
        // SetOtherParam must come before Create for the delay to apply; a missing or null "Time"
        // leaves 0, and optInt gives 0 for a value that cannot be read as a number.
        delaySeconds = 0;
        if (otherParams != null) {
            if (!otherParams.isNull("Time")) {
                delaySeconds = otherParams.optInt("Time");
            }
        }
        // Cancels a timer left from an earlier Create so that two timers never count at once.
        if (timer != null) {
            timer.cancel();
        }
        if (delaySeconds > 0) {
            timerRunning = true;
            timer = new Timer();
            // Each tick adds one second while counting; with Time 30 and a count starting at 0,
            // the 30th tick resets the count, stops counting and allows one show.
            timerTask = new TimerTask() {
                public void run() {
                    if (timerRunning) {
                        elapsedSeconds++;
                        Log.i("SXTime", String.format("curTime: %d", elapsedSeconds));
                        if (elapsedSeconds >= delaySeconds) {
                            elapsedSeconds = 0;
                            timerRunning = false;
                            readyToShow = true;
                        }
                    }
                }
            };
            // First tick after one second, then one tick every second.
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    @Override
    public void Destory() {
        // Cancelling ends the timer's background thread; timerRunning and readyToShow keep their
        // values.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        interstitialAd = null;
        created = false;
    }

    @Override
    public void ForceUpdatePosition(int posX, int posY) {
    }

    @Override
    public Integer GetSDKID() {
        return 220;
    }

    @Override
    public void HideAds() {
    }

    @Override
    public void Init(String adName, String key) {
        this.adName = adName;
        this.placementId = key;
        this.activity = SXPluginSDK.GetActivity();
        this.adsListener = SXPluginSDK.GetADSListener();
    }

    @Override
    public boolean IsCreated() {
        return this.created;
    }

    @Override
    public void LoadAds() {
        // Does nothing before Create or after Destory, when interstitialAd is null.
        if (interstitialAd != null) {
            interstitialAd.load();
        }
    }

    /**
     * Position and size calls have no effect on this ad type.
     */
    @Override
    public void SetBannerPos(int pos) {
    }

    @Override
    public void SetBannerPos(int x, int y) {
    }

    @Override
    public void SetBannerSize(int sz) {
    }

    @Override
    public void SetBannerSize(int xSize, int ySize) {
    }

    @Override
    public void SetOtherParam(JSONObject json) {
        otherParams = json;
    }

    @Override
    public void ShowAds() {
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            // Same as delaySeconds <= 0 || readyToShow: with Time 30 nothing is shown until the
            // countdown finishes, even when the ad is ready.
            if ((delaySeconds > 0 && readyToShow) || delaySeconds <= 0) {
                interstitialAd.show(activity);
            }
        }
    }
}
