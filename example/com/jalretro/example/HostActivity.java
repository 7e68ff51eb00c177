/*
 * Acts as a game activity: it starts SXPluginSDK in onCreate, so the frame layer and listener
 * exist before any ad is made, and forwards each lifecycle callback to SXPluginSDK, which passes
 * it to every registered ISXActivity. Start and resume are forwarded after super, while pause,
 * stop and destroy are forwarded before it, so plug-ins are notified while the activity is still
 * in its earlier state. Every listener call is formatted, printed and kept in calls, which the
 * tests compare with exact expected lists.
 */
package com.jalretro.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The example host: a game's activity that starts the plug-in SDK with itself, its channel name and
 * an SXADSListener that prints every call, and forwards its lifecycle to the SDK.
 */
public class HostActivity extends Activity {
    /**
     * Used as the channel name in Init, and as the key of the channel's block in ExampleHost's
     * analytics config.
     */
    public static final String CHANNEL = "example";

    /** Every listener call received, in order. */
    public final List<String> calls = new ArrayList<>();

    /**
     * One listener serves every ad, so each line includes adName. The strings built here, such as
     * "onAdLoaded(banner)", are exactly what the tests assert.
     */
    private final SXADSListener adsListener = new SXADSListener() {
        @Override
        public void onAdLoaded(String adName) {
            received("onAdLoaded(" + adName + ")");
        }

        @Override
        public void onAdFailedToLoad(String adName, String error) {
            received("onAdFailedToLoad(" + adName + ", " + error + ")");
        }

        @Override
        public void onAdClosed(String adName) {
            received("onAdClosed(" + adName + ")");
        }

        @Override
        public void onAdRewarded(String adName, String status, int amount) {
            received("onAdRewarded(" + adName + ", " + status + ", " + amount + ")");
        }
    };

    private void received(String call) {
        System.out.println("listener: " + call);
        calls.add(call);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any ad is created. Passing this activity makes its content the parent of
        // the SDK's frame layer.
        SXPluginSDK.Init(this, CHANNEL, adsListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SXPluginSDK.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SXPluginSDK.onResume();
    }

    @Override
    protected void onPause() {
        SXPluginSDK.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        SXPluginSDK.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        SXPluginSDK.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SXPluginSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SXPluginSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when no registered plug-in handled the press.
        if (!SXPluginSDK.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
