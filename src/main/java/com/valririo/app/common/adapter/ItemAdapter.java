/*
 * Extends the flexible list adapter so that any listener object it receives can also be kept as an
 * ItemListener. Each of the three entry points checks the object's type, and only one that
 * implements ItemListener replaces the stored itemListener.
 */
package com.valririo.app.common.adapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class ItemAdapter extends FlexibleAdapter<AbstractFlexibleItem> {
    public ItemListener itemListener;

    public ItemAdapter() {
        this(null);
    }

    public ItemAdapter(List<AbstractFlexibleItem> items) {
        super(items);
    }

    /**
     * Any listener object goes to the superclass, but itemListener is set only when that object
     * implements ItemListener.
     */
    public ItemAdapter(List<AbstractFlexibleItem> items, Object listeners) {
        super(items, listeners);
        if (listeners instanceof ItemListener) {
            this.itemListener = (ItemListener) listeners;
        }
    }

    /**
     * The itemListener check runs before the object is forwarded to the superclass, which
     * registers it as usual.
     */
    @Override
    public FlexibleAdapter<AbstractFlexibleItem> addListener(Object listeners) {
        if (listeners instanceof ItemListener) {
            this.itemListener = (ItemListener) listeners;
        }
        return super.addListener(listeners);
    }

    /**
     * Unlike addListener, this only updates itemListener and never registers the object with the
     * superclass. A non-matching object leaves the previous itemListener in place.
     */
    public void setItemListener(Object listeners) {
        if (listeners instanceof ItemListener) {
            this.itemListener = (ItemListener) listeners;
        }
    }

    public interface ItemListener {
        void onAction();
    }
}
