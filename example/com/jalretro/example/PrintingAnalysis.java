/*
 * Implements every SXInterfaceAnalysis call by formatting it as "SimpleName.call(args)", printing
 * it and appending it to one static list. Because received uses getClass(), calls on an Other
 * instance are logged as "Other", so the list shows which config entry each call came through.
 */
package com.jalretro.example;

import com.jalretro.sxpluginsdk.SXInterfaceAnalysis;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The example's analytics service, named by class in SXAnalysisWrapper's config: it prints each
 * call. Other is a second one, for the config's other block.
 */
public class PrintingAnalysis implements SXInterfaceAnalysis {
    /** Every call received, in order, as "ClassName.call(args)". */
    public static final List<String> calls = new ArrayList<>();

    /**
     * Changes nothing but the class name. Being public and static, with the implicit no-arg
     * constructor, it can be loaded by name like PrintingAnalysis.
     */
    public static class Other extends PrintingAnalysis {
    }

    /**
     * calls is static and never cleared, so it collects calls from every wrapper in the run.
     */
    private void received(String call) {
        String line = getClass().getSimpleName() + "." + call;
        System.out.println("analytics: " + line);
        calls.add(line);
    }

    @Override
    public void Init(String appId) {
        received("Init(" + appId + ")");
    }

    @Override
    public void CustomEvent(String eventId, Map params) {
        received("CustomEvent(" + eventId + ", " + params + ")");
    }

    @Override
    public void onBegin(String missionId) {
        received("onBegin(" + missionId + ")");
    }

    @Override
    public void onCompleted(String missionId) {
        received("onCompleted(" + missionId + ")");
    }

    @Override
    public void onFaild(String missionId, String cause) {
        received("onFaild(" + missionId + ", " + cause + ")");
    }
}
