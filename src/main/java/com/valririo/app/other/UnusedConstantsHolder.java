/*
 * Declares a final class with no fields or methods, so it holds no state or behaviour.
 */
package com.valririo.app.other;

public final class UnusedConstantsHolder {
}
