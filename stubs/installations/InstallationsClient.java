package installations;

/** Plain stand-in for the installation service. */
public final class InstallationsClient {
    public int refreshes;
    public boolean forceRefresh;

    public void refresh(boolean forceRefresh) {
        refreshes++;
        this.forceRefresh = forceRefresh;
    }
}
