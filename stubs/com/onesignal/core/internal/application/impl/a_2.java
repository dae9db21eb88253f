package com.onesignal.core.internal.application.impl;

import com.onesignal.common.threading.b_2;

/** Plain stand-in for the OneSignal application service. */
public final class a_2 {
    public static b_2 last;

    public static void a(b_2 waiter) {
        last = waiter;
    }
}
