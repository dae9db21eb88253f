package codec;

/** Plain stand-in for a codec's callback: counts its flushes. */
public final class CodecCallback {
    public final Object lock = new Object();
    public boolean shutDown;
    public long pendingFlushCount;
    public IllegalStateException internalException;
    public int flushes;

    public void flushInternal() {
        flushes++;
    }
}
