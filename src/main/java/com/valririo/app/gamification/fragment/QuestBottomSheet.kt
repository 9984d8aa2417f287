/*
 * Shows one quest in a bottom sheet: its deadline or result, name, description, ZingCoin payouts,
 * task list, colour, image and an opt-in button, plus three copies of the payout text that scroll
 * across as a ticker. The create factory packs the quest and its type string into the fragment
 * arguments, onViewCreated reads them back, and setupQuestDetails fills the views only when a
 * quest was found. The companion helpers take the fragment and reach its views through its binding
 * field, so they must only run after onCreateView has set it. The quest type string
 * ("available_quest", "completed_quest" or anything else) decides the colours, the button and the
 * coins card.
 */
package com.valririo.app.gamification.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valririo.app.R
import com.valririo.app.databinding.UserTaskBinding
import com.valririo.app.gamification.adapter.UserQuestTaskAdapter
import com.valririo.app.networkapi.model.Quest
import com.valririo.app.networkapi.model.UserQuestTask
import com.valririo.app.other.DeepLinkActivity
import com.valririo.app.util.AppUtils
import com.valririo.app.util.analytics.WebEngageTracker
import com.valririo.app.utilities.StringUtils
import java.util.HashMap

/**
 * Bottom sheet dialog for one quest that also handles clicks on the quest's tasks.
 */
class QuestBottomSheet(
    // null when the system recreates the sheet; opting in then only closes it
    private val listener: OptInListener? = null
) : BottomSheetDialogFragment(), UserQuestTaskAdapter.OnTaskClickListener {

    interface OptInListener {
        // questId when opting into an available quest, null otherwise
        fun onOptIn(questId: Int?)
    }

    /**
     * Set in onCreateView and read with !! by every helper that touches views, so those helpers
     * throw if called before inflation.
     */
    private var binding: UserTaskBinding? = null
    private var viewModel: com.valririo.app.gamification.viewmodel.QuestViewModel? = null
    /**
     * Both read from the arguments in onViewCreated; they stay null until then, and quest stays
     * null if no parcelable was stored.
     */
    private var quest: Quest? = null
    private var questType: String? = null

    companion object {

        /**
         * Sends one analytics event whose "name" entry is the quest name, or an empty string when
         * the name is null.
         */
        private fun trackAvailableQuestOptIn(quest: Quest) {
            val map: HashMap<String, String> = HashMap<String, String>()

            map["name"] = quest.questName ?: ""
            WebEngageTracker.trackEvent("ZingQuestOptIn", map)
        }


        private fun getBinding(fragment: QuestBottomSheet) = fragment.binding

        /**
         * Callers should build the sheet here rather than with the constructor, because only this
         * path stores the quest and type in the arguments that onViewCreated reads.
         */
        fun create(quest: Quest?, questType: String?, listener: OptInListener): QuestBottomSheet {
            val args = Bundle().apply {
                putParcelable("quest", quest)
                putString("quest_type", questType)
            }

            return QuestBottomSheet(listener).apply {
                arguments = args
            }
        }

        /**
         * Toggles the expanded state of the description text; bound to taps on that text in
         * setupQuestDetails.
         */
        private fun onViewDetailsClicked(fragment: QuestBottomSheet, view: View) {
            val binding = getBinding(fragment)
            binding!!.questDescText.toggleExpanded();
        }

        /**
         * For an available quest the tap is tracked and the listener gets the quest id; for any
         * other type it gets null. With no quest the listener is skipped, but the sheet is
         * dismissed in every case.
         */
        private fun onOptInClicked(fragment: QuestBottomSheet, view: View) {
            val q = fragment.quest
            if (q != null) {
                if (fragment.questType == "available_quest") {
                    trackAvailableQuestOptIn(q)
                    fragment.listener?.onOptIn(q.questId)
                } else {
                    fragment.listener?.onOptIn(null)
                }
            }
            fragment.dismiss()
        }

        /**
         * Posted to the first ticker layout so the width is read and the animations start only
         * after that view is attached and laid out.
         */
        private fun postTickerAnimations(fragment: QuestBottomSheet) {
            val binding = getBinding(fragment)!!
            binding.zingCoinLayout.post {
                // On API 30 and up the width comes from the current window metrics; older versions
                // fall back to the deprecated display metrics.
                val screenWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    fragment.requireActivity().windowManager.currentWindowMetrics.bounds.width()
                } else {
                    val metrics = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    fragment.requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                    metrics.widthPixels
                }.toFloat()

                // Measure the first layout to get its width
                val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                // An UNSPECIFIED spec measures the layout at its natural width, unclipped by its
                // parent, so the slide can move it fully past the left edge.
                binding.zingCoinLayout.measure(measureSpec, measureSpec)
                val layoutWidth = binding.zingCoinLayout.measuredWidth.toFloat()

                // First layout slides once from a third of the screen width off the left edge
                val translateRight = TranslateAnimation(
                    screenWidth / 3,
                    -layoutWidth,
                    0f,
                    0f
                ).apply {
                    duration = 5000
                    interpolator = LinearInterpolator()
                    this.fillAfter = false
                }


                binding.zingCoinLayout.startAnimation(translateRight)
                // When this one-shot slide ends, HideAnimationListener makes the first layout
                // invisible so it does not reappear at its start position.
                translateRight.setAnimationListener(HideAnimationListener(fragment))


                // Second layout loops from the right edge off the left edge
                val loopAnimation = TranslateAnimation(
                    screenWidth,
                    -layoutWidth,
                    0f,
                    0f
                ).apply {
                    duration = 8000
                    interpolator = LinearInterpolator()
                    repeatCount = Animation.INFINITE
                    repeatMode = Animation.RESTART
                    this.fillAfter = false
                    this.setStartOffset(2000)
                }

                binding.zingCoinLayout1.startAnimation(loopAnimation)
                // ShowAnimationListener makes the second layout visible when this loop starts and
                // sets the start offset back to 2000 on each repeat.
                loopAnimation.setAnimationListener(ShowAnimationListener(fragment))

                // Third layout loops along the same path, starting later
                val loopAnimation2 = TranslateAnimation(
                    screenWidth,
                    -layoutWidth,
                    0f,
                    0f
                ).apply {
                    duration = 8000
                    interpolator = LinearInterpolator()
                    repeatCount = Animation.INFINITE
                    repeatMode = Animation.RESTART
                    this.setStartOffset(7000)
                    this.fillAfter = false
                }
                loopAnimation2.setAnimationListener(RepeatAnimationListener())
                binding.zingCoinLayout2.visibility = View.VISIBLE
                binding.zingCoinLayout2.startAnimation(loopAnimation2)
            }
        }

        /**
         * Runs when the dialog is shown; it finds the Material sheet container by id and forces it
         * fully expanded. The cast and the !! throw if the dialog is not a BottomSheetDialog or
         * the container is absent.
         */
        private fun expandSheet(dialog: Dialog, di: DialogInterface) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }


    }

    /**
     * Fills every view from quest and questType. It needs binding set and should run after those
     * two fields are read from the arguments, as onViewCreated does.
     */
    fun setupQuestDetails() {
        val fragment = this
        val quest = this.quest
        val binding = getBinding(fragment)!!
        val questType = fragment.questType
        Log.e("QuestBottomSheet", "isExpired : ")

        // Completed quests show a green tick and "Complete" when completed is true, otherwise a
        // red history icon and "Expired"; every other type shows the expiresIn text next to a
        // history icon.
        val daysText = if (questType == "completed_quest") {
            if (quest?.completed == true) {
                binding.questDaysText
                    .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.green))

                binding.questDaysText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_tick,
                    0,
                    0,
                    0
                )
                // Index 0 is the start-side drawable set on the line above, so the tint must come
                // after setCompoundDrawablesWithIntrinsicBounds or it would colour the old
                // drawable.
                val drawable = binding.questDaysText.compoundDrawables[0]
                drawable.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(fragment.requireContext(), R.color.green),
                        PorterDuff.Mode.SRC_IN
                    )
                )
                "Complete"
            } else {
                binding.questDaysText
                    .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.red))
                binding.questDaysText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_history,
                    0,
                    0,
                    0
                )
                val drawable = binding.questDaysText.compoundDrawables[0]
                drawable.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(fragment.requireContext(), R.color.red),
                        PorterDuff.Mode.SRC_IN
                    )
                )
                "Expired"
            }
        } else {
            // Set icon for active/available
            binding.questDaysText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_history,
                0,
                0,
                0
            )
            val drawable = binding.questDaysText.compoundDrawables[0]
            // toString on a null expiresIn gives the text "null", which is what would be
            // displayed.
            val questString = quest?.expiresIn.toString()
            Log.e("QuestBottomSheet", "Quest :: ${questString}")
            // Only the exact string "Ending Today" turns the text and icon red; any other value
            // gets light green text with a green icon.
            if (quest?.expiresIn == "Ending Today") {

                binding.questDaysText
                    .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.red))
                drawable.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(fragment.requireContext(), R.color.red),
                        PorterDuff.Mode.SRC_IN
                    )
                )
            } else {
                binding.questDaysText
                    .setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.light_green_text
                        )
                    )
                drawable.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(fragment.requireContext(), R.color.green),
                        PorterDuff.Mode.SRC_IN
                    )
                )
            }
            questString
        }

        binding.questDaysText.text = daysText
        binding.questNameText.text = quest?.questName ?: ""

        // Desc

        if (StringUtils.hasValue(quest?.description) == true) {
            binding.questDescText.text = StringUtils.fromHtmlCompat(quest?.description).toString()
        }

        // Builds the payout as a bold number followed by a plain label; the same text goes to all
        // three ticker copies so they read the same.
        val zingcoins: CharSequence =
            com.fueled.snippety.core.Truss()
                .appendSelective(
                    quest?.zingcoinPayout.toString(),
                    com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD)
                )
                .append(" ZingCoins")
                .build()
        val zingcoinBonus: CharSequence =
            com.fueled.snippety.core.Truss()
                .appendSelective(
                    quest?.bonusZingcoinPayout.toString(),
                    com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD)
                )
                .append(" Bonus Quest Completion")
                .build()

        binding.zingCoinText.text = zingcoins
        binding.zingCoinText1.text = zingcoins
        binding.zingCoinText2.text = zingcoins
        binding.bonusText.text = zingcoinBonus
        binding.bonusText1.text = zingcoinBonus
        binding.bonusText2.text = zingcoinBonus

        //Tasks
        if (quest != null) {
            // This fragment is passed as the task click listener, so taps on a task reach
            // onTaskClick; a null type is passed on as "active_quest".
            binding.userTaskList.adapter =
                UserQuestTaskAdapter(
                    quest.userQuestTasks,
                    questType ?: "active_quest",
                    fragment
                )
        }

        // Colors & Image
        if (!quest?.questColor.isNullOrEmpty()) {
            binding.topCard.setCardBackgroundColor(Color.parseColor(quest?.questColor))
        } else {
            binding.topCard.setCardBackgroundColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.quest_card_color_placeholder
                )
            )
        }
        binding.questThumbImage.loadImage(quest?.questImage, R.drawable.quest_placeholder)

        // Opt-In Button Logic
        binding.optInButton.visibility = if (questType == "available_quest" || questType == "completed_quest") {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.optInButton.text = fragment.getString(
            if (questType == "available_quest") R.string.opt_in_to_participate
            else R.string.opt_in_to_other_quest
        )
        binding.optInButton.setOnClickListener { onOptInClicked(fragment, it) }

        // ZingCoins Card
        val zingCoinsAwarded = quest?.totalZingcoinEarned ?: 0
        binding.zingCoinsCard.visibility =
            if (questType == "completed_quest" && zingCoinsAwarded > 0) View.VISIBLE else View.GONE
        binding.coinsText.text = "$zingCoinsAwarded ZingCoins Earned"


        // Ticker Animation
        postTickerAnimations(fragment)
        binding.questDescText.setOnClickListener {
            onViewDetailsClicked(fragment, it)
        }
    }

    /**
     * Sets the show listener so the sheet opens fully expanded rather than at its peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di -> expandSheet(dialog, di) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, since the dialog adds the returned root
        // view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_quest_bottom_sheet,
            container,
            false
        )
        // Scoped to this fragment, so the view model is cleared when the fragment is destroyed.
        viewModel = ViewModelProvider(this).get(
            com.valririo.app.gamification.viewmodel.QuestViewModel::class.java
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called before the arguments are read; it needs only the binding, not the quest.
        setupBottomSheetBehavior()
        val args = arguments
        // API 33 and up use the typed getParcelable; older versions use the deprecated untyped
        // form.
        quest = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
            args?.getParcelable("quest", Quest::class.java)
        else
            @Suppress("DEPRECATION")
            args?.getParcelable("quest")
        questType = args?.getString("quest_type")

        // Without a quest no views are filled, and the ticker animations are never started.
        if (quest != null) {

            setupQuestDetails()
        }
    }


    /**
     * Hides the first ticker layout once its single slide ends.
     */
    class HideAnimationListener(private val fragment: QuestBottomSheet) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            val binding = getBinding(fragment);
            binding!!.zingCoinLayout.visibility = View.INVISIBLE
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }
    }

    /**
     * Keeps the second ticker layout visible from the start of its loop.
     */
    class ShowAnimationListener(private val fragment: QuestBottomSheet) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            getBinding(fragment)!!.zingCoinLayout1.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation?) {
        }

        override fun onAnimationRepeat(animation: Animation?) {

            // Resets the start offset to its initial 2000 ms on every repeat.
            animation?.setStartOffset(2000)

        }
    }

    /**
     * Unlike the other listeners it holds no fragment and changes no view; it only sets the offset
     * on repeat.
     */
    class RepeatAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
        }

        override fun onAnimationRepeat(animation: Animation?) {

            // Replaces the initial 7000 ms offset of the third ticker with 2000 ms on each repeat.
            animation?.setStartOffset(2000)

        }
    }


    /**
     * BottomSheetBehavior.from throws if bottomSheetLayout does not carry a BottomSheetBehavior in
     * its layout params. Skipping the collapsed state makes a downward drag hide the sheet instead
     * of stopping at peek height.
     */
    private fun setupBottomSheetBehavior() {
        val behavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from(binding!!.bottomSheetLayout)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setSkipCollapsed(true)
        behavior.setHideable(true)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Half-expanded and collapsed both dismiss the dialog, so the sheet is either
                // fully open or gone; reaching expanded calls AppUtils.setStatusBarDimmed with
                // true.
                when (newState) {
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> dismiss()
                    BottomSheetBehavior.STATE_EXPANDED -> AppUtils.setStatusBarDimmed(
                        requireActivity().window,
                        true
                    )

                    BottomSheetBehavior.STATE_COLLAPSED -> dismiss()
                    BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING, BottomSheetBehavior.STATE_HIDDEN -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    /**
     * Returns the custom style so the dialog uses it instead of the default bottom sheet theme.
     */
    override fun getTheme(): Int {
        // Use the custom bottom sheet dialog style
        return R.style.CustomBottomSheetDialogTheme
    }


    /**
     * Called by UserQuestTaskAdapter for a tapped task; tasks with an empty action URL do nothing.
     */
    override fun onTaskClick(task: UserQuestTask) {
        if (task.actionUrl.isNotEmpty()) {
            DeepLinkActivity.startDeepLink(requireContext(), task.actionUrl)
        }
    }
}
