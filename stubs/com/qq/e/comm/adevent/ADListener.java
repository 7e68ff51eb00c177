package com.qq.e.comm.adevent;

/** Stand-in for the GDT ad SDK: the app's listener for an ad's events. */
public interface ADListener {
    void onADEvent(ADEvent event);
}
