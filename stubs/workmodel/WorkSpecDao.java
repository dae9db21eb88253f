package workmodel;

/** The stored work specs by id, in memory. */
public final class WorkSpecDao {
    public final java.util.Map<String, WorkSpec> specs = new java.util.concurrent.ConcurrentHashMap<>();

    public WorkSpec getWorkSpec(String id) { return specs.get(id); }
}
