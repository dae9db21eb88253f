package jobs;

/** A queued job. */
public final class Job {
    public final Info info;

    public Job(Info info) {
        this.info = info;
    }

    public static final class Info {
        public final Object condition;
        private final String key;

        public Info(Object condition, String key) {
            this.condition = condition;
            this.key = key;
        }

        public String key() {
            return key;
        }
    }
}
