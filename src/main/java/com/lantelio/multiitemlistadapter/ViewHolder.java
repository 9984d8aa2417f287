/*
 * Base holder that keeps its root view and leaves bind to subclasses, each of which receives its
 * own ListItem subtype and the host activity.
 */
package com.lantelio.multiitemlistadapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolder<Item extends ListItem> extends RecyclerView.ViewHolder {

    protected View itemView;

    public ViewHolder(View itemView) {

        super(itemView);

        this.itemView = itemView;
    }

    protected View getItemView() {

        return itemView;
    }


    public abstract void bind(Item item, FragmentActivity activity);
}
