package com.qq.e.comm.plugin.s;

/** Stand-in for the GDT ad SDK: what an ad model's n() hands out. */
public interface a {
}
