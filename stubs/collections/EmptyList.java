package collections;

import java.util.List;

/** Stand-in for the Kotlin runtime's empty list, handed on to kotlin-stdlib's. */
public final class EmptyList {
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
