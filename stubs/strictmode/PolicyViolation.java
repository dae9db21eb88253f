package strictmode;

/** A fragment strict-mode policy violation. */
public final class PolicyViolation extends RuntimeException {
}
