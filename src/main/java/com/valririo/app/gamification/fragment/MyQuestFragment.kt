/*
 * Shows the user's quests in two short lists, active and available, filled from a QuestViewModel,
 * and lets the user open a quest's details and opt in to it. onViewCreated builds both adapters,
 * registers one observer per LiveData and starts a load, and questListResult then fills each list
 * with at most two items. The view-all buttons fetch the full lists through separate results. A
 * quest click locks further clicks with requestPending and loads its detail, which opens
 * QuestBottomSheet. The sheet's opt-in calls claimReward, and claimSuccess reloads the whole
 * screen through refreshQuests(true).
 */
package com.valririo.app.gamification.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valririo.app.R
import com.valririo.app.common.fragment.DDFragment
import com.valririo.app.databinding.QuestBinding
import com.valririo.app.gamification.activity.ZingQuestActivity
import com.valririo.app.gamification.adapter.QuestAdapter
import com.valririo.app.gamification.viewmodel.QuestViewModel
import com.valririo.app.logger.AppLogger
import com.valririo.app.networkapi.model.Model
import com.valririo.app.networkapi.model.Quest

class MyQuestFragment() : DDFragment(), QuestAdapter.QuestClickListener,
    QuestBottomSheet.OptInListener {


    override fun getScreenName(): String {
       return "My Quest"
    }

    /**
     * Written by refreshQuests and read later by the questListResult observer; when true, that
     * observer re-attaches both lists before filling them.
     */
    private var refreshing: Boolean = false
    /**
     * Type string of the last clicked quest, handed to the bottom sheet, which gets "active_quest"
     * when it is still null.
     */
    private var questType: String? = null

    /**
     * Callback from QuestBottomSheet; a null id does nothing, otherwise the result comes back
     * through claimSuccess or errorMessage.
     */
    override fun onOptIn(integer: Int?) {

        integer?.let {
            showProgressDialog(false)
            viewModel.claimReward(it)
        }
    }


    companion object {
        fun newInstance(): MyQuestFragment {
            val args = Bundle()
            val fragment = MyQuestFragment()
            fragment.arguments = args

            return fragment
        }
    }

    private lateinit var binding: QuestBinding
    /**
     * Set on a quest click and cleared by a detail or error result, so only one detail request
     * runs at a time.
     */
    private var requestPending: Boolean = false
    private lateinit var viewModel: QuestViewModel
    private var activeAdapter: QuestAdapter? = null
    private var availableAdapter: QuestAdapter? = null

    /**
     * Last clicked quest; its questId is copied onto the detail that comes back.
     */
    private var selectedQuest: Quest? = null


    private var activeQuests: List<Quest?>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same ViewModel and its LiveData come back when the view
        // is recreated.
        viewModel = ViewModelProvider(this).get(QuestViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.log("MyQuestFragment","onViewCreatedQuest")
        // Adapters must exist before any observer runs, because every observer reads activeAdapter
        // and availableAdapter.
        setupAdapters()
        observeRefreshRequest()
        refreshQuests(false)
        observeMessages()

        // setup listeners
        observeActiveQuests()
        observeAvailableQuests()
        observeSelectedQuest()


        // Hides itself; the full list replaces the two-item preview when activeQuestsResult emits.
        binding.viewAllButton.setOnClickListener {
            showProgressDialog(false)
            viewModel.loadActiveQuests()
            it.visibility = View.GONE
        }

        binding.viewAllAvailableButton.setOnClickListener {
            showProgressDialog(false)
            viewModel.loadAvailableQuests()
            it.visibility = View.GONE
        }




    }

    private fun observeActiveQuests() {
        // Each observe method returns early if its LiveData already has an observer, so a second
        // call never adds a duplicate.
        if (viewModel.activeQuestsResult.hasObservers())
            return


        viewModel.activeQuestsResult.observe(viewLifecycleOwner, Observer<Model?> { model ->
            hideProgressDialog()
            if (model == null)
                return@Observer


            // Setting the layout manager and adapter to null and then back detaches the list and
            // makes it lay itself out again from scratch.
            binding.activeQuestList.apply {
                layoutManager = null
                layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = null
                adapter = activeAdapter
            }


            // Old rows are removed and new rows inserted as ranges. For example, with 2 rows shown
            // and 5 quests loaded, rows 0 to 1 are removed, then rows 0 to 4 are inserted.
            if (activeAdapter?.getQuests()?.isNotEmpty() == true) {
                val size = activeAdapter?.getQuests()?.size
                activeAdapter?.getQuests()?.clear()
                activeAdapter?.notifyItemRangeRemoved(0, size ?: 0)
            }
            activeAdapter?.setQuests(model.activeQuests)
            activeAdapter?.notifyItemRangeInserted(0, model.activeQuests.size)


        })

    }



    private fun observeAvailableQuests() {
        if (viewModel.availableQuestsResult.hasObservers())
            return

        viewModel.availableQuestsResult.observe(viewLifecycleOwner, Observer<Model?> { model ->
            hideProgressDialog()
            if (model == null)
                return@Observer



            binding.optInQuestList.apply {
                    layoutManager = null
                    layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    adapter = null
                    adapter = availableAdapter
            }



            // Same preview-to-full swap as the active list, for the available list.
            if (availableAdapter?.getQuests()?.isNotEmpty() == true) {
                val size = availableAdapter?.getQuests()?.size
                availableAdapter?.getQuests()?.clear()
                availableAdapter?.notifyItemRangeRemoved(0, size ?: 0)
            }
            availableAdapter?.setQuests(model.availableQuests)
            availableAdapter?.notifyItemRangeInserted(0, model.availableQuests.size)

        })

    }

    private fun observeSelectedQuest() {
        if (viewModel.questDetail.hasObservers())
            return

        // Uses the activity as lifecycle owner, so this observer stays registered after the view
        // is destroyed. requestPending is cleared before the null check, so a null detail still
        // unlocks clicks.
        viewModel.questDetail.observe(requireActivity(), Observer<Quest?> { quest ->
            hideProgressDialog()
            requestPending = false
            if (quest == null)
                return@Observer


            // Copies the id of the quest that was clicked onto the detail object before the sheet
            // is shown.
            selectedQuest?.let { quest.questId = it.questId }
            QuestBottomSheet.create(quest, questType ?: "active_quest", this).show(
                requireActivity().supportFragmentManager,
                "MyQuestFragment"
            )

        })

    }

    private fun observeMessages() {
        if (viewModel.errorMessage.hasObservers())
            return


        // Any error also ends a pending detail request and dismisses the progress dialog.
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer<String?> { message ->
            if (requestPending) {
                requestPending = false
            }
            hideProgressDialog()
            message?.let { showMessage(it) }
        })
    }

    private fun observeRefreshRequest() {
        if (viewModel.claimSuccess.hasObservers())
            return


        // Observed with the activity as owner; a successful claim reloads both lists with the
        // re-attach path switched on.
        viewModel.claimSuccess.observe(requireActivity(), {
            hideProgressDialog()
            refreshQuests(true)
        })
    }

    private fun setupAdapters() {


        // Each adapter gets its own type string, which comes back in onQuestClick and selects
        // which id to request.
        activeAdapter =
            QuestAdapter(requireContext(), ArrayList(), "active_quest", this@MyQuestFragment)
        availableAdapter =
            QuestAdapter(requireContext(), ArrayList(), "available_quest", this@MyQuestFragment)




        binding.activeQuestList.adapter = activeAdapter
        binding.optInQuestList.adapter = availableAdapter


    }


    override fun onQuestClick(quest: Quest, type: String) {
        if (requestPending)
            return

        requestPending = true
        selectedQuest = quest
        questType = type
        // Active and completed quests are requested by userQuestId, and available quests by
        // questId. Any other type sends -1.
        val id = when (type) {
            "active_quest" -> quest.userQuestId
            "available_quest" -> quest.questId
            "completed_quest" -> quest.userQuestId
            else -> -1
        }



        showProgressDialog(false)
        viewModel.loadQuestDetail(id, type)


    }


    /**
     * The load starts before the observer is registered; after the first call, only the flag
     * update and the load run.
     */
    fun refreshQuests(refreshing: Boolean = false) {

        this.refreshing = refreshing
        viewModel.loadQuests()
        showProgressDialog(false)


        if (viewModel.questListResult.hasObservers())
            return

        viewModel.questListResult.observe(requireActivity(), Observer<Model?> { model ->


            hideProgressDialog()
            if (model == null)
                return@Observer

            // Read the field: this observer is registered once and outlives the first call
            if (this.refreshing) {
                binding.activeQuestList.apply {
                    layoutManager = null
                    layoutManager =
                        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    adapter = null
                    adapter = activeAdapter
                }
                binding.optInQuestList.apply {
                    layoutManager = null
                    layoutManager =
                        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    adapter = null
                    adapter = availableAdapter
                }
            }




            activeQuests = model.activeQuests






            // An empty or null active list hides its heading, list and view-all button.
            if (model.activeQuests.isNullOrEmpty()) {
                binding.activeQuestText.visibility = View.GONE
                binding.activeQuestList.visibility = View.GONE
                binding.viewAllButton.visibility = View.GONE


            } else {
                binding.activeQuestText.visibility = View.VISIBLE
                binding.activeQuestList.visibility = View.VISIBLE

                if (activeAdapter?.getQuests()?.isNotEmpty() == true) {
                    val size = activeAdapter?.getQuests()?.size
                    activeAdapter?.getQuests()?.clear()
                    activeAdapter?.notifyItemRangeRemoved(0, size ?: 0)
                }


                // More than two quests shows only the first two plus the view-all button. For
                // example, 5 quests show 2 rows and the button; 2 quests show both rows and no
                // button.
                if (model.activeQuests.size > 2) {
                    binding.viewAllButton.visibility = View.VISIBLE

                    activeAdapter?.setQuests(model.activeQuests.take(2).toMutableList())
                    activeAdapter?.notifyItemRangeInserted(0, activeAdapter?.getQuests()?.size ?: 0)
                } else {
                    binding.viewAllButton.visibility = View.GONE

                    activeAdapter?.setQuests(model.activeQuests)
                    activeAdapter?.notifyItemRangeInserted(0, model.activeQuests.size)
                }

            }

            // Same two-item preview rule for available quests, but the list is redrawn with
            // notifyDataSetChanged instead of ranged inserts.
            if (model.availableQuests.isNullOrEmpty()) {
                binding.optInLabel.visibility = View.GONE
                binding.descOptInText.visibility = View.GONE
                binding.optInQuestList.visibility = View.GONE
                binding.viewAllAvailableButton.visibility = View.GONE
            } else {
                if (availableAdapter?.getQuests()?.isNotEmpty() == true) {
                    val size = availableAdapter?.getQuests()?.size
                    availableAdapter?.getQuests()?.clear()
                    availableAdapter?.notifyItemRangeRemoved(0, size ?: 0)
                }

                binding.optInLabel.visibility = View.VISIBLE
                binding.descOptInText.visibility = View.VISIBLE
                binding.optInQuestList.visibility = View.VISIBLE
                if (model.availableQuests.size > 2) {

                    availableAdapter?.setQuests(model.availableQuests.take(2).toMutableList())

                    binding.viewAllAvailableButton.visibility = View.VISIBLE
                } else {
                    binding.viewAllAvailableButton.visibility = View.GONE
                    availableAdapter?.setQuests(model.availableQuests)
                }

                availableAdapter?.notifyDataSetChanged()

            }




            // The empty-state layout shows only when both lists are null or empty.
            if(model.activeQuests.isNullOrEmpty() && model.availableQuests.isNullOrEmpty()){
                binding.emptyLayout.root.visibility = View.VISIBLE
            }else{
                binding.emptyLayout.root.visibility = View.GONE
            }



            if (model.questBanner.isNullOrEmpty()) {
                binding.questBannerImage.visibility = (View.GONE)

            } else {
                binding.questBannerImage.visibility = (View.VISIBLE)
                binding.questBannerImage.setImageUrl(model.questBanner)
            }
            // A completed count of zero hides both dividers and the completed-quests link.
            binding.topDivider.visibility = if (model.completedQuestsCount > 0) View.VISIBLE else View.GONE
            binding.bottomDivider.visibility = if (model.completedQuestsCount > 0) View.VISIBLE else View.GONE
            binding.completeQuestText.visibility = if (model.completedQuestsCount > 0) View.VISIBLE else View.GONE
            // Reassigned on every emission. It acts only when the parent is a
            // GamificationFragment, and it casts the host activity to ZingQuestActivity.
            binding.completeQuestText.setOnClickListener {
                if (parentFragment is GamificationFragment) {
                    (activity as ZingQuestActivity).showCompletedQuestFragment()


                }
            }
        })


    }

    /**
     * Inflated by onCreateView through DataBindingUtil.
     */
    override fun getLayoutId() = R.layout.fragment_quest

}
