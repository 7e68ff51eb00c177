package com.qq.e.comm.plugin.y;

/** Stand-in for the GDT ad SDK: a connection, passed along only. */
public class c_2 {
}
