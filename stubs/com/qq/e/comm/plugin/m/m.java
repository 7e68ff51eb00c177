package com.qq.e.comm.plugin.m;

/** Stand-in for the GDT ad SDK: a video progress callback. */
public interface m {
    void a(int progress);
}
