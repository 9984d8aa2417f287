/*
 * Shows stores as rows with a name, offer text and logo, and reports a tap on a row through
 * StoreClickListener. listType decides how each row is filled. "gift_card" uses the cashback
 * amount and photoUrlNew with a placeholder image. Any other type uses defaultPayout and photoUrl
 * with a small padding.
 */
package com.valririo.app.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.valririo.app.R
import com.valririo.app.databinding.OfferItemBinding
import com.valririo.app.networkapi.model.Store

class StoreListAdapter(private val stores: List<Store>, private val listType:String, private val listener: StoreClickListener) : RecyclerView.Adapter<StoreListAdapter.StoreViewHolder>() {
    /**
     * Holds the binding of whichever row was bound or created most recently; it is rebound on
     * every onBindViewHolder call.
     */
    private var binding: OfferItemBinding? = null
    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        // Work on the binding of the holder's own view, not the last inflated one
        binding = DataBindingUtil.bind(holder.itemView)
        binding?.txtItemName?.text = stores.get(position).name
        if (listType=="gift_card"){
            // For example, cashback 10 with rewardType true gives "Upto 10 Cashback", and false
            // gives "Upto 10 Rewards"; a null amount prints as "null".
            val cashbackStr = "Upto "+ stores.get(position).cashback+" "+ if(stores.get(position).rewardType) "Cashback" else "Rewards"
            binding?.txtOffer?.text =cashbackStr
        }else{
            val cashbackStr = "Upto "+ stores.get(position).defaultPayout+" "+ if(stores.get(position).rewardType) "Cashback" else "Rewards"
            binding?.txtOffer?.text = cashbackStr
        }
        if (listType=="gift_card"){
            binding?.imgLogo?.loadImageWithPlaceholder(stores.get(position).photoUrlNew,R.drawable.store_default)
        }else{
            binding?.imgLogo?.loadImage(stores.get(position).photoUrl)
            binding?.imgLogo?.setPadding(5, 5, 5, 5)
        }
        binding?.root?.setOnClickListener {
            // The position is captured at bind time, so the selected store matches only while the
            // list is unchanged since that bind.
            listener.onStoreSelected(stores[position],listType)
        }
    }
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): StoreViewHolder {
        val view: View = LayoutInflater.from(group.context).inflate(R.layout.item_search_listing, group, false)
        binding = DataBindingUtil.bind(view)
        return StoreViewHolder(view) }

    override fun getItemCount(): Int {
        return stores.size
    }

    class StoreViewHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view)

    interface StoreClickListener {
        /**
         * This adapter never calls onSelectionChanged; only onStoreSelected is fired, from row
         * clicks.
         */
        fun onSelectionChanged(type:String)
        fun onStoreSelected(store: Store, listType: String)
    }

}
