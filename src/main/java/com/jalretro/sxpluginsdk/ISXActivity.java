/*
 * SXPluginSDK calls these in registration order, once for each callback the host forwards. For a
 * back press it stops at the first object that returns true, so later objects are never asked.
 */
package com.jalretro.sxpluginsdk;

import android.content.Intent;

/**
 * A plug-in object that follows the host activity's lifecycle once it is registered with
 * SXPluginSDK.RegisterISXActivity.
 */
public interface ISXActivity {
    void registerSXPluginActivity();

    void removeSXPluginActivity();

    void onActivityStart();

    void onActivityResume();

    void onActivityPause();

    void onActivityStop();

    void onActivityDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /** Returns true when the back press was handled. */
    boolean onActivityBackPressed();
}
