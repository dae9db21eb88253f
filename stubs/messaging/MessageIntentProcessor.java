package messaging;

import android.content.Intent;

/** Plain stand-in for message handling. */
public final class MessageIntentProcessor {
    public static Intent lastIntent;

    public static void process(Intent intent) {
        lastIntent = intent;
    }
}
