/*
 * Keeps the activity, channel name, listener and frame layer in static fields so that any ad class
 * can reach them. They stay null until Init runs, and a second Init replaces them and adds another
 * layer while the first stays in the content. The lifecycle methods walk m_ISXActivities in
 * registration order. The loops iterate the ArrayList directly, so registering or removing from
 * inside a callback changes the list while it is being walked.
 */
package com.jalretro.sxpluginsdk;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The plug-in SDK as the host activity starts it: Init with the activity, its channel name and the
 * game's SXADSListener lays a frame layer over the activity's content for the ads' views. The host
 * forwards its lifecycle here, and each call reaches every registered ISXActivity.
 */
public class SXPluginSDK {
    private static Activity m_Activity;
    private static String m_ChannelName;
    private static SXADSListener m_ADSListener;
    private static FrameLayout m_FrameLayer;
    /**
     * Package-private, so classes in this package can read the registrations directly.
     */
    static final List<ISXActivity> m_ISXActivities = new ArrayList<>();

    public static void Init(Activity activity, String channelName, SXADSListener adsListener)
    {
        m_Activity = activity;
        m_ChannelName = channelName;
        m_ADSListener = adsListener;
        m_FrameLayer = new FrameLayout(activity);
        // addContentView places the layer above the activity's existing content, so ad views draw
        // over the game. Filling the content area in both directions means the position codes
        // resolve against the whole content area.
        activity.addContentView(m_FrameLayer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static Activity GetActivity()
    {
        return m_Activity;
    }

    public static FrameLayout GetFrameLayer()
    {
        return m_FrameLayer;
    }

    public static SXADSListener GetADSListener()
    {
        return m_ADSListener;
    }

    public static String GetChannelName()
    {
        return m_ChannelName;
    }

    /** The display density: dp sizes times this give pixels. */
    public static float GetScaleFactor()
    {
        // Requires Init first. At xhdpi this returns 2.0, so 320 dp becomes 640 px.
        return m_Activity.getResources().getDisplayMetrics().density;
    }

    public static void RegisterISXActivity(ISXActivity activity)
    {
        // Duplicates are kept, so an object registered twice receives every callback twice.
        // ArrayList.remove drops only the first match.
        m_ISXActivities.add(activity);
    }

    public static void RemoveISXActivity(ISXActivity activity)
    {
        m_ISXActivities.remove(activity);
    }

    public static void onStart()
    {
        for (ISXActivity tItem : m_ISXActivities) tItem.onActivityStart();
    }

    public static void onResume()
    {
        for (ISXActivity tItem : m_ISXActivities) tItem.onActivityResume();
    }

    public static void onPause()
    {
        for (ISXActivity tItem : m_ISXActivities) tItem.onActivityPause();
    }

    public static void onStop()
    {
        for (ISXActivity tItem : m_ISXActivities) tItem.onActivityStop();
    }

    public static void onDestroy()
    {
        for (ISXActivity tItem : m_ISXActivities) tItem.onActivityDestroy();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        for (ISXActivity tItem : m_ISXActivities) tItem.onActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        for (ISXActivity tItem : m_ISXActivities) {
            tItem.onActivityRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /** Returns true when a registered object handled the back press. */
    public static boolean onBackPressed()
    {
        // Stops at the first object that returns true, so objects registered later don't see a
        // handled press.
        for (ISXActivity tItem : m_ISXActivities) {
            if (tItem.onActivityBackPressed()) return true;
        }
        return false;
    }
}
