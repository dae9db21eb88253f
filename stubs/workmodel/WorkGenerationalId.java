package workmodel;

/** A work spec id and its generation, written out in full in the log lines. */
public record WorkGenerationalId(String workSpecId, int generation) {
}
