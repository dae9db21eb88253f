package androidx.lifecycle;

/** Lifecycle, with the events the process owner sends. */
public final class j_2 {
    public enum a_2 { ON_PAUSE, ON_STOP }
}
