package com.qq.e.comm.plugin.m;

/** Stand-in for the GDT ad SDK: the base of an ad's view holder. */
public abstract class e {
}
