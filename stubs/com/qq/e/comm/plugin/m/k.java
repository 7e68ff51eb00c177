package com.qq.e.comm.plugin.m;

/**
 * Stand-in for the GDT ad SDK: a video event. A progress callback hangs on it, and the player
 * reports progress through it.
 */
public class k {
    private m progressCallback;

    public void a(m progressCallback) {
        this.progressCallback = progressCallback;
    }

    public void a(int progress) {
        if (progressCallback != null) {
            progressCallback.a(progress);
        }
    }
}
