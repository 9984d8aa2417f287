/*
 * Abstract list row that keeps an error text and an integer status, calling redraw(this) after
 * each change. setStatus(0) also clears the error to null, which puts the row back into its plain
 * state.
 */
package com.valririo.app.util.recyclerview.flexible;

import android.content.Context;

import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

public abstract class BaseProgressItem<VH extends BaseViewHolder> extends BaseRecyclerItem<VH> {

    protected final Context context;
    protected String error;
    protected int status;

    public BaseProgressItem(Context context) {
        super(context);
        this.context = context;
        status = 0;
    }

    public void setError(String error) {
        this.error = error;
        redraw(this);
    }

    public void setStatus(int status) {
        this.status = status;
        if (status == 0) {
            setError(null);
        }
        redraw(this);
    }
}
