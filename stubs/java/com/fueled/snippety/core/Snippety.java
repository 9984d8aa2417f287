// Stand-in for Snippety (com.fueled:snippety, not served by the registry): describes the spans
// to put on a piece of text; Truss applies them.
package com.fueled.snippety.core;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Snippety {
    public enum TextStyle {
        NORMAL(Typeface.NORMAL), BOLD(Typeface.BOLD), ITALIC(Typeface.ITALIC), BOLD_ITALIC(Typeface.BOLD_ITALIC);

        final int style;

        TextStyle(int style) {
            this.style = style;
        }
    }

    public interface OnClickListener {
        void onClick();
    }

    final List<Object> spans = new ArrayList<>();

    public Snippety textStyle(TextStyle textStyle) {
        spans.add(new StyleSpan(textStyle.style));
        return this;
    }

    public Snippety textColor(int color) {
        spans.add(new ForegroundColorSpan(color));
        return this;
    }

    public Snippety backgroundColor(int color) {
        spans.add(new BackgroundColorSpan(color));
        return this;
    }

    public Snippety underline() {
        spans.add(new android.text.style.UnderlineSpan());
        return this;
    }

    public Snippety relativeSize(float proportion) {
        spans.add(new android.text.style.RelativeSizeSpan(proportion));
        return this;
    }

    public Snippety typeface(String family) {
        spans.add(new TypefaceSpan(family));
        return this;
    }

    public Snippety image(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spans.add(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE));
        return this;
    }

    public Snippety leadingMargin(int first, int rest) {
        spans.add(new LeadingMarginSpan.Standard(first, rest));
        return this;
    }

    /** A link to the given address (a tapped link goes to the text view's movement method). */
    public Snippety url(String url) {
        spans.add(new android.text.style.URLSpan(url));
        return this;
    }

    public Snippety align(Layout.Alignment alignment) {
        spans.add(new AlignmentSpan.Standard(alignment));
        return this;
    }

    public Snippety clickable(final OnClickListener listener) {
        spans.add(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        });
        return this;
    }
}
