// Stand-in for Snippety's Truss (com.fueled:snippety, not served by the registry): builds a
// styled text piece by piece.
package com.fueled.snippety.core;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Deque;

public class Truss {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final Deque<int[]> starts = new ArrayDeque<>();
    private final Deque<Snippety> pushed = new ArrayDeque<>();

    public Truss append(CharSequence text) {
        builder.append(text);
        return this;
    }

    public Truss appendln() {
        builder.append('\n');
        return this;
    }

    public Truss appendln(CharSequence text) {
        return append(text).appendln();
    }

    public Truss appendSelective(CharSequence text, Snippety snippety) {
        int start = builder.length();
        builder.append(text);
        apply(snippety, start, builder.length());
        return this;
    }

    public Truss appendSelectiveln(CharSequence text, Snippety snippety) {
        return appendSelective(text, snippety).appendln();
    }

    /** The spans of snippety cover what is appended until popSpan. */
    public Truss pushSpan(Snippety snippety) {
        starts.push(new int[]{builder.length()});
        pushed.push(snippety);
        return this;
    }

    public Truss popSpan() {
        apply(pushed.pop(), starts.pop()[0], builder.length());
        return this;
    }

    private void apply(Snippety snippety, int start, int end) {
        if (snippety == null) return;
        for (Object span : snippety.spans) builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public CharSequence build() {
        while (!pushed.isEmpty()) popSpan();
        return builder;
    }
}
