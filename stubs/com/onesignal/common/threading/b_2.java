package com.onesignal.common.threading;

/** Plain stand-in for a OneSignal threading helper. */
public final class b_2 {
}
