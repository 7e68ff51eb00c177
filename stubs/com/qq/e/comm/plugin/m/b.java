package com.qq.e.comm.plugin.m;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;

import org.json.JSONObject;

/**
 * Stand-in for the GDT ad SDK: the base of an ad model. It makes the ad's info through the
 * subclass's factory, keeps the app's listener and sends it the ad's events.
 */
public abstract class b {
    /** The ad's info, as the factory made it. */
    protected c_2 f;
    /** Whether the ad was exposed. */
    protected boolean g_3;
    /** The placement id, given to the reporters. */
    protected String e_3;
    /** The ad's config. */
    protected JSONObject a_4;
    private ADListener listener;

    public b(Context context, String appId, String posId, JSONObject config, int flags,
             int nonSkippableVideoAllowing, int nonSkippableVideoPlayTime, VideoOption2 videoOption) {
        a_4 = config;
        e_3 = posId;
        f = a(appId, posId, null, config, nonSkippableVideoAllowing, nonSkippableVideoPlayTime, videoOption);
    }

    protected abstract c_2 a(String appId, String posId, String extraInfo, JSONObject config,
                             int nonSkippableVideoAllowing, int nonSkippableVideoPlayTime, VideoOption2 videoOption);

    protected abstract e a(Context context, c_2 adInfo, VideoOption2 videoOption, i.a listener,
                           com.qq.e.comm.plugin.y.c_2 connection);

    protected void a() {
    }

    protected abstract void a(int status, String reason);

    protected void a(int type, Object... params) {
        if (listener != null) {
            listener.onADEvent(new ADEvent(type, params));
        }
    }

    protected void a(View view) {
        g_3 = true;
    }

    protected abstract void a(String event);

    protected abstract void b(int progress);

    public abstract c_2 c();

    protected abstract void c(int action);

    public void destroy() {
        listener = null;
    }

    protected abstract void l();

    protected abstract void m();

    public abstract com.qq.e.comm.plugin.s.a n();

    public void setAdListener(ADListener listener) {
        this.listener = listener;
    }
}
