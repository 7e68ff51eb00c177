package com.qq.e.comm.plugin.rewardvideo;

import org.json.JSONObject;

/** Stand-in for the GDT ad SDK's reward-video settings. */
public class n {
    /** The reward time in seconds: the ad config's "reward_time". */
    public static int b(JSONObject config) {
        return config.optInt("reward_time");
    }
}
