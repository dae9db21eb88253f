package app.dispatch;

import static org.junit.Assert.*;

import android.os.Bundle;
import com.google.firebase.messaging.FirebaseMessaging;
import installations.InstallationsClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwitchRunnableMessagingTest {
    @Test
    public void proxySetUpOnce() {
        var app = RuntimeEnvironment.getApplication();
        var prefs = app.getSharedPreferences("com.google.firebase.messaging", 0);
        var key = "firebase_messaging_notification_delegation_enabled";
        var task = new SwitchRunnable(17, new FirebaseMessaging(app));
        task.run();
        assertTrue(prefs.getBoolean("proxy_notification_initialized", false));
        var meta = new Bundle();
        meta.putBoolean(key, false);
        app.getApplicationInfo().metaData = meta;
        task.run();
        assertTrue(prefs.getBoolean(key, false));
        prefs.edit().clear().commit();
        task.run();
        assertFalse(prefs.getBoolean(key, true));
    }

    @Test
    public void refreshWithoutForce() {
        var client = new InstallationsClient();
        client.forceRefresh = true;
        new SwitchRunnable(16, client).run();
        assertTrue(client.refreshes == 1 && !client.forceRefresh);
    }
}
