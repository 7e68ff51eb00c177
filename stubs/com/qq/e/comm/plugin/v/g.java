package com.qq.e.comm.plugin.v;

import android.util.Log;

/** Stand-in for the GDT ad SDK: the reward video's reporters, which log each report. */
final class g {
    private g() {
    }

    static void a(int status, String posId, String reason) {
        Log.i("GDTReport", posId + " status " + status + ": " + reason);
    }

    static void b(int progress, String posId) {
        Log.i("GDTReport", posId + " progress " + progress);
    }

    static void c(int action, String posId) {
        Log.i("GDTReport", posId + " click " + action);
    }

    static void b(String posId) {
        Log.i("GDTReport", posId + " report");
    }
}
