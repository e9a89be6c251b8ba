/*
 * Null-safe collection checks.
 */
package app.common;

import java.util.Collection;

/**
 * Static helper that treats a null collection the same as an empty one.
 */
public abstract class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        // Null is tested first, so isEmpty is never called on a null reference.
        return collection == null || collection.isEmpty();
    }
}
