/*
 * Drives a ticket's reply bar: a text field, a reply button, and an attach button whose icon
 * carries a count badge. A reply tap passes non-empty text to the TicketReplyListener given
 * through setListener. An attach tap forwards the button id to itemClickListener. clearReply
 * empties the field and resets the badge to zero.
 */
package com.valririo.app.support.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.common.BaseView;
import com.valririo.app.customview.CartCountDrawable;
import com.valririo.app.utilities.StringUtils;

public class TicketReplyView extends BaseView {
    private TicketReplyListener listener;

    @BindView(R.id.attachButton)
    protected AppCompatImageView attachButton;

    @BindView(R.id.replyEditText)
    protected EditText mReplyEditText;

    @OnClick(R.id.attachButton)
    protected void onClick(View css) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(css.getId());
        }
    }

    @OnClick(R.id.replyButton)
    void onTicketReply() {
        // Blank input stops here, so onReply is never called with text that StringUtils.isEmpty
        // rejects. The field is not cleared after a send, so callers reset it with clearReply.
        if (StringUtils.isEmpty(mReplyEditText.getText().toString())) {
            return;
        }
        if (listener != null) {
            listener.onReply(mReplyEditText.getText().toString());
        }
    }

    public void clearReply() {
        mReplyEditText.setText("");
        updateAttachmentCount(0);
    }


    /**
     * The attach icon must be a LayerDrawable with an ic_attachment_count layer. The count is
     * written into a CartCountDrawable in that layer, and an existing one is reused if present.
     * Any failure, such as a failed cast, is printed and swallowed, and the badge is then left as
     * it was.
     */
    public void updateAttachmentCount(int qty) {

        try {
            final LayerDrawable icon = (LayerDrawable) attachButton.getDrawable();

            // Reuse drawable if possible
            Drawable reuse = icon.findDrawableByLayerId(R.id.ic_attachment_count);
            CartCountDrawable badge;

            if (reuse instanceof CartCountDrawable) {
                badge = (CartCountDrawable) reuse;
            } else {
                badge = new CartCountDrawable(context);
            }

            badge.setCount(String.valueOf(qty));
            // mutate gives this icon its own state, so the badge change does not show on other
            // drawables loaded from the same resource.
            icon.mutate();
            icon.setDrawableByLayerId(R.id.ic_attachment_count, badge);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(TicketReplyListener ticketReplyListener) {
        this.listener = ticketReplyListener;
    }

    public interface TicketReplyListener {
        void onReply(String reply);
    }

    public TicketReplyView(View itemView) {
        super(itemView);
    }
}
