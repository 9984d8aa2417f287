/*
 * Holds four fixed blink instruction strings, read by index from the public array.
 */
package com.zennetia.android.sdk.forus.internal.support;

public class BlinkPrompts {

    public final static String[] BLINK_PROMPTS = {"Blink your eyes",
            "Blink your eyes 2 times",
            "Blink your eyes 3 times",
            "Blink your eyes twice"};
}
