package com.qq.e.comm.plugin.ad;

/** Stand-in for the GDT ad SDK: the ad types. */
public enum e {
    REWARDVIDEOAD2
}
