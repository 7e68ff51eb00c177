package com.qq.e.comm.plugin.v;

import android.content.Context;

import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.plugin.m.k;

/**
 * Stand-in for the GDT ad SDK: the reward video's view holder. The player calls its a(...)
 * methods as the video plays, and each reaches the holder's listener.
 */
class h extends com.qq.e.comm.plugin.m.e {
    interface a {
        void a(k adEvent);

        void a(int type);

        void a();
    }

    private final a listener;

    h(Context context, e adInfo, VideoOption2 videoOption, a listener, com.qq.e.comm.plugin.y.c_2 connection) {
        this.listener = listener;
    }

    void a(k adEvent) {
        listener.a(adEvent);
    }

    void a(int type) {
        listener.a(type);
    }

    void a() {
        listener.a();
    }
}
