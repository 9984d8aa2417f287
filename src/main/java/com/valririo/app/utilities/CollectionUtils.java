/*
 * Tells whether a collection is non-null and holds at least one element.
 */
package com.valririo.app.utilities;

import java.util.Collection;

/**
 * Null-safe checks on collections.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
