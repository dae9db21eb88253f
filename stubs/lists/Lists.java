package lists;

import java.util.List;

/** Stand-in for the Kotlin runtime's list builders, handed on to kotlin-stdlib. */
public final class Lists {
    public static <T> List<T> listOf(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
