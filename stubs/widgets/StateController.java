package widgets;

/** Keeps whether a widget is enabled. */
public final class StateController {
    public boolean enabled;

    public void setEnabledState(boolean enabled) {
        this.enabled = enabled;
    }
}
