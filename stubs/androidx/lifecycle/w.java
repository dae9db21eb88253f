package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** Process lifecycle owner: activity counts h, i; pause and stop sent j, k. */
public final class w {
    public int h;
    public int i;
    public boolean j;
    public boolean k;
    public final Registry m = new Registry();

    public static final class Registry {
        public final List<j_2.a_2> events = new ArrayList<>();

        public void f(j_2.a_2 event) {
            events.add(event);
        }
    }
}
