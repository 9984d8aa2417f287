/*
 * Html.fromHtml calls handleTag for tags it does not render itself. This handler writes a bullet
 * before each list item and a line break after each list closes.
 */
package com.valririo.app.html;

import android.content.Context;
import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Renders the list tags Html.fromHtml leaves out: each &lt;li&gt; starts a new bulleted line.
 */
public class HtmlTagHandler implements Html.TagHandler {

    /**
     * The context is not kept, so the handler holds no state.
     */
    public HtmlTagHandler(Context context) {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("li".equalsIgnoreCase(tag) && opening) {
            // Adds a break only when the text does not already end with one. An item at the very
            // start or after a break therefore gets no blank line.
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append('\n');
            }
            output.append("\u2022 ");
        } else if (("ul".equalsIgnoreCase(tag) || "ol".equalsIgnoreCase(tag)) && !opening) {
            // Items inside ol get bullets too, since every li is marked the same way.
            output.append('\n');
        }
    }
}
