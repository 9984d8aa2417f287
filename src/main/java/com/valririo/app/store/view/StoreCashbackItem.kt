/*
 * Shows a store's cashback rates grouped by shopping category, together with how purchases are
 * tracked, whether missing cashback claims are accepted, the store's important terms and its
 * tracking and validation times. bindViewHolder flattens the category payouts into one list, where
 * each category's rates follow a title row, and hands that list to a PayoutAdapter. After layout,
 * adjustLayoutHeight caps a tall list at 600 px and offers a show more button. The two toggles
 * flip expansion flags kept on the item and rewrite views through the binding that
 * createViewHolder stored, so they only take effect after a view holder has been created.
 */
package com.valririo.app.store.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.valririo.app.R
import com.valririo.app.databinding.CashBackRatesBinding
import com.valririo.app.networkapi.model.Payout
import com.valririo.app.networkapi.model.Store
import com.valririo.app.store.adapter.PayoutAdapter
import com.valririo.app.util.recyclerview.BaseRecyclerItem
import com.valririo.app.util.recyclerview.BaseViewHolder
import com.valririo.app.utilities.StringUtils
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class StoreCashbackItem(context: Context, val store: Store?) :
    BaseRecyclerItem<StoreCashbackItem.CashbackViewHolder>(context) {

    /**
     * Set by createViewHolder. While it is null, bindViewHolder returns early and every other use
     * is a safe call that does nothing.
     */
    private var binding: CashBackRatesBinding? = null
    private var listener: FlexibleAdapter<IFlexible<*>>? = null
    /**
     * Filled only while it is empty, so later binds reuse the same rows instead of appending a
     * second copy.
     */
    private var payouts: MutableList<Payout> = mutableListOf()
    /**
     * Both flags start collapsed and are flipped only by their toggle methods.
     */
    private var payoutsExpanded: Boolean = false
    private var dosDontsExpanded: Boolean = false

    override fun getLayoutRes(): Int = R.layout.item_store_cashback_rates

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): CashbackViewHolder {
        binding = DataBindingUtil.bind(view)
        return CashbackViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>,
                                holder: CashbackViewHolder, position: Int, payloads: MutableList<Any>) {

        // Nothing is bound when the store is missing or no binding exists yet.
        val store = this.store ?: return
        if(binding == null) return
        this.listener = adapter

        // With no category payouts, none of the views below are set for this store.
        if (store.shoppingCategoryPayouts.size > 0) {
            if (payouts.isEmpty())
                // For example, category A with rates a1 and a2 plus category B with rate b1
                // becomes [title A, a1, a2, title B, b1].
                for (elem in store.shoppingCategoryPayouts) {
                    val categoryPayout = Payout()
                    categoryPayout.category = elem.categoryType
                    categoryPayout.isTitle = true
                    payouts.add(categoryPayout)
                    payouts.addAll(elem.payouts)
                    println("CBITEM :: Payout $payouts")
                }

            binding?.revCashBackRates?.adapter = PayoutAdapter(context, payouts)

            // The height is read in a posted runnable so that the rows from the new adapter have
            // been laid out. Read right after setAdapter, it would not include them.
            binding?.revCashBackRates?.post {
                adjustLayoutHeight()
            }
            binding?.btnShowMoreRate?.setOnClickListener { view ->
                togglePayouts(view)
            }

            binding?.btnCashBackRateShop?.setOnClickListener { view ->
                onDetailsClick(adapter, position, view)
            }

            binding?.txtMissingCBAccepted?.isSelected = store.acceptMissingCashback
            if(!store.acceptMissingCashback) {
                binding?.txtMissingCBAccepted?.text = context.getString(R.string.txt_missing_cb_not_accepted)
            }
            // Both kinds of tracking, or app tracking alone, mark the label selected. Mobile
            // tracking alone clears the selection. Neither leaves the text empty, which hides the
            // label below.
            var trackingMethod = ""
            if (store.isAppTracking && store.isMobileTracking) {
                trackingMethod = context.getString(R.string.tracking_app_mobile_site)
                binding?.txtRedemptionType?.isSelected = true
            } else if (store.isAppTracking) {
                binding?.txtRedemptionType?.isSelected = true
                trackingMethod = context.getString(R.string.cb_tracking_app)
            } else if (store.isMobileTracking) {
                trackingMethod = context.getString(R.string.cb_no_app_tracking)
                binding?.txtRedemptionType?.isSelected = false
            }
            if (trackingMethod.isEmpty()) {
                binding?.txtRedemptionType?.visibility = View.GONE
            } else {
                binding?.txtRedemptionType?.visibility = View.VISIBLE
                binding?.txtRedemptionType?.text = trackingMethod
            }

            // The terms button stays visible if at least one of the two texts is present.
            if(StringUtils.isEmpty(store.dos) && StringUtils.isEmpty(store.donts)) {
                binding?.btnImportantTerms?.visibility = View.GONE
            }
            binding?.btnImportantTerms?.setOnClickListener { view ->
                toggleDosDonts(view)
            }

            binding?.inKnowCB?.txtCBTrackDays?.text = store.timeToTrack
            binding?.inKnowCB?.txtRedeemDays?.text = store.timeToValidate
        }

    }

    /**
     * Expanding shows the terms card, hides the heading of any section whose text is empty, and
     * fills both sections as HTML, using "" when the store is null. Collapsing only hides the card
     * and restores the down arrow.
     */
    private fun toggleDosDonts(view: View) {
        dosDontsExpanded = !dosDontsExpanded

        if(dosDontsExpanded) {
            binding?.cardImportantTerms?.visibility = View.VISIBLE
            binding?.btnImportantTerms?.icon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_up)
            if(StringUtils.isEmpty(store?.dos))
                binding?.labelMissingCb?.visibility = View.GONE
            if(StringUtils.isEmpty(store?.donts))
                binding?.labelAlsoRemember?.visibility = View.GONE

            binding?.txtMissingCashBack?.setHtml(store?.dos ?: "")
            binding?.txtAlsoRemember?.setHtml(store?.donts ?: "")
        }
        else {
            binding?.cardImportantTerms?.visibility = View.GONE
            binding?.btnImportantTerms?.icon = ContextCompat.getDrawable(context, R.drawable.arrow_down)
        }
    }

    /**
     * Expanding installs a fresh PayoutAdapter over the same payouts list, lets the list wrap its
     * content and shows the shop button. Collapsing restores the 600 px cap and hides the shop
     * button.
     */
    private fun togglePayouts(view: View) {
        payoutsExpanded = !payoutsExpanded

        if(payoutsExpanded) {
            binding?.btnShowMoreRate?.text = context.getString(R.string.show_less)
            binding?.btnShowMoreRate?.icon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_up)
            binding?.revCashBackRates?.adapter = PayoutAdapter(context, payouts)
            // Width -1 is MATCH_PARENT.
            binding?.revCashBackRates?.layoutParams = LinearLayout.LayoutParams(-1, LinearLayout.LayoutParams.WRAP_CONTENT)
            binding?.btnCashBackRateShop?.visibility = View.VISIBLE
        }
        else {
            binding?.btnShowMoreRate?.text = context.getString(R.string.show_more)
            binding?.btnShowMoreRate?.icon = ContextCompat.getDrawable(context, R.drawable.arrow_down)
            binding?.revCashBackRates?.layoutParams = LinearLayout.LayoutParams(-1, 600)
            binding?.btnCashBackRateShop?.visibility = View.GONE
        }
    }

    private fun adjustLayoutHeight() {
        val height = binding?.revCashBackRates?.height ?: return

        // A list measured at 900 px is capped at 600, with show more visible and the shop button
        // hidden. One measured at 400 px wraps its content, gets 10 px of bottom padding, hides
        // show more and shows the shop button.
        when(height >= 600) {
            true -> {
                binding?.revCashBackRates?.layoutParams = LinearLayout.LayoutParams(-1, 600)
                binding?.btnShowMoreRate?.visibility = View.VISIBLE
                binding?.btnCashBackRateShop?.visibility = View.GONE
            }
            false -> {
                binding?.revCashBackRates?.layoutParams = LinearLayout.LayoutParams(-1, LinearLayout.LayoutParams.WRAP_CONTENT)
                binding?.linearCashBackRates?.setPadding(0,0,0,10)
                binding?.btnShowMoreRate?.visibility = View.GONE
                binding?.btnCashBackRateShop?.visibility = View.VISIBLE

            }
        }
    }



    /**
     * Reports the tap to the adapter's item click listener, using the position given at bind time.
     * Nothing happens if the adapter or its listener is null.
     */
    private fun onDetailsClick(adapter: FlexibleAdapter<IFlexible<*>>?, position: Int, view: View) {
        adapter?.mItemClickListener?.onItemClick(view, position)
    }

    /**
     * Items are equal when their stores' slugs match, so two items with no store, or with null
     * slugs, are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is StoreCashbackItem) {
            return store?.slug == other.store?.slug
        }
        return false
    }

    override fun hashCode(): Int {
        // Matches equals: the slug's hash, or 0 when there is no slug.
        return store?.slug?.hashCode() ?: 0
    }


    class CashbackViewHolder(itemView: View,
                             listener: FlexibleAdapter<IFlexible<*>>) : BaseViewHolder(itemView, listener)

}
