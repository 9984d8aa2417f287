/*
 * ButterKnife binding that wires the subscribeButton in a TelegramVH row to the holder's
 * onSubscribe. The constructor installs a DebouncingOnClickListener, which drops clicks that
 * arrive too soon after one already handled, and unbind removes that listener and drops both
 * references; unbind may run once per binding.
 */
package com.valririo.app.store.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class TelegramItem$TelegramVH_ViewBinding implements Unbinder {
    private TelegramItem.TelegramVH target;
    /**
     * Kept so unbind() can detach the click listener set in the constructor.
     */
    private View subscribeButton;

    public TelegramItem$TelegramVH_ViewBinding(final TelegramItem.TelegramVH target, View source) {
        this.target = target;
        (subscribeButton = Utils.findRequiredView(source, R.id.subscribeButton, "method 'onSubscribe'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubscribe();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target null and throws before touching subscribeButton.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        subscribeButton.setOnClickListener(null);
        subscribeButton = null;
    }
}
