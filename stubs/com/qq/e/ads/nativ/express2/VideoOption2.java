package com.qq.e.ads.nativ.express2;

/** Stand-in for the GDT ad SDK: the app's video options, passed along only. */
public class VideoOption2 {
}
