package com.onesignal.core.internal.purchases.impl;

/** Plain stand-in for the OneSignal purchase tracker. */
public final class b_2 {
    public static b_2 last;

    public static void a(b_2 tracker) {
        last = tracker;
    }
}
