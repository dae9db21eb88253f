package androidx.fragment.app;

import android.os.Bundle;

/** A fragment: its view lifecycle (V) and its saved view state (k). */
public final class h {
    public l0_2 V;
    public Bundle k;
}
