// Stand-in for FlexibleAdapter 5 (eu.davidea:flexible-adapter, not served by the registry):
// the item contract, with the members the app uses.
package eu.davidea.flexibleadapter.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public interface IFlexible<VH extends RecyclerView.ViewHolder> {
    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean isHidden();

    void setHidden(boolean hidden);

    int getSpanSize(int spanCount, int position);

    int getItemViewType();

    int getLayoutRes();

    VH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter);

    void bindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position, List<Object> payloads);

    void unbindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position);
}
