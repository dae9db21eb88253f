package com.google.firebase.messaging;

import android.content.Context;

/** Push messaging client. */
public final class FirebaseMessaging {
    public final Context d;

    public FirebaseMessaging(Context d) {
        this.d = d;
    }
}
