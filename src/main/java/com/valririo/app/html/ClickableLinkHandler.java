/*
 * Catches finger lifts on a TextView, maps the touch point to a character offset and passes the
 * URL of the first URLSpan there to the subclass. Other events, and lifts that miss a link, take
 * LinkMovementMethod's usual path.
 */
package com.valririo.app.html;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method for text with links: a tapped link's URL goes to onLinkClicked(url) instead of being opened
 * by the system.
 */
public abstract class ClickableLinkHandler extends LinkMovementMethod {

    public abstract void onLinkClicked(String url);

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only the lift completes a tap, and the layout must exist before coordinates can be
        // mapped to text.
        if (event.getAction() == MotionEvent.ACTION_UP && widget.getLayout() != null) {
            // Converts view coordinates to layout coordinates. For example, a tap at x=50 with 16
            // padding and 0 scroll becomes x=34.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            // A zero-length range at the offset finds the spans covering that character. If
            // several overlap, only the first is used.
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length > 0) {
                onLinkClicked(links[0].getURL());
                // Returning true consumes the event, so the superclass does not also act on the
                // link.
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
