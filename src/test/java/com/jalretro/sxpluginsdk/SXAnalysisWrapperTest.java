/*
 * Feeds SXAnalysisWrapper a JSON config keyed by channel, whose blocks name a TalkingData class
 * and a RangersApp class with their AppIDs, then sends one event of each kind and reads back what
 * the named classes recorded. The expected lists pin the rules. A block for HostActivity.CHANNEL
 * wins over "default", and every named class that exists gets Init with its own AppID. Events go
 * to the TalkingData class when it exists and otherwise to the RangersApp one. A config that fails
 * to parse or matches no block leaves every call without effect.
 */
package com.jalretro.sxpluginsdk;

import static org.junit.Assert.assertEquals;

import com.jalretro.example.HostActivity;
import com.jalretro.example.PrintingAnalysis;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SXAnalysisWrapperTest {
    /**
     * These are used as ClassName values. Both classes record into the one static
     * PrintingAnalysis.calls, each entry prefixed by its simple class name.
     */
    private static final String PRINTING = PrintingAnalysis.class.getName();
    private static final String OTHER = PrintingAnalysis.Other.class.getName();

    @Before
    public void startHost() {
        Robolectric.buildActivity(HostActivity.class).setup();
        // calls is static and outlives each test, so it is emptied here, after the host is set up.
        PrintingAnalysis.calls.clear();
    }

    /**
     * The AppIDs "td" and "ra" show up in the Init records, telling which block entry a class was
     * started from.
     */
    private static JSONObject block(String talkingData, String rangersApp) throws Exception {
        return new JSONObject()
                .put("TalkingData", new JSONObject().put("ClassName", talkingData).put("AppID", "td"))
                .put("RangersApp", new JSONObject().put("ClassName", rangersApp).put("AppID", "ra"));
    }

    /**
     * Each call builds a new wrapper and runs Init before the events, the order the expected lists
     * assume. The map appears in the records as {item=sword}.
     */
    private static void initAndSendEvents(String config) {
        SXAnalysisWrapper wrapper = new SXAnalysisWrapper();
        wrapper.Init(config);
        wrapper.CustomEvent("buy", Collections.singletonMap("item", "sword"));
        wrapper.onBegin("level-1");
        wrapper.onCompleted("level-1");
        wrapper.onFaild("level-2", "timeout");
    }

    @Test
    public void channelBlockWinsAndTalkingDataGetsTheEvents() throws Exception {
        // Both blocks are present. PrintingAnalysis.Init(td), rather than Other.Init(td), shows
        // the channel block was used. Other.Init(ra) with no Other events shows that RangersApp is
        // started but gets no events while TalkingData is there.
        initAndSendEvents(new JSONObject()
                .put("default", block(OTHER, OTHER))
                .put(HostActivity.CHANNEL, block(PRINTING, OTHER)).toString());

        assertEquals(Arrays.asList("PrintingAnalysis.Init(td)", "Other.Init(ra)",
                "PrintingAnalysis.CustomEvent(buy, {item=sword})", "PrintingAnalysis.onBegin(level-1)",
                "PrintingAnalysis.onCompleted(level-1)", "PrintingAnalysis.onFaild(level-2, timeout)"),
                PrintingAnalysis.calls);
    }

    @Test
    public void defaultBlockWithMissingTalkingDataClassFallsBackToRangersApp() throws Exception {
        // NoSuchAnalysis does not exist, so no TalkingData Init is recorded, and Other, named for
        // RangersApp, takes every event.
        initAndSendEvents(new JSONObject().put("default", block("com.jalretro.example.NoSuchAnalysis", OTHER)).toString());

        assertEquals(Arrays.asList("Other.Init(ra)", "Other.CustomEvent(buy, {item=sword})",
                "Other.onBegin(level-1)", "Other.onCompleted(level-1)", "Other.onFaild(level-2, timeout)"),
                PrintingAnalysis.calls);
    }

    @Test
    public void badJsonOrNoMatchingBlockLeavesEveryCallDoingNothing() throws Exception {
        // The second config's only block is for a channel that is neither "default" nor
        // HostActivity.CHANNEL. With the malformed first config as well, the list must stay empty.
        initAndSendEvents("{not json");
        initAndSendEvents(new JSONObject().put("another-channel", block(PRINTING, OTHER)).toString());

        assertEquals(Collections.emptyList(), PrintingAnalysis.calls);
    }
}
