package workmodel;

/** A stored work: its id and the constraint it needs. */
public record WorkSpec(String id, boolean requiresCharging) {
}
