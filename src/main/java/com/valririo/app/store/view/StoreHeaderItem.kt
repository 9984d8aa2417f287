/*
 * Renders a store's header row in a FlexibleAdapter list. The holder's data binding gets the
 * description, the logo and a shop button whose label depends on the store's cashback and payout
 * fields. Clicks on the share icon and the shop button both go to the adapter's item click
 * listener with the row position. Equality and hashing follow the store's slug.
 */
package com.valririo.app.store.view

import android.content.Context
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.valririo.app.R
import com.valririo.app.databinding.StoreShareBinding
import com.valririo.app.networkapi.model.Store
import com.valririo.app.util.recyclerview.BaseRecyclerItem
import com.valririo.app.util.recyclerview.BaseViewHolder
import com.valririo.app.utilities.ImageUtils
import com.valririo.app.utilities.StringUtils
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class StoreHeaderItem(context: Context, private val store: Store?, private val screenName: String):
    BaseRecyclerItem<StoreHeaderItem.StoreHeaderViewHolder>(context) {
    private var binding: StoreShareBinding? = null
    private val logTag: String = "StoreHeaderItemNew"
    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<*>>?): StoreHeaderViewHolder {
        // bindViewHolder reaches the views through the binding of the holder argument it receives.
        binding = DataBindingUtil.bind(view!!)
        return StoreHeaderViewHolder(view, adapter!!)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>?, holder: StoreHeaderViewHolder, position: Int, payloads: MutableList<Any>?) {
        // With no store the method returns before touching any view, so a recycled holder keeps
        // its earlier text and listeners.
        store?: return
        val binding: StoreShareBinding? = DataBindingUtil.getBinding(holder.itemView)
        val storeText = "${store.name} ${context.resources.getString(R.string.text_offers_coupons_and_promo)}"
        binding?.txtStoreDescription?.setText(storeText)
        ImageUtils.loadUrl(binding?.imgStoreLogo, store.photoUrl)
        Log.d(logTag, "store.noCashback ${store.noCashback}")
        Log.d(logTag, "store.noCashback ${store.noCashback}")
        // Plain "shop now" is used when cashback is off, the payout is blank, or the payout is
        // exactly "0". A payout such as "0.0" still takes the earn branch. Example: payout "5%",
        // caption "up to" and rewardType false build "Shop & Earn up to 5% Cashback", with both
        // halves in bold.
        if (store.noCashback || !StringUtils.hasValue(store.payout) || store.payout == "0") {
            binding?.btnShopEarn?.setText(context.getString(R.string.text_shop_now))
        } else {
            val shopEarnText = com.fueled.snippety.core.Truss()
            .appendSelective("Shop & Earn ${store.payoutCaption}", com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD))
            .append(" ")
            .appendSelective("${store.payout}"+(if(store.rewardType) " Rewards" else " Cashback"), com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD))
            .build()
            binding?.btnShopEarn?.setText(shopEarnText)
        }
        // Both clicks report the same position captured at bind time, so the listener tells share
        // from shop only by the clicked view.
        binding?.icShare?.setOnClickListener{ view -> dispatchOfferClick(adapter, position, view) }
        binding?.btnShopEarn?.setOnClickListener { view -> dispatchShopClick(adapter, position, view) }
    }

    override fun equals(other: Any?): Boolean {
        if (other is StoreHeaderItem) {
            // Two items whose stores are null, or whose slugs are null, compare equal.
            return store?.slug == other.store?.slug
        }
        return false
    }

    fun getStore(): Store? {
        return store
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_store_shopping_header_new
    }

    override fun hashCode(): Int {
        // A null slug hashes to 0, which keeps this consistent with equals.
        return store?.slug.hashCode()
    }

    class StoreHeaderViewHolder(private val rootView: View, private val listener: FlexibleAdapter<IFlexible<*>>) :
        BaseViewHolder(rootView, listener) {

    }

    companion object {
        private fun dispatchOfferClick(adapter: FlexibleAdapter<*>?, position: Int, view: View) {
            adapter?.mItemClickListener?.onItemClick(view, position)
        }
        private fun dispatchShopClick(adapter: FlexibleAdapter<*>?, position: Int, view: View) {
            adapter?.mItemClickListener?.onItemClick(view, position)
        }
    }
}
