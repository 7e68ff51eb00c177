package com.qq.e.comm.plugin.m;

import android.util.Log;

import org.json.JSONObject;

/** Stand-in for the GDT ad SDK: an ad's info, read from the config given to the ad. */
public class c_2 {
    public final String posId;
    protected final JSONObject config;

    public c_2(String posId, JSONObject config) {
        this.posId = posId;
        this.config = config;
    }

    /** Sets the ad's state. */
    public void a(int state) {
        Log.i("GDTAdInfo", posId + " state " + state);
    }

    /** The video's duration in ms: the config's "video_duration". */
    public long n() {
        return config.optLong("video_duration");
    }
}
