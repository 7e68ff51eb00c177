/*
 * Runs one sequence of calls twice, with video_duration 45000 ms and then 15000 ms against a
 * reward_time of 30 s. That is 45 s and 15 s, one on each side of the reward time. For each config
 * it builds an i, passes it codes, views, an h with a k, and the remaining report calls, then
 * destroys it and calls it once more. The printed lines come only from the lambdas and anonymous
 * listeners passed in, so the output order shows which listener each call reaches.
 */
package com.qq.e.comm.plugin.v;

import android.content.Context;
import android.view.View;

import com.jalretro.example.ExampleHost;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.plugin.m.k;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the GDT SDK's part around the reward-video model i: two ad configs (a video longer and one
 * shorter than the reward time), its events, two exposed views, a video's events and progress, and
 * the reports. Prints what reaches the listeners; the reporters log.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        // The durations are in milliseconds and reward_time is in seconds.
        for (long duration : new long[] {45000, 15000}) {
            JSONObject config = new JSONObject().put("video_duration", duration).put("reward_time", 30).put("h", true);
            System.out.println("== video " + duration + " ms, reward time 30 s");
            i ad = new i(context, "app-1", "pos-" + duration, config, new VideoOption2(),
                    () -> System.out.println("video ad listener: e()"));
            ad.setAdListener(event -> System.out.println("app listener: event " + event.getType()));
            ad.a(105);
            ad.a(201);

            View first = new View(context);
            ad.a(first);
            long firstExposure = ad.h;
            // The 5 ms sleep means that a time taken at the second call differs from one taken at
            // the first, so the comparison below shows which was kept.
            Thread.sleep(5);
            ad.a(new View(context));
            System.out.println("exposure: first time kept " + (ad.h == firstExposure)
                    + ", latest view kept " + (ad.i_4 != first));

            // The cast to h holds only if a returns an h for these arguments; otherwise a
            // ClassCastException ends the run.
            h holder = (h) ad.a(context, ad.c(), new VideoOption2(), new com.qq.e.comm.plugin.m.i.a() {
                @Override
                public void a(k adEvent) {
                    System.out.println("SDK listener: video event");
                }

                @Override
                public void a(int type) {
                    System.out.println("SDK listener: video event type " + type);
                }
            }, new com.qq.e.comm.plugin.y.c_2());
            k videoEvent = new k();
            holder.a(videoEvent);
            holder.a(3);
            // This listener is registered after holder.a(3) and before videoEvent.a(40), so only
            // calls from this point on can print progress.
            ad.a(progress -> System.out.println("video listener: progress " + progress));
            videoEvent.a(40);
            holder.a();

            ad.a(2, "load failed");
            ad.b(40);
            ad.c(1);
            ad.m();
            ad.a("click");
            ad.a("expose", true, first);
            ad.a();
            ad.destroy();
            // Called again after destroy, so the output shows how the object behaves once
            // destroyed.
            ad.a(105);
            System.out.println("after destroy: view " + ad.i_4);
        }
    }

    public static void main(String[] args) {
        // runAndExit is used because Robolectric would otherwise keep the JVM running after the
        // test.
        ExampleHost.runAndExit(RewardVideoExample.class);
    }
}
