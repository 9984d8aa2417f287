/*
 * Declares a final class with no members, so it carries no state or behavior.
 */
package com.valririo.app.gamification.fragment;

public final class GamificationFragmentHelper {
}
