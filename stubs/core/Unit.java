package core;

/** Stand-in for the Kotlin runtime's Unit. */
public final class Unit {
    public static final Unit INSTANCE = new Unit();
}
