/*
 * Turns the position codes of SXInterfaceADS.SetBannerPos into the gravity that the tests read
 * back from an ad view's FrameLayout.LayoutParams. For example, code 1 gives BOTTOM |
 * CENTER_HORIZONTAL for BannerTest, and code 6 gives CENTER for NativeTest.
 */
package com.jalretro.sxpluginsdk;

import android.view.Gravity;

public class SXPluginAdsUtils {
    /**
     * Maps a position code to a FrameLayout gravity: 0 top centre, 1 bottom centre, 2 top left,
     * 3 top right, 4 bottom left, 5 bottom right, 6 centre. Any other code gives NO_GRAVITY; -1
     * (absolute x,y) is handled by the callers.
     */
    public static int getLayoutGravityForPositionCode(int positionCode)
    {
        switch (positionCode) {
            case 0: return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case 1: return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case 2: return Gravity.TOP | Gravity.LEFT;
            case 3: return Gravity.TOP | Gravity.RIGHT;
            case 4: return Gravity.BOTTOM | Gravity.LEFT;
            case 5: return Gravity.BOTTOM | Gravity.RIGHT;
            case 6: return Gravity.CENTER;
            // With NO_GRAVITY, a FrameLayout child sits at the top left, offset only by its
            // margins.
            default: return Gravity.NO_GRAVITY;
        }
    }
}
