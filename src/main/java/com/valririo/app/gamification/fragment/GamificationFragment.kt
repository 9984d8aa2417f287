/*
 * Shows a two-page screen, a quest page (index 0) and a vault page (index 1), with a ZingCoin
 * total above the tabs. newInstance stores the starting tab in the arguments, and logArguments
 * copies it into selectedTab. onCreate builds the pager adapter and onCreateView inflates the
 * binding. onViewCreated then calls setupUi, which needs both of these already set. The tab
 * headers call selectTab. The page-change listener keeps selectedTab, the earn-coins layout and
 * the host activity's rotation in step with the pager.
 */
package com.valririo.app.gamification.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.fueled.snippety.core.Snippety
import com.fueled.snippety.core.Truss
import com.valririo.app.R
import com.valririo.app.common.fragment.DDFragment
import com.valririo.app.databinding.ZingCoinBinding
import com.valririo.app.gamification.activity.ZingQuestActivity
import com.valririo.app.gamification.adapter.GamificationPagerAdapter
import com.valririo.app.gamification.viewmodel.GamificationViewModel

class GamificationFragment : DDFragment() {
    /**
     * Stays null until onCreateView, so every binding!! access here assumes the view exists.
     */
    private var binding: ZingCoinBinding? = null
    /**
     * Holds the current page index. It is seeded from the arguments and updated only in
     * onPageSelected, never directly by selectTab.
     */
    private var selectedTab = 0
    private var pagerAdapter: GamificationPagerAdapter? = null

    /**
     * Built directly rather than through a provider, so its data lives exactly as long as this
     * fragment instance.
     */
    private var viewModel = GamificationViewModel()

    /**
     * Reads the key written by newInstance. A null bundle or a missing key both leave selectedTab
     * at 0.
     */
    override fun logArguments(arguments: Bundle?) {
        super.logArguments(arguments)
        if (arguments == null)
            return
        selectedTab = arguments.getInt("gamification_tab", 0)
    }

    fun refreshSelectedTab() {
        // The ZingCoins above the tabs come from this fragment's own view model.
        viewModel.fetchGamification()
        // This cast relies on setupUi having attached pagerAdapter to the pager.
        val adapter = binding!!.viewPager.adapter as GamificationPagerAdapter
        // The adapter's page at selectedTab is cast to the fragment type expected for that index.
        // Any index other than 0 or 1 refreshes nothing beyond the coin total.
        when (selectedTab) {
            0 -> (adapter.instantiateItem(binding!!.viewPager, selectedTab) as MyQuestFragment).refreshQuests(true)
            1 -> (adapter.instantiateItem(binding!!.viewPager, selectedTab) as MyVaultFragment).reloadCards()
        }
    }

    /**
     * The chosen header gets the quest background tint and white text, and the other gets a white
     * background and primary text. Setting currentItem fires onPageSelected only if the page
     * actually changes, and that listener handles the earn-coins visibility for tab 1. Tabs other
     * than 0 and 1 are ignored.
     */
    fun selectTab(tab: Int) {
        when (tab) {
            0 -> {
                binding!!.layoutEarnCoins.visibility = View.VISIBLE
                binding!!.tvMyQuest.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_bg_zing_quest))
                binding!!.tvMyVault.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
                binding!!.tvMyQuest.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding!!.tvMyVault.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_text))
                binding!!.viewPager.currentItem = tab
            }

            1 -> {
                binding!!.tvMyVault.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_bg_zing_quest))
                binding!!.tvMyQuest.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
                binding!!.tvMyQuest.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_text))
                binding!!.tvMyVault.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding!!.viewPager.currentItem = tab
            }
        }
    }

    fun setupUi() {
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed. An
        // empty string leaves the previous text in place. For example, "120" is shown as a bold
        // "120" followed by " ZingCoins".
        viewModel.pointsText.observe(viewLifecycleOwner, Observer {
            if (it.isEmpty())
                return@Observer

            binding!!.txtZingCoin.text =
                    Truss().appendSelective(it, Snippety().textStyle(Snippety.TextStyle.BOLD))
                            .append(" ZingCoins").build()
        })
        binding!!.tvMyQuest.setOnClickListener { selectTab(0) }
        binding!!.tvMyVault.setOnClickListener { selectTab(1) }
        val pager = binding!!.viewPager
        pager.setPagingEnable(false)
        pager.adapter = pagerAdapter
        // This runs before the listener is attached, so the starting page never reaches
        // onPageSelected.
        selectTab(selectedTab)
        binding!!.viewPager.setCurrentItem(selectedTab)
        binding!!.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}

            // Records the new index and sets the earn-coins layout to visible for 0 or gone for 1.
            // It then calls rotateForward or rotateBack only when the host is a ZingQuestActivity.
            override fun onPageSelected(position: Int) {
                selectedTab = position
                Log.e("GamificationFragment", "onPageSelected $position")
                binding!!.viewPager.setCurrentItem(position)
                val activity = requireActivity()
                when (selectedTab) {
                    0 -> {
                        binding!!.layoutEarnCoins.visibility = View.VISIBLE
                        (activity as? ZingQuestActivity)?.rotateForward()
                    }

                    1 -> {
                        binding!!.layoutEarnCoins.visibility = View.GONE
                        (activity as? ZingQuestActivity)?.rotateBack()
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance with childFragmentManager, so the pages are children
        // of this fragment. setupUi reattaches the adapter to each new view.
        pagerAdapter = GamificationPagerAdapter(childFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    override fun getScreenName(): String {
        return "Gamification"
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_gamification
    }


    companion object Factory {
        /**
         * The key written here must match the one read in logArguments, or the tab falls back to
         * 0.
         */
        fun newInstance(tab: Int): GamificationFragment {
            val arguments = Bundle()
            arguments.putInt("gamification_tab", tab)
            val fragment = GamificationFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
