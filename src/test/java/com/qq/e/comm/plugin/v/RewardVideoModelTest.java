/*
 * Builds the model under test from a JSON config holding video_duration and reward_time, and
 * collects in received whatever reaches its ADListener, the callback given to its constructor, and
 * the listeners of the view holder it makes. The three tests check, through received and the
 * fields h and i_4, which event types come out, what exposure keeps, and what the holder forwards.
 */
package com.qq.e.comm.plugin.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.plugin.m.k;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoModelTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> received = new ArrayList<>();

    /**
     * reward_time stays 30 in every model, so only video_duration varies between them. The
     * ADListener and the constructor's last argument both write into received.
     */
    private i model(long videoDuration) throws Exception {
        JSONObject config = new JSONObject().put("video_duration", videoDuration).put("reward_time", 30);
        i ad = new i(context, "app", "pos", config, new VideoOption2(), () -> received.add("e()"));
        ad.setAdListener(event -> received.add("event " + event.getType()));
        return ad;
    }

    @Test
    public void event105Becomes901OnlyForAVideoLongerThanTheRewardTime() throws Exception {
        // With reward_time 30, the expected list maps 105 to 901 only for 30001. 30000, the edge,
        // and 10000 both stay 105, and 201 passes through as 201.
        i longer = model(30001);
        longer.a(105);
        longer.a(201);
        model(30000).a(105);
        model(10000).a(105);
        assertEquals(Arrays.asList("event 901", "event 201", "event 105", "event 105"), received);

        received.clear();
        i silent = model(45000);
        // With the listener cleared, 105 must reach nothing, so received stays empty.
        silent.setAdListener(null);
        silent.a(105);
        assertEquals(Collections.emptyList(), received);
    }

    @Test
    public void exposureKeepsTheLatestViewAndStampsOnlyTheFirstTime() throws Exception {
        i ad = model(45000);
        // A null view leaves i_4 null and h at 0. The first real view sets h, and a later one
        // replaces i_4 but must leave h as it was.
        ad.a((View) null);
        assertNull(ad.i_4);
        assertEquals(0, ad.h);

        ad.a(new View(context));
        long firstExposure = ad.h;
        // The pause lets the clock move, so a second stamp would differ from firstExposure and
        // fail the next assert.
        Thread.sleep(5);
        View second = new View(context);
        ad.a(second);
        assertEquals(firstExposure, ad.h);
        assertSame(second, ad.i_4);

        // destroy must also drop the kept view.
        ad.destroy();
        assertNull(ad.i_4);
    }

    @Test
    public void viewHolderForwardsVideoEventsAndProgressToAListenerSetLater() throws Exception {
        i ad = model(45000);
        // The arguments follow the factory declared in b: context, the ad info from c(), video
        // options, a video listener and a connection. The result is cast to h.
        h holder = (h) ad.a(context, ad.c(), new VideoOption2(), new com.qq.e.comm.plugin.m.i.a() {
            @Override
            public void a(k adEvent) {
                received.add("video event");
            }

            @Override
            public void a(int type) {
                received.add("video event " + type);
            }
        }, new com.qq.e.comm.plugin.y.c_2());
        k videoEvent = new k();
        holder.a(videoEvent);
        // Progress 10 is sent before any progress listener is set and is expected to be lost. Only
        // 40, sent after ad.a(...), is recorded.
        videoEvent.a(10);
        ad.a(progress -> received.add("progress " + progress));
        videoEvent.a(40);
        // holder.a(3) reaches the video listener's int callback. holder.a() reaches the callback
        // given to the constructor, which records "e()".
        holder.a(3);
        holder.a();

        assertEquals(Arrays.asList("video event", "progress 40", "video event 3", "e()"), received);
    }
}
