/*
 * Hosts a nested list of stores, shown through a StoreCardsAdapter that reports to the given
 * ViewAllListener. Each bind installs a new adapter built from the stores list, using the binding
 * captured in createViewHolder.
 */
package com.valririo.app.store.view

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.valririo.app.R
import com.valririo.app.databinding.VouchersBinding
import com.valririo.app.networkapi.model.Store
import com.valririo.app.store.adapter.StoreCardsAdapter
import com.valririo.app.util.recyclerview.BaseRecyclerItem
import com.valririo.app.util.recyclerview.BaseViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class StoreGiftCardsItem(context: Context, private val stores: List<Store>?, private val listener: StoreCardsAdapter.ViewAllListener): BaseRecyclerItem<StoreGiftCardsItem.VoucherListViewHolder>(context) {
    private var binding: VouchersBinding? = null
    /**
     * When stores is null, the nested list keeps whatever adapter it already had.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>?, holder: VoucherListViewHolder, position: Int, payloads: MutableList<Any>?) {
        stores?.let {
            binding?.revVouchers?.adapter = StoreCardsAdapter(it, listener)
        }
    }

    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<*>>?): VoucherListViewHolder {
        // The !! operators throw if the library passes a null view or adapter.
        binding = DataBindingUtil.bind(view!!)
        return VoucherListViewHolder(view, adapter!!)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_voucher
    }

    /**
     * Equality is identity, so two items over the same list still count as different.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        // This works for a null list, because Kotlin's nullable hashCode gives 0.
        return stores.hashCode()
    }

    class VoucherListViewHolder(private val rootView: View, private val listener: FlexibleAdapter<IFlexible<*>>):BaseViewHolder(rootView, listener)
}
