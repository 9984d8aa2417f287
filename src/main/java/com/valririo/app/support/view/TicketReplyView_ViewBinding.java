/*
 * Connects TicketReplyView to its views. It assigns the edit text and attach button fields, routes
 * attach taps to onClick and routes reply taps to onTicketReply. Both handlers use
 * DebouncingOnClickListener, which drops rapid repeat taps. unbind nulls the fields, removes both
 * listeners, and throws if it is called twice.
 */
package com.valririo.app.support.view;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class TicketReplyView_ViewBinding implements Unbinder {
    private TicketReplyView target;

    /**
     * These view references are kept so that unbind can remove the listeners. The reply button has
     * no field on TicketReplyView, so replyButtonView is its only reference here.
     */
    private View attachButtonView;

    private View replyButtonView;

    public TicketReplyView_ViewBinding(final TicketReplyView target, View source) {
        this.target = target;

        target.mReplyEditText = Utils.findRequiredViewAsType(source, R.id.replyEditText, "field 'mReplyEditText'", EditText.class);
        // A single lookup serves both the field and the click method, which is why the error
        // description names both.
        View view = Utils.findRequiredView(source, R.id.attachButton, "field 'attachButton' and method 'onClick'");
        target.attachButton = Utils.castView(view, R.id.attachButton, "field 'attachButton'", AppCompatImageView.class);
        attachButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View css) {
                target.onClick(css);
            }
        });
        view = Utils.findRequiredView(source, R.id.replyButton, "method 'onTicketReply'");
        replyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View css) {
                target.onTicketReply();
            }
        });
    }

    @Override
    public void unbind() {
        TicketReplyView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mReplyEditText = null;
        target.attachButton = null;

        // Removing the listeners means taps arriving after unbind cannot call into the view once
        // its fields are null.
        attachButtonView.setOnClickListener(null);
        attachButtonView = null;

        replyButtonView.setOnClickListener(null);
        replyButtonView = null;
    }
}
