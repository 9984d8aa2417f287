/*
 * Shows a list of mixed item kinds in a RecyclerView. Each ListItem reports its view type by
 * calling type with the shared type factory, and the factory turns that type into a layout and a
 * matching ViewHolder. Binding passes the item and the hosting activity to the holder. The list is
 * stored as passed, so the caller must notify the adapter after changing it.
 */
package com.lantelio.multiitemlistadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MultiItemListAdapter<TypeFactory extends BaseTypeFactory> extends RecyclerView.Adapter<ViewHolder> {

    private List<ListItem> itemList;

    private TypeFactory typeFactory;

    private FragmentActivity host;

    public MultiItemListAdapter(FragmentActivity host, TypeFactory typeFactory, List<ListItem> itemList) {

        this.host = host;

        this.typeFactory = typeFactory;

        this.itemList = itemList;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.bind(itemList.get(position), host);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the layout's params are resolved against it.
        View view = LayoutInflater.from(host).inflate(
                typeFactory.getLayout(viewType), parent, false);

        return typeFactory.createViewHolder(view, viewType);

    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).type(typeFactory);
    }
}
