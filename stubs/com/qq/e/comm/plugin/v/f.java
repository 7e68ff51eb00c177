package com.qq.e.comm.plugin.v;

/** Stand-in for the GDT ad SDK: the reward video's ad listener. */
interface f {
    void e();
}
