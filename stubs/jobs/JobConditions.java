package jobs;

/** Conditions that a job waits for. */
public final class JobConditions {
    public interface Source {
        boolean isSatisfied();
    }

    public static final class Wrapped {
        public final Source source;

        public Wrapped(Source source) {
            this.source = source;
        }
    }
}
