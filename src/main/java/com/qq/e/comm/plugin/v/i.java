/*
 * Subclass of com.qq.e.comm.plugin.m.b that supplies its own info object and view holder through
 * the a(...) factory overrides and reroutes their callbacks. The info object is an e kept in
 * videoAdInfo and returned by o(), c() and n(). The holder is an h built with that same object and
 * a listener that relays events to the caller's listener, to a videoListener that can be set at
 * any time, and to videoAdListener. Status, progress and action calls go to g together with e_3,
 * and event strings go to eventReporter. setAdListener wraps the given listener so that events of
 * one type can be swapped for another before they are passed on.
 */
package com.qq.e.comm.plugin.v;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.plugin.m.k;
import com.qq.e.comm.plugin.m.m;
import com.qq.e.comm.plugin.rewardvideo.n;

import org.json.JSONObject;

class i extends com.qq.e.comm.plugin.m.b {
    /**
     * Built in the constructor; both string-event methods below hand their events to it.
     */
    private com.qq.e.comm.plugin.v.c_2 eventReporter;
    View i_4;
    /**
     * System time in milliseconds, recorded by a(View) only while g_3 is false.
     */
    long h;
    private f videoAdListener;
    private e videoAdInfo;

    /**
     * Set through a(m) and read by the relay in the holder listener each time that relay fires.
     */
    private m videoListener;

    i(Context context, String appId, String posId, JSONObject jsonObject, VideoOption2 videoOption,
                  f videoAdListener) {
        super(context, appId, posId, jsonObject, 0, 0, 0, videoOption);
        this.videoAdListener = videoAdListener;
        // videoAdInfo is assigned only inside the a(...) override below, so this line passes
        // whatever that override has stored by the time the constructor body runs.
        eventReporter = new com.qq.e.comm.plugin.v.c_2(context, videoAdInfo, this);
    }

    @Override
    protected com.qq.e.comm.plugin.m.c_2 a(String appId, String posId, String extraInfo, JSONObject config, int nonSkippableVideoAllowing,
                                     int nonSkippableVideoPlayTime, VideoOption2 videoOption) {
        // The created info is kept in videoAdInfo because o(), c() and n() all return this same
        // object.
        return videoAdInfo = new e(appId, posId, extraInfo, com.qq.e.comm.plugin.ad.e.REWARDVIDEOAD2, config, nonSkippableVideoAllowing,
                nonSkippableVideoPlayTime, videoOption);
    }

    @NonNull
    @Override
    protected com.qq.e.comm.plugin.m.e a(Context context, com.qq.e.comm.plugin.m.c_2 adInfo, VideoOption2 videoOption,
                             com.qq.e.comm.plugin.m.i.a listener, com.qq.e.comm.plugin.y.c_2 connection) {
        // Relays to the listener passed in and hooks in videoListener, while its no-argument a()
        // goes to videoAdListener.
        h.a holderListener = new h.a() {
            @Override
            public void a(k adEvent) {
                if (listener != null) {
                    listener.a(adEvent);
                }
                if (adEvent != null) {
                    // The callback reads i.this.videoListener when it fires, not when it is
                    // attached, so a listener set later still receives it, and nothing is
                    // forwarded while videoListener is null.
                    adEvent.a(new m() {

                        @Override
                        public void a(int n) {
                            if (i.this.videoListener != null) {
                                i.this.videoListener.a(n);
                            }
                        }

                    });
                }
            }

            @Override
            public void a(int type) {
                if (listener != null) {
                    listener.a(type);
                }
            }

            @Override
            public void a() {
                i.this.videoAdListener.e();
            }

        };
        return new h(context, videoAdInfo, videoOption, holderListener, connection);
    }

    /**
     * f receives 4 when videoAdInfo.h() is true and 3 otherwise, and only after that does the base
     * a() run.
     */
    @Override
    protected void a() {
        if (f != null) {
            f.a(videoAdInfo.h() ? 4 : 3);
        }
        super.a();
    }

    /**
     * Status and reason go to g along with e_3; b(int), c(int) and m() below forward to g in the
     * same way.
     */
    @Override
    protected void a(int status, String reason) {
        g.a(status, e_3, reason);
    }

    @Override
    protected void a(int status, Object... ext) {
        super.a(status, ext);
    }

    @Override
    protected void a(View view) {
        // A null view is ignored and the stored view stays as it was.
        if (view == null) {
            return;
        }
        if (!g_3) {
            h = System.currentTimeMillis();
        }
        i_4 = view;
        super.a(i_4);
    }

    public void a(m videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    protected void a(String event) {
        eventReporter.a(event);
    }

    void a(String event, boolean isExposed, View view) {
        eventReporter.a(event, isExposed, view);
    }

    @Override
    protected void b(int progress) {
        g.b(progress, e_3);
    }

    /**
     * c(), n() and o() all return the same videoAdInfo instance.
     */
    @Override
    public com.qq.e.comm.plugin.m.c_2 c() {
        return o();
    }

    @Override
    protected void c(int action) {
        g.c(action, e_3);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the stored view and videoAdListener are dropped.
        super.destroy();
        i_4 = null;
        videoAdListener = null;
    }

    @Override
    protected void l() {
    }

    @Override
    protected void m() {
        g.b(e_3);
    }

    @Override
    public com.qq.e.comm.plugin.s.a n() {
        return o();
    }

    public e o() {
        return videoAdInfo;
    }

    @Override
    public void setAdListener(final ADListener listener) {
        super.setAdListener(new ADListener() {

            @Override
            public void onADEvent(ADEvent adEvent) {
                // An event of type 105 is replaced by a new event of type 901 with no parameters
                // when f.n() exceeds n.b(a_4) times 1000: with n.b(a_4) = 30, f.n() = 30001 swaps
                // it, while 30000 passes 105 on.
                if (adEvent.getType() == 105) {
                    if (i.this.f.n() > n.b(i.this.a_4) * 1000) {
                        adEvent = new ADEvent(901, null);
                    }
                }
                dispatch(adEvent);
            }

            private void dispatch(ADEvent adEvent) {
                // With no listener given, every event is dropped.
                if (listener != null) {
                    listener.onADEvent(adEvent);
                }
            }

        });
    }

}
