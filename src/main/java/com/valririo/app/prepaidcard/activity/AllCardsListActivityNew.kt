/*
 * Shows the user's kits as a paged list and opens a kit's detail screen on top of it. The
 * framework calls onViewsInitialized first, which creates cardApi and registers this activity for
 * its callbacks; loadCards must not run before that, since cardApi is lateinit. Each load-more
 * request runs loadCards, which asks cardApi for one page of the selected category. The answer
 * comes back through onKitList or onKitListError. Tapping a kit runs onKitSelected, which stacks a
 * PrepaidCardFragment over the list.
 */
package com.valririo.app.prepaidcard.activity

import android.view.Menu
import android.view.View
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.valririo.app.R
import com.valririo.app.common.activity.FlexibleListActivity
import com.valririo.app.customview.SpacingItemDecoration
import com.valririo.app.networkapi.api.NetworkRequests
import com.valririo.app.networkapi.error.ApiError
import com.valririo.app.networkapi.model.AllKitResponse
import com.valririo.app.networkapi.model.KitDetail
import com.valririo.app.prepaidcard.adapter.KitDetailAdapter
import com.valririo.app.prepaidcard.adapter.PrepaidCardsAdapter
import com.valririo.app.prepaidcard.view.PrepaidCardFragment
import com.valririo.app.utilities.NetworkUtils

class AllCardsListActivityNew : FlexibleListActivity(), NetworkRequests.KitListListener,
    KitDetailAdapter.KitSelectionListener, PrepaidCardsAdapter.OnKitSelectedListener {

    private lateinit var cardApi: NetworkRequests
    private var cardItems: MutableList<PrepaidCardsAdapter> = ArrayList()
    private var selectedKitNo: String? = null
    private var selectedCategory = "All"
    private var categories = ArrayList<String>()

    @BindView(R.id.sp_category)
    lateinit var spCategory: Spinner

    @BindView(R.id.rcv_cards)
    lateinit var rcvCards: androidx.recyclerview.widget.RecyclerView

    override fun onViewsInitialized() {
        super.onViewsInitialized()
        cardApi = NetworkRequests()
        cardApi.setKitListListener(this)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        mToolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_text))
    }


    /**
     * Adds the fragment rather than replacing, so the list stays underneath. The back stack entry
     * lets the back button remove the card again.
     */
    override fun onKitSelected(detail: KitDetail) {
        supportFragmentManager.beginTransaction().apply {
            add(
                R.id.frameSelectedCard, PrepaidCardFragment.createWithKit(
                    1, UserSession.current(), detail, true
                )
            )
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Enables paging so the list calls onLoadMore, strips the inner list's padding and uses zero
     * spacing between items.
     */
    override fun setupRecyclerView() {
        mRecyclerView?.apply {
            setLoadMoreEnabled(true)

            recyclerView?.apply { setPadding(0, 0, 0, 0) }

            setItemDecoration(SpacingItemDecoration(0))
            build(this@AllCardsListActivityNew)
        }
    }

    /**
     * A null response only closes the progress dialog. For a non-empty page, cardItems is cleared
     * and rebuilt, so it holds just that page; a copy is handed to the list under pageNumber. The
     * preselected kit number is read from the intent again for every page.
     */
    override fun onKitList(response: AllKitResponse?, pageNumber: Int) {
        dismissProgressDialog()

        response?.run {
            val list = kitDetails
            if (!list.isNullOrEmpty()) {
                selectedKitNo = intent.extras?.getString("selected_kit_no")
                cardItems.clear()
                list.forEach {
                    cardItems.add(
                        PrepaidCardsAdapter(
                            this@AllCardsListActivityNew, it, selectedKitNo, this@AllCardsListActivityNew
                        )
                    )
                }

                mRecyclerView?.visibility = View.VISIBLE
                mRecyclerView?.addItems(pageNumber, cardItems.toList(), -1)
            } else if (cardItems.isEmpty()) {
                // An empty page hides the list only when no page has been shown.
                mRecyclerView?.visibility = View.GONE
            }
        }
    }

    override fun onLoadMore() {
        loadCards()
    }

    /**
     * When offline, the progress dialog is closed and no request is made, so that page is never
     * fetched. The page number falls back to 1 if the list view is absent.
     */
    private fun loadCards() {
        showProgressDialog(false)
        if (!NetworkUtils.isNetworkAvailable(this)) {
            dismissSnackbar()
            dismissProgressDialog()
            return
        }

        showProgressDialog(false)
        cardApi.fetchKitsPage(selectedCategory, mRecyclerView?.pageNumber ?: 1)
    }

    override fun onKitListError(error: ApiError<*>, pageNumber: Int) {
        dismissProgressDialog()
        showSnackbar(error.message)
    }

    override fun getScreenName(): String = "Gift Card View All"

    override fun getContentLayoutRes(): Int = R.layout.activity_all_cards

    override fun getTitleRes(): Int = R.string.text_your_cards

    /**
     * Returns true without inflating anything, so the options menu stays empty.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    companion object
}
