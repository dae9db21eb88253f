package source;

import extractor.SeekMap;

import java.util.Map;

/** A period read from one progressive stream. */
public final class ProgressiveMediaPeriod {
    public SeekMap seekMap;
    public Map<String, String> icyHeaders;
    public long durationUs;
    public boolean isLengthKnown;
    public boolean isLive;
    public boolean prepared;
    public int dataType;
    public ProgressiveMediaSource listener;

    public void maybeFinishPrepare() {
        // ExoPlayer also waits for every sample queue's format.
        if (!prepared && seekMap != null) {
            prepared = true;
        }
    }
}
