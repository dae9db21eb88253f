package functions;

/** Stand-in for the Kotlin runtime's function of no arguments. */
public interface Function0 {
    Object invoke();
}
