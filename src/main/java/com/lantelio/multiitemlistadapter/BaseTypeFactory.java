package com.lantelio.multiitemlistadapter;

import android.view.View;

/**
 * Maps view types to layouts and view holders; subclasses handle their own types and pass the
 * rest here.
 */
public abstract class BaseTypeFactory {

    public ViewHolder createViewHolder(View itemView, int viewType) {
        throw new IllegalArgumentException("Unknown view type " + viewType);
    }

    public int getLayout(int type) {
        throw new IllegalArgumentException("Unknown view type " + type);
    }
}
