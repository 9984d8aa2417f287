/*
 * A TextView whose setHtml parses HTML in legacy mode and turns on link taps.
 */
package com.valririo.app.html;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

/** A text view that shows HTML (links clickable). */
public class HtmlTextView extends AppCompatTextView {
    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html) {
        // A null argument clears the text instead of reaching HtmlCompat. Legacy mode separates
        // block elements with blank lines.
        setText(html == null ? "" : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Set after the text on each call, which restores link taps even if another movement
        // method was set.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
