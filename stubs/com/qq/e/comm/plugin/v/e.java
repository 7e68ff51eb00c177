package com.qq.e.comm.plugin.v;

import com.qq.e.ads.nativ.express2.VideoOption2;

import org.json.JSONObject;

/** Stand-in for the GDT ad SDK: a reward video's info. */
class e extends com.qq.e.comm.plugin.m.c_2 implements com.qq.e.comm.plugin.s.a {
    e(String appId, String posId, String extraInfo, com.qq.e.comm.plugin.ad.e adType, JSONObject config,
      int nonSkippableVideoAllowing, int nonSkippableVideoPlayTime, VideoOption2 videoOption) {
        super(posId, config);
    }

    /** The config's "h" flag: with it, the model's a() sets the state to 4 instead of 3. */
    boolean h() {
        return config.optBoolean("h");
    }
}
