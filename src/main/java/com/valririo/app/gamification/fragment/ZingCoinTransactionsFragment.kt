/*
 * Shows a paged list of coin transactions from a ZingCoinTransactionsViewModel scoped to the
 * activity, with balance and lifetime figures taken from the fragment arguments. onViewCreated
 * observes loading, error, transactions, endReached and emptyState, and each delivery of
 * transactions goes through showTransactions, which merges pages into one backing list. A scroll
 * listener raises viewModel.currentPage and calls loadTransactions when the last rows come into
 * view. showTransactions reads currentPage to decide where the delivered rows belong, so the page
 * number must be set before each load. Because the view model is scoped to the activity, its page
 * state outlives this fragment.
 */
package com.valririo.app.gamification.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valririo.app.R
import com.valririo.app.common.fragment.DDFragment
import com.valririo.app.databinding.ZingCoinEarningBinding
import com.valririo.app.gamification.activity.ZingQuestActivity
import com.valririo.app.gamification.adapter.ZingCoinTransactionsAdapter
import com.valririo.app.gamification.viewmodel.ZingCoinTransactionsViewModel
import com.valririo.app.networkapi.error.ApiError
import com.valririo.app.networkapi.model.ZingcoinTransaction

class ZingCoinTransactionsFragment : DDFragment() {

    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of this type in that
     * activity shares it.
     */
    private lateinit var viewModel: ZingCoinTransactionsViewModel
    private lateinit var binding: ZingCoinEarningBinding
    private lateinit var adapter: ZingCoinTransactionsAdapter
    /**
     * The scroll listener reads this field, so it must be the manager actually attached;
     * showTransactions replaces it whenever it sets a new adapter.
     */
    private var layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    /**
     * The adapter reads this list directly, and it is changed in place so that
     * notifyDataSetChanged shows the new rows.
     */
    private val transactions = arrayListOf<ZingcoinTransaction>()
    /**
     * shownPage and pageStart record the last page appended and the index where its rows begin, so
     * that a repeated delivery of that page can be cut out.
     */
    private var shownPage = 0
    private var pageStart = 0
    override fun getScreenName(): String? {
        return ""
    }

    override fun getLayoutId(): Int {
        return -1
    }

    /**
     * A null value leaves the progress dialog as it is.
     */
    private fun onLoadingChanged(loading: Boolean?) {
        if (loading == true) {
            showProgressDialog(false)
        } else if (loading == false) {
            hideProgressDialog()
        }
    }

    /**
     * tvThatsAll follows endReached: shown while it is true, hidden when false, and left
     * unchanged on null.
     */
    private fun updateLoadingIndicator(endReached: Boolean?) {
        if (endReached == true) {
            binding.tvThatsAll.visibility = View.VISIBLE
        } else if (endReached == false) {
            binding.tvThatsAll.visibility = View.GONE

        }
    }

    /**
     * Exactly one of the no-transactions text and the list is visible at any time.
     */
    private fun updateEmptyState(empty: Boolean) {
        if (empty) {
            binding.tvNoTransaction.visibility = View.VISIBLE
            binding.rcvZingCoinTransaction.visibility = View.GONE
        } else {
            binding.tvNoTransaction.visibility = View.GONE
            binding.rcvZingCoinTransaction.visibility = View.VISIBLE
        }

    }

    /**
     * Page 1, or a list view without an adapter, builds a new adapter over transactions. Any later
     * page appends to the same list and refreshes the existing adapter; a page delivered again
     * replaces its earlier rows.
     */
    private fun showTransactions(list: List<ZingcoinTransaction>) {
        if (viewModel.currentPage == 1) {
            transactions.clear()
        } else if (viewModel.currentPage == shownPage) {
            // After page 1 and page 2 with 10 rows each, pageStart is 10; if page 2 arrives again,
            // rows 10 to 19 are removed before the new ones are appended.
            transactions.subList(pageStart, transactions.size).clear()
        }
        pageStart = transactions.size
        shownPage = viewModel.currentPage
        transactions.addAll(list)
        // A fresh adapter also gets a fresh layout manager, which resets the scroll position to
        // the top.
        if (viewModel.currentPage == 1 || binding.rcvZingCoinTransaction.adapter == null) {
            adapter = ZingCoinTransactionsAdapter(requireContext(), transactions)
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding.rcvZingCoinTransaction.layoutManager = layoutManager
            binding.rcvZingCoinTransaction.adapter = adapter
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Both values are stored as strings in the arguments and shown in onViewCreated; a null
         * value shows as empty text.
         */
        fun create(lifetimeEarning: String?, balanceEarning: String?): ZingCoinTransactionsFragment {
            val args = Bundle()
            args.putString("lifetime_earning", lifetimeEarning)
            args.putString("balance_earning", balanceEarning)
            val fragment = ZingCoinTransactionsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent, and lifecycleOwner is set so that layout
        // expressions follow LiveData.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_zing_coin_transactions,
            null,
            false
        )
        viewModel = ViewModelProvider(this.requireActivity())
            .get(ZingCoinTransactionsViewModel::class.java)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // A ViewPropertyAnimator starts on its own, rotating the half circle to -280 degrees
            // over 500 ms.
            ivHalfCircle.animate().rotation(-280f).setDuration(500)
            tvBalanceEarning.text=arguments?.getString("balance_earning")
            tvLifetimeEarning.text=arguments?.getString("lifetime_earning")
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading: Boolean? ->
            onLoadingChanged(loading)
        }
        viewModel.error.observe(viewLifecycleOwner) { error: ApiError<*>? ->
            showError(error)
        }
        viewModel.transactions.observe(viewLifecycleOwner) { list ->
            showTransactions(list)
        }
        viewModel.endReached.observe(viewLifecycleOwner) { endReached: Boolean? -> updateLoadingIndicator(endReached) }
        viewModel.emptyState.observe(viewLifecycleOwner) { empty: Boolean -> updateEmptyState(empty) }
        binding.rcvZingCoinTransaction.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Request the next page once the list is scrolled down to its end
                if (dy > 0) {
                    // firstPos holds the attached child count and itemCount the first visible
                    // position; for example, 6 children from position 4 with 10 items total gives
                    // 10 >= 10, so the next page is requested.
                    val firstPos = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val itemCount = layoutManager.findFirstVisibleItemPosition()
                    // A null endReached blocks paging just as true does, and fewer than 10 rows or
                    // a load in progress also prevents a request.
                    if (viewModel.endReached.value == false) {
                        val hasReachedToEnd = itemCount + firstPos >= totalItemCount
                        if (hasReachedToEnd && itemCount >= 0 && totalItemCount >= 10 &&
                            viewModel.loading.value != true) {
                            // The page number is raised before loading because showTransactions
                            // uses it to place the delivered rows.
                            viewModel.currentPage = viewModel.currentPage + 1
                            viewModel.loadTransactions()
                        }
                    }
                }
            }
        })

        binding.ivBack.setOnClickListener(::onBackClicked)
    }

    /**
     * The host must be a ZingQuestActivity.
     */
    private fun onBackClicked(view: View) {
        (activity as ZingQuestActivity).onBackPressed()
    }

    /**
     * A null error passes a null message to showErrorMessage.
     */
    private fun showError(error: ApiError<*>?) {
        showErrorMessage(error?.message)
    }

    /**
     * Reloads the current page without changing currentPage, so showTransactions replaces that
     * page's rows, or all rows when it is page 1.
     */
    fun reloadTransactions() {
        viewModel.loadTransactions()
    }
}
