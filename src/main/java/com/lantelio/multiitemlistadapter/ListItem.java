package com.lantelio.multiitemlistadapter;

/**
 * An item of a MultiItemListAdapter list: its view type comes from the type factory, and it may
 * carry a click listener for its view holder.
 */
public abstract class ListItem<Listener, TypeFactory extends BaseTypeFactory> {

    private Listener onClickListener;

    public abstract int type(TypeFactory typeFactory);

    public abstract String concreteClass();

    public abstract String id();

    public Listener getOnClickListener() {
        return onClickListener;
    }

    public ListItem<Listener, TypeFactory> setOnClickListener(Listener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
}
