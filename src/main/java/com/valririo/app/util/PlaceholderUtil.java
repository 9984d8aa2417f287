/*
 * Declares an empty final class with no members.
 */
package com.valririo.app.util;

public final class PlaceholderUtil {
}
