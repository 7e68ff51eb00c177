/*
 * Chooses analytics implementations from a JSON config and forwards events to one of them. Init
 * picks the section named by the channel name, falling back to "default". For each of two provider
 * keys, it loads the class named by ClassName through reflection and initializes it with AppID.
 * The first provider becomes the event target when it loads, else the second; the event methods do
 * nothing while no target exists.
 */
package com.jalretro.sxpluginsdk;

import android.util.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SXAnalysisWrapper {
    private SXInterfaceAnalysis m_Analysis;
    public void Init(String config)
    {
        String tChannelName = SXPluginSDK.GetChannelName();
        JSONObject tAnalysisObj;
        try {
            tAnalysisObj = new JSONObject(config);
        } catch (JSONException e) {
            e.printStackTrace();
            // Invalid JSON leaves the wrapper without a target, so later events are dropped.
            return;
        }

        // isNull is true both for a missing key and for a JSON null, so either case falls back to
        // the default section; with neither present, Init stops.
        if(tAnalysisObj.isNull(tChannelName)) {
            if (tAnalysisObj.isNull("default")) return;
            tAnalysisObj = tAnalysisObj.optJSONObject("default");
        } else {
            tAnalysisObj = tAnalysisObj.optJSONObject(tChannelName);
        }

        if(!tAnalysisObj.isNull("TalkingData")) {
            JSONObject tDataObj = tAnalysisObj.optJSONObject("TalkingData");
            m_Analysis = GetSXInterfaceAnalysis(tDataObj.optString("ClassName"));
            if(m_Analysis != null) {
                m_Analysis.Init(tDataObj.optString("AppID"));
            }
        }

        if(!tAnalysisObj.isNull("RangersApp")) {
            JSONObject tDataObj = tAnalysisObj.optJSONObject("RangersApp");
            SXInterfaceAnalysis tAnalysis = GetSXInterfaceAnalysis(tDataObj.optString("ClassName"));
            if(tAnalysis != null) {
                tAnalysis.Init(tDataObj.optString("AppID"));
                // The second provider is initialized even when the first loaded, but it becomes
                // the event target only if the first did not.
                if(m_Analysis == null) {
                    m_Analysis = tAnalysis;
                }
            }
        }
    }

    public void CustomEvent(String eventId, Map params)
    {
        if(m_Analysis != null) {
            m_Analysis.CustomEvent(eventId, params);
        }
    }

    public void onBegin(String missionId)
    {
        if(m_Analysis != null) {
            m_Analysis.onBegin(missionId);
        }
    }

    public void onCompleted(String missionId)
    {
        if(m_Analysis != null) {
            m_Analysis.onCompleted(missionId);
        }
    }

    public void onFaild(String missionId, String cause)
    {
        if(m_Analysis != null) {
            m_Analysis.onFaild(missionId, cause);
        }
    }

    private SXInterfaceAnalysis GetSXInterfaceAnalysis(String className)
    {
        SXInterfaceAnalysis tSXALS = null;
        try
        {
            Class<?> tSXALSClaz = Class.forName(className);
            // newInstance needs an accessible no-argument constructor. Each of the caught failures
            // yields null, which callers treat as no provider.
            tSXALS = (SXInterfaceAnalysis) tSXALSClaz.newInstance();
        }
        catch (ClassNotFoundException e)
        {
            // 找不到指定类时只记录日志，返回null
            Log.e("SXPluginSDK", "Don't Have [" + className + "] Class(SXInterfaceAnalysis)");
        }
        catch(IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch(InstantiationException e)
        {
            e.printStackTrace();
        }
        return tSXALS;
    }
}
