/*
 * Binds quest cards for one list, where the questType string given at construction
 * ("active_quest", "completed_quest" or "available_quest") decides which parts of every card show,
 * how progress and coins read and what subtitle appears. Each bind fetches the card's data binding
 * from the holder's item view into a shared field, then fills it from the quest at that position.
 * Taps forward the bound quest and the list's type to the listener. setQuests swaps the list
 * without calling any notify method, so the caller must notify.
 */
package com.valririo.app.gamification.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.valririo.app.R
import com.valririo.app.databinding.QuestCardBinding
import com.valririo.app.logger.AppLogger
import com.valririo.app.networkapi.model.Quest

class QuestAdapter(
    private val context: Context,
    private var quests: MutableList<Quest>,
    private val questType: String,
    private val listener: QuestClickListener
) : RecyclerView.Adapter<QuestAdapter.QuestViewHolder>() {


    interface QuestClickListener {
        fun onQuestClick(quest: Quest, questType: String)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestViewHolder {
        // The new card's binding goes into the shared field, while the holder keeps only the root
        // view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),R.layout.layout_quest_card,parent,false)
        return QuestViewHolder(binding.getRoot())
    }

    override fun onBindViewHolder(holder: QuestViewHolder, position: Int) {
        // Falls back to the last assigned binding if the item view has none.
        binding = DataBindingUtil.getBinding<QuestCardBinding>(holder.itemView) ?: binding
        val quest = quests[position]

        AppLogger.log("QuestAdatper : ","AD Position : "+ position +" QUEST NAME : "+quest.questName)

        // questType is fixed for the adapter, so every row takes the same branches and recycled
        // rows keep consistent values. Active shows the animation and progress, completed shows
        // progress and the status icon, and available shows the opt-in text and divider.
        binding.lottieActive.visibility = if(questType == "active_quest") View.VISIBLE else View.GONE
        binding.progressQuest.visibility = if(questType == "active_quest" || questType =="completed_quest") View.VISIBLE else View.GONE
        binding.txtOptIn.visibility = if(questType == "available_quest") View.VISIBLE else View.GONE
        binding.divider.visibility = if(questType == "available_quest") View.VISIBLE else View.GONE
        binding.txtQuestDays.visibility = if(questType == "completed_quest") View.GONE else View.VISIBLE
        binding.imgCompletedIcon.visibility = if(questType=="completed_quest") View.VISIBLE else View.GONE

        if(questType=="completed_quest"){
            binding.cardQuest.setCardForegroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white_opacity_42)))
            // A completed flag gets a green tick, otherwise a red history icon, on a card dimmed
            // by a semi-transparent white foreground.
            if (quest.completed) {
                binding.imgCompletedIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tick))
                binding.imgCompletedIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green)))
            } else {
                binding.imgCompletedIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_history))
                binding.imgCompletedIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red)))
            }
        }

        val expireTv = quest.expiresIn
        // The days card is hidden only when there is no expiry text and the type is not completed.
        binding.cardDays.visibility = if(expireTv.isNullOrEmpty() && !questType.equals("completed_quest")) View.GONE else View.VISIBLE
        // Setting the left drawable here means compoundDrawables[0] exists for the tint below.
        binding.txtQuestDays.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_history,0,0,0)

        val compoundDrawables = binding.txtQuestDays.compoundDrawables // Get the drawables set just above
        // A null expiresIn gives the string "null". In that case the days card is hidden unless
        // the type is completed, and for completed cards the days text itself is hidden.
        val text = quest.expiresIn.toString()

        // Only the exact text "Ending Today" turns the icon and text red; any other value is
        // green.
        if(quest.expiresIn == "Ending Today"){
            compoundDrawables[0].colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN)
            binding.txtQuestDays.setTextColor(ContextCompat.getColor(context,R.color.red))
        } else {
            compoundDrawables[0].colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.green), PorterDuff.Mode.SRC_IN)
            binding.txtQuestDays.setTextColor(ContextCompat.getColor(context,R.color.light_green_text))
        }

        binding.txtQuestDays.text = text

        // For example, totalZingcoinEarned 50 on a completed card reads "50 ZingCoins Earned".
        val coinTxt:String = if(questType=="completed_quest"){
            "${quest.totalZingcoinEarned} ZingCoins Earned"
        } else {
            "${quest.totalZingcoin} ZingCoins"
        }

        // Completed cards show coins only when something was earned. Other cards show them for any
        // total of 0 or more, so only a negative total hides the label.
        binding.cardZingCoins.visibility = if(questType=="completed_quest"){
           if(quest.totalZingcoinEarned > 0) View.VISIBLE else View.GONE
        } else {
            if(quest.totalZingcoin > -1) View.VISIBLE else View.GONE
        }



        binding.txtCoins.text = coinTxt

        var subTitle : String? = null
        // For example, 2 of 5 tasks completed sets the bar to 2 out of 5 and reads "2/5 Tasks
        // Completed"; an unknown type leaves the subtitle null, shown as empty text.
        when (questType) {
            "active_quest" -> {
                binding.lottieActive.playAnimation()
                binding.progressQuest.setMax(quest.totalTasks)
                binding.progressQuest.setProgress(quest.completedTasks)
                subTitle = "${quest.completedTasks}/${quest.totalTasks} Tasks Completed"
            }
            "completed_quest" -> {
                binding.lottieActive.playAnimation()
                binding.progressQuest.setMax(quest.totalTasks)
                binding.progressQuest.setProgress(quest.completedTasks)
                subTitle = "${quest.completedTasks}/${quest.totalTasks} Tasks Completed"
            }
            "available_quest" -> {
                subTitle = "Tasks to complete : ${quest.tasksToComplete}"
            }

        }
        val questColor = quest.questColor
        // A non-empty color goes through Color.parseColor, which accepts forms such as #RRGGBB or
        // #AARRGGBB and throws IllegalArgumentException on a string it cannot parse.
        if (questColor.isNullOrEmpty()) {
            val placeHolderColor = ContextCompat.getColor(context, R.color.quest_card_color_placeholder)
            binding.cardQuest.setCardBackgroundColor(placeHolderColor)
        } else {
            binding.cardQuest.setCardBackgroundColor(Color.parseColor(quest.questColor))
        }


        binding.txtTaskToComplete.text = subTitle ?: ""

        binding.imgQuestThumb.loadImage(quest.questImage,R.drawable.quest_placeholder)
        binding.txtQuestName.text = quest.questName


        // The listener is replaced on each bind, so a tap reports the quest bound last to that
        // row.
        holder.itemView.setOnClickListener { v -> notifyQuestClick(v, quest) }
    }

    override fun getItemCount(): Int {
        return quests.size
    }


    /**
     * Custom ViewHolder
     */
    class QuestViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * get quests
     */
    fun getQuests(): MutableList<Quest> {
        /**
         * Returns the adapter's own list rather than a copy, so changes to it show in the adapter.
         */
        return quests
    }

    /**
     * set quests
     */
    fun setQuests(quests: MutableList<Quest>) {
        this.quests = quests
    }

    /**
     * notify quest click
     * @param v
     * @param quest
     */
    private fun notifyQuestClick(v: View, quest: Quest) {
        listener.onQuestClick(quest, questType)
    }

    private lateinit var binding : QuestCardBinding
}
