package player;

/** A message for a target; waiters see it delivered and processed. */
public final class TargetedMessage {
    public final Target target;
    public final int type;
    public final Object payload;
    public boolean isDelivered;
    public boolean isProcessed;

    public TargetedMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    public synchronized void markAsProcessed(boolean isDelivered) {
        this.isDelivered |= isDelivered;
        isProcessed = true;
        notifyAll();
    }

    public interface Target {
        void handleMessage(int type, Object payload) throws PlayerException;
    }
}
