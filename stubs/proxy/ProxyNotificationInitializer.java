package proxy;

import android.content.Context;

import tasks.TaskCompletionSource;

/** Deferred proxy-notification set-up; id 1 is the only one in use. */
public final class ProxyNotificationInitializer implements Runnable {
    private final Context context;
    private final boolean delegationEnabled;
    private final TaskCompletionSource source;
    public final int caseId;

    public ProxyNotificationInitializer(Context context, boolean delegationEnabled, TaskCompletionSource source, int caseId) {
        this.context = context;
        this.delegationEnabled = delegationEnabled;
        this.source = source;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        // Only preferences are written; Firebase also sets the NotificationManager notification
        // delegate on Android 10 and later.
        context.getSharedPreferences("com.google.firebase.messaging", 0).edit()
                .putBoolean("proxy_notification_initialized", true)
                .putBoolean("firebase_messaging_notification_delegation_enabled", delegationEnabled)
                .apply();
        source.setResult(null);
    }
}
