package player;

import java.util.HashMap;
import java.util.Map;

/** Periods by uid, each with its position in its window (us). */
public class Timeline {
    public final Map<Object, Long> periods = new HashMap<>();

    public boolean isEmpty() {
        return periods.isEmpty();
    }

    public Period getPeriodByUid(Object uid, Period period) {
        period.positionInWindowUs = periods.get(uid);
        return period;
    }

    public static final class Period {
        public long positionInWindowUs;
    }
}
