package com.qq.e.comm.plugin.m;

/** Stand-in for the GDT ad SDK: the SDK's listener for a view holder's video events. */
public interface i {
    interface a {
        void a(k adEvent);

        void a(int type);
    }
}
