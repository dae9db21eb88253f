package jobs;

import java.util.*;

/** Job sets; changed jobs are kept in order for observers. */
public final class JobQueue {
    public final Set<Job> active = new HashSet<>();
    public final Set<Job> completed = new HashSet<>();
    public final Map<String, Job> pending = new HashMap<>();
    public final List<Job> changed = new ArrayList<>();

    public void notifyChanged(Job job) {
        changed.add(job);
    }
}
