/*
 * Lists UPI entries in a RecyclerView and sends user taps to a SelectionListener. Each row is
 * drawn from its UpiDetails status. A "verified" row shows a radio button, and tapping its text or
 * radio reports the row through onUpiSelected. An "added" row shows a status icon instead: a red
 * warning with a verify button when retry is true, or an in-progress icon when it is false.
 * Tapping verify swaps the button for a loader and calls onUpiAction. setSelectedPosition and
 * setItems only change fields, so the caller must notify the adapter to redraw rows.
 */
package com.valririo.app.redemption.items

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valririo.app.R
import com.valririo.app.databinding.UpiSelectionBinding2
import com.valririo.app.networkapi.model.UpiDetails
import com.valririo.app.utilities.ImageUtils

class UpiSelectionAdapter(private val context: Context,
                          private var items: List<UpiDetails>,
                          private val listener: SelectionListener
) : RecyclerView.Adapter<UpiSelectionAdapter.UpiViewHolder>() {
    /**
     * Starts at 0, so the first row shows as checked until the caller sets another position.
     */
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpiViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_upi_selection, parent, false)
        return UpiViewHolder(view)
    }

    override fun onBindViewHolder(holder: UpiViewHolder, position: Int) {
        // Hidden on every bind because a recycled holder may still show the loader started by
        // onActionClick.
        holder.binding.loaderAnimation.visibility = View.GONE
        holder.binding.upiIdText.text = items[position].upiId ?: ""
        // For example, with selectedPosition 2 only the third row is checked. The state is set
        // even on rows whose radio is later hidden.
        holder.binding.upiRadioButton.isChecked = position == selectedPosition

        // Any other status, including null, changes no visibility or click listener here, so the
        // row keeps whatever the reused holder last showed.
        when (items[position].status) {
            "added" -> {
                holder.binding.upiRadioButton.visibility = View.GONE
                holder.binding.upiStatusImage.visibility = View.VISIBLE
                // Cleared because a recycled holder may still carry the selection listeners set
                // for a verified row.
                holder.binding.upiIdText.setOnClickListener(null)
                holder.binding.upiRadioButton.setOnClickListener(null)
                when(items[position].retry) {
                    true -> {
                        holder.binding.verifyButton.visibility = View.VISIBLE
                        ImageUtils.loadResource(holder.binding.upiStatusImage, R.drawable.ic_warning)
                        holder.binding.upiStatusImage.imageTintList = ColorStateList.valueOf(ContextCompat
                                .getColor(context, R.color.red))
                    }
                    false -> {
                        holder.binding.verifyButton.visibility = View.GONE
                        ImageUtils.loadResource(holder.binding.upiStatusImage, R.drawable.in_progress)
                        holder.binding.upiStatusImage.imageTintList = null
                    }
                    // A null retry leaves the verify button and the icon as the reused holder had
                    // them.
                    null -> {}
                }
            }
            "verified" -> {
                holder.binding.upiRadioButton.visibility = View.VISIBLE
                holder.binding.upiStatusImage.visibility = View.GONE
                holder.binding.verifyButton.visibility = View.GONE

                // The position is captured at bind time, so the click reports the index this row
                // had when it was last bound.
                holder.binding.upiIdText.setOnClickListener { onNameClick(position, it) }
                holder.binding.upiRadioButton.setOnClickListener { onCheckClick(position, it) }
            }
        }

        // Set on every row, but the button is visible only for added rows with retry true.
        holder.binding.verifyButton.setOnClickListener { onActionClick(holder, position, it) }
    }

    private fun onNameClick(position: Int, view: View) {
        listener.onUpiSelected(items[position], position)
    }

    private fun onCheckClick(position: Int, view: View) {
        listener.onUpiSelected(items[position], position)
    }

    /**
     * The loader keeps playing until the row is rebound, because only onBindViewHolder hides it
     * again.
     */
    private fun onActionClick(holder: UpiViewHolder, position: Int, view: View) {
        holder.binding.loaderAnimation.visibility = View.VISIBLE
        holder.binding.verifyButton.visibility = View.INVISIBLE
        holder.binding.loaderAnimation.playAnimation()

        listener.onUpiAction(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only stores the value. Checked states change after the caller triggers a rebind.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun setItems(items: List<UpiDetails>) {
        this.items = items
    }


    /**
     * The binding is created once per holder and reused across binds.
     */
    class UpiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = UpiSelectionBinding2.bind(itemView)
    }

    interface SelectionListener {

        fun onUpiSelected(item: UpiDetails, position: Int)
        fun onUpiAction(item: UpiDetails, position: Int)
    }
}
