package app.dispatch;

import android.window.OnBackInvokedDispatcher;

/** Keeps the OnBackInvokedDispatcher that back callbacks go to. */
public final class BackDispatcher {
    /**
     * Null until HostActivity.addObserverForBackInvoker fills it in; a later call overwrites it.
     */
    public OnBackInvokedDispatcher invoker;
}
