package com.qq.e.comm.plugin.v;

import android.content.Context;
import android.util.Log;
import android.view.View;

/** Stand-in for the GDT ad SDK: the reward-video model's event reporter, which logs each event. */
class c_2 {
    private final e adInfo;

    c_2(Context context, e adInfo, i model) {
        this.adInfo = adInfo;
    }

    void a(String event) {
        Log.i("GDTEvent", adInfo.posId + " " + event);
    }

    void a(String event, boolean isExposed, View view) {
        Log.i("GDTEvent", adInfo.posId + " " + event + " exposed=" + isExposed + " view=" + view);
    }
}
