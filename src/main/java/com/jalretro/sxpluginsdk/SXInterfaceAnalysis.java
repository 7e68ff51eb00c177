/*
 * Every method takes only strings and a raw Map, so an implementation needs nothing from the SDK
 * beyond this interface. PrintingAnalysis in the example implements each method by logging it.
 */
package com.jalretro.sxpluginsdk;

import java.util.Map;

/**
 * An analytics service, loaded by SXAnalysisWrapper from the class name in its config. The class
 * needs a public no-arg constructor.
 */
public interface SXInterfaceAnalysis {
    void Init(String appId);

    void CustomEvent(String eventId, Map params);

    void onBegin(String missionId);

    void onCompleted(String missionId);

    void onFaild(String missionId, String cause);
}
