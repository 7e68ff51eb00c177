package com.qq.e.comm.adevent;

/** Stand-in for the GDT ad SDK: an event sent to the app's ADListener. */
public class ADEvent {
    private final int type;

    /**
     * Drops params, unlike the GDT SDK's ADEvent, which keeps them.
     */
    public ADEvent(int type, Object[] params) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
