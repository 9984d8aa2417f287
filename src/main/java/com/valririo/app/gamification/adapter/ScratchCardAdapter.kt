/*
 * Shows scratch cards whose background and label tint cycle through four color sets by position.
 * Each bind writes the position and the chosen background into the card model and hands the card
 * to the holder for data binding and click handling. It then styles the shared binding, with dark
 * text on the yellow background and white text on the others. A tap reports the card together with
 * the background stored on it.
 */
package com.valririo.app.gamification.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.valririo.app.R
import com.valririo.app.databinding.ScratchCardBinding
import com.valririo.app.networkapi.model.ScratchCard

class ScratchCardAdapter(
    private val cards: List<ScratchCard>,
    private val context: Context,
    private val listener: ScratchCardClickListener
) : RecyclerView.Adapter<ScratchCardAdapter.ScratchCardViewHolder>() {

    companion object {
        // Arrays to hold the background drawables and colors for cycling
        private val SCRATCH_CARD_BACKGROUNDS = intArrayOf(
            R.drawable.scratch_card_green,
            R.drawable.scratch_card_blue,
            R.drawable.scratch_card_red,
            R.drawable.scratch_card_yellow
        )

        private val SCRATCH_CARD_TINTS = intArrayOf(
            R.color.color_dark_green_transparant,
            R.color.color_dark_blue_transparant,
            R.color.color_dark_red_transparant,
            R.color.color_dark_yellow_transparant
        )
    }


    lateinit var binding: ScratchCardBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScratchCardViewHolder {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),R.layout.item_scratch_card,parent,false)
        return ScratchCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ScratchCardViewHolder, position: Int) {
        // Falls back to the last assigned binding if the item view has none.
        binding = DataBindingUtil.getBinding<ScratchCardBinding>(holder.itemView) ?: binding

        val card = cards[position]

        card.setPosition(position)

        // The click handler reads card.backgroundRes only at tap time, so it sees the value set
        // just below.
        holder.bind(card, listener)

        // The two arrays are parallel and indexed by position modulo their size: position 5 gives
        // 5 % 4 = 1, the blue background with the dark blue tint.
        card.backgroundRes = SCRATCH_CARD_BACKGROUNDS[position % SCRATCH_CARD_BACKGROUNDS.size]

        binding.clroot.setBackgroundResource(SCRATCH_CARD_BACKGROUNDS[position % SCRATCH_CARD_BACKGROUNDS.size])
        binding.tvEarnUpto.setBackgroundTintList(ColorStateList.valueOf(context.resources.getColor(
            SCRATCH_CARD_TINTS[position % SCRATCH_CARD_TINTS.size], null)))

        // Yellow is the only background that gets dark text.
        if(card.backgroundRes == R.drawable.scratch_card_yellow){
            binding.tvEarnUpto.setTextColor(ContextCompat.getColor(context,R.color.primary_text))
            binding.tvAmount.setTextColor(ContextCompat.getColor(context,R.color.primary_text))
            binding.tvZingCash.setTextColor(ContextCompat.getColor(context,R.color.primary_text))
        } else {
            binding.tvEarnUpto.setTextColor(ContextCompat.getColor(context,R.color.white))
            binding.tvAmount.setTextColor(ContextCompat.getColor(context,R.color.white))
            binding.tvZingCash.setTextColor(ContextCompat.getColor(context,R.color.white))
        }

        // Set different background resources for each card, cycling through the list
    }

    override fun getItemCount(): Int {
        return cards.size
    }





    // ViewHolder for ScratchCard item
    class ScratchCardViewHolder(private val binding: ScratchCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(card: ScratchCard, listener: ScratchCardClickListener) {
            // executePendingBindings applies the card to the views at once instead of on the next
            // frame.
            binding.setScratchCard(card)
            binding.executePendingBindings()
            // Setting the listener again on rebind replaces the previous one, so a tap reports the
            // card bound last.
            binding.clroot.setOnClickListener { v -> notifyCardClick(listener, card,v) }
        }

        private fun notifyCardClick(listener: ScratchCardClickListener, card: ScratchCard,v:View) {

            listener.onScratchCardClick(card,card.backgroundRes)
        }
    }

    // Interface for scratch card click handling
    interface ScratchCardClickListener {
        fun onScratchCardClick(card: ScratchCard,backgroundRes:Int)
    }
}
