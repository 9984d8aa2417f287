/*
 * Shows the user's completed quests as a paged list and opens a bottom sheet with one quest's
 * detail when a row is tapped. Pages and details are requested from QuestViewModel and arrive
 * through its LiveData. Each LiveData gets one observer for the view's lifetime, guarded by
 * hasObservers, so later calls only send new requests. Scrolling the host ZingQuestActivity's
 * scroll view to its bottom requests the next page, and page 1 replaces the list. The fields
 * currentPage, refreshing, detailRequested and selectedQuest carry state from a request to the
 * observer that handles its answer.
 */
package com.valririo.app.gamification.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valririo.app.R
import com.valririo.app.common.fragment.DDFragment
import com.valririo.app.databinding.CompletedQuestBinding
import com.valririo.app.gamification.activity.ZingQuestActivity
import com.valririo.app.gamification.adapter.QuestAdapter
import com.valririo.app.gamification.viewmodel.QuestViewModel
import com.valririo.app.logger.AppLogger
import com.valririo.app.networkapi.model.Quest

class CompletedQuestFragment : DDFragment(), QuestAdapter.QuestClickListener,
    QuestBottomSheet.OptInListener {
    private val screenName = "Completed Quest"
    private lateinit var binding: CompletedQuestBinding
    override fun getScreenName(): String? {
        return screenName
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_completed_quest;
    }
    private lateinit var viewModel: QuestViewModel
    private var adapter: QuestAdapter? = null
    private var selectedQuest: Quest? = null

    /**
     * Set by loadQuests; when true, the next page delivery resets the list's layout manager and
     * adapter before adding rows.
     */
    private var refreshing: Boolean = false

    /**
     * True only between a row tap and the next detail delivery, so a detail that arrives without a
     * tap opens no sheet.
     */
    private var detailRequested: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        viewModel = ViewModelProvider(this).get(QuestViewModel::class.java)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts empty; rows are added only as pages arrive.
        adapter = QuestAdapter(
            requireContext(),
            ArrayList(),
            "completed_quest",
            this,
        )
        binding.revCompletedQuest.setAdapter(adapter)
        binding.txtBackButton.setOnClickListener(this::onBackClicked)
        loadQuests(currentPage)

        // The list scrolls inside the activity's NestedScrollView, so paging listens there; under
        // any other host, no page after the first is loaded.
        if(requireActivity() is ZingQuestActivity){
            val activity = requireActivity() as ZingQuestActivity
            activity.binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onNestedScroll(activity, v, scrollX, scrollY, oldScrollX, oldScrollY)
            })
        }
        observeRefreshing()
        observeCompletedQuest()
    }

    override fun onQuestClick(
        quest: Quest,
        status: String,
    ) {
        selectedQuest = quest
        detailRequested = true
        showProgressDialog(false)
        viewModel.loadQuestDetail(quest.userQuestId, status)
        // Registers the detail observer only on the first call; later calls return at the
        // hasObservers check.
        observeCompletedQuest()
    }

    /**
     * Pages start at 1, and a delivery while this is 1 clears the list.
     */
    private var currentPage: Int = 1

    fun loadQuests(
        page: Int,
        refresh: Boolean = false,
    ) {
        currentPage = page
        refreshing = refresh

        showProgressDialog(false)
        viewModel.loadQuestPage(page)

        // The request above is sent every time, but only the first call attaches the observer,
        // which reads currentPage and refreshing as they stand at delivery.
        if (viewModel.completedQuests.hasObservers()) {
            return
        }

        viewModel.completedQuests.observe(
            getViewLifecycleOwner(),
            { quests ->
                hideProgressDialog()
                if(refreshing) {
                    val recyclerView = binding.revCompletedQuest
                    AppLogger.log("CompletedQuestFragment", "rev Refresh")

                    // Detaching and reattaching the layout manager and adapter makes the list lay
                    // out afresh.
                    recyclerView.setLayoutManager(null)
                    recyclerView.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false))

                    recyclerView.setAdapter(null);
                    recyclerView.setAdapter(adapter);
                }

                adapter?.let {
                    // For page 1 the rows already shown are dropped first: with 10 old rows,
                    // positions 0 to 9 are removed, then the new rows are inserted from 0.
                    if(currentPage == 1){
                        val size = it.getQuests().size
                        if (size > 0) {
                            it.getQuests().clear()
                        }
                        it.notifyItemRangeRemoved(0, size)
                    }


                    // New rows go after the existing ones: with 10 shown and 10 arriving, the
                    // insert covers positions 10 to 19.
                    val oldSize = it.getQuests().size
                    it.getQuests().addAll(quests)
                    it.notifyItemRangeInserted(oldSize, quests.size)
                }
            },
        )
    }

    fun observeRefreshing() {
        if (viewModel.loading.hasObservers()) {
            return
        }
        // Any loading value hides the progress dialog.
        viewModel.loading.observe(
            getViewLifecycleOwner(),
            { t -> hideProgressDialog() },
        )
    }

    private fun observeCompletedQuest() {
        if (viewModel.questDetail.hasObservers()) {
            return
        }
        viewModel.questDetail.observe(
            getViewLifecycleOwner(),
            { quest ->
                if (!detailRequested) {
                    return@observe
                }
                detailRequested = false
                hideProgressDialog()
                if (quest != null) {
                    // The sheet shows the completed flag, quest id and coins earned taken from the
                    // tapped list item rather than from the detail.
                    val questData = selectedQuest
                    if (questData != null) {
                        quest.completed = questData.completed
                        quest.questId = questData.questId
                        quest.totalZingcoinEarned = questData.totalZingcoinEarned
                    }
                    val bottomSheet =
                        QuestBottomSheet.create(quest, "completed_quest", this)
                    bottomSheet.show(
                        requireActivity().supportFragmentManager,
                        "MyQuestFragment",
                    )
                }
            },
        )
    }

    private fun onNestedScroll(
        activity: ZingQuestActivity,
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // Fires only at the exact bottom: with content 2400 px tall in a view 1800 px tall,
        // scrollY must be 600, and only while a CompletedQuestFragment is registered under that
        // tag.
        if (activity.supportFragmentManager.findFragmentByTag("CompletedQuestFragment") != null && activity.supportFragmentManager.findFragmentByTag("CompletedQuestFragment") is CompletedQuestFragment && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            // Scrolled to the bottom of the page
            if (viewModel.isIdle) {
                // currentPage is raised before the call, so a load of page 2 follows page 1.
                loadQuests(++currentPage, false)
            }
        }
    }

    fun onBackClicked(view: View?) {
        (getActivity() as ZingQuestActivity).onBackPressed()
    }

    /**
     * Opting in leaves the screen the same way the back button does.
     */
    override fun onOptIn(value: Int?) {
        (getActivity() as ZingQuestActivity).onBackPressed()
    }

    companion object {
        fun newInstance(): CompletedQuestFragment {
            val args = Bundle()
            val fragment = CompletedQuestFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
