/*
 * A FlexibleAdapter list item that shows the static item_no_offers layout when a list has no
 * offers. It binds no data.
 */
package com.valririo.app.store.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valririo.app.R
import com.valririo.app.util.recyclerview.BaseRecyclerItem
import com.valririo.app.util.recyclerview.BaseViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class NoOffersItem(context: Context) : BaseRecyclerItem<NoOffersItem.NoOffersViewHolder>(context) {


    override fun getLayoutRes(): Int = R.layout.item_no_offers


    /**
     * Equality is by identity, so two separate NoOffersItem instances never count as the same item
     * in the adapter.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): NoOffersViewHolder
            = NoOffersViewHolder(view, adapter)

    /**
     * Left empty because the layout has no per-row data to fill.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>,
                                holder: NoOffersViewHolder, position: Int, payloads: MutableList<Any>) {


    }

    /**
     * Has no body of its own and only passes the view and adapter on to BaseViewHolder.
     */
    class NoOffersViewHolder(itemView: View,
                             listener: FlexibleAdapter<IFlexible<*>>) : BaseViewHolder(itemView, listener)

}
