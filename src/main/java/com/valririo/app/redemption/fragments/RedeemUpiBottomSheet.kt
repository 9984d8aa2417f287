/*
 * A bottom sheet that lists the user's saved UPI IDs, lets one be selected, and sends a transfer
 * request (248) for it. On success it reports to TransferListener and closes. create puts the ID,
 * redirect flag and list into the arguments. onArgumentsReceived reads them back before initViews
 * builds the adapter from the list. selectedPosition is the list index shared by the adapter's
 * selection callback and transferAmount. The add button swaps this sheet for AddUpiBottomSheet
 * with the same listener.
 */
package com.valririo.app.redemption.fragments

import android.os.Build
import android.os.Bundle
import android.view.View
import com.valririo.app.R
import com.valririo.app.common.fragment.ViewBindingBottomSheetFragment
import com.valririo.app.databinding.UpiSelectionBinding
import com.valririo.app.networkapi.api.TransactionApi
import com.valririo.app.networkapi.error.ApiError
import com.valririo.app.networkapi.interfaces.ApiResultListener
import com.valririo.app.networkapi.model.Model
import com.valririo.app.networkapi.model.UpiDetails
import com.valririo.app.redemption.items.UpiSelectionAdapter

/**
 * Also receives the adapter's row callbacks through SelectionListener.
 */
class RedeemUpiBottomSheet(private val transferListener: TransferListener? = null) :
    ViewBindingBottomSheetFragment<UpiSelectionBinding>(R.layout.fragment_redeem_upi),
    ApiResultListener<Model>, View.OnClickListener, UpiSelectionAdapter.SelectionListener {

    // A sheet the system recreates has no listener passed in; its host activity is the listener.
    private val listener: TransferListener get() = transferListener ?: activity as TransferListener


    private var adapter: UpiSelectionAdapter? = null
    private var upiId: String? = null
    private var upiDetails: java.util.ArrayList<UpiDetails>? = null
    private val api = TransactionApi().setCallback(this)
    /**
     * Index of the last row acted on whose item had a UPI ID. A 251 response writes into the entry
     * at this index.
     */
    private var clickedIndex: Int = 0
    /**
     * Starts at 0, so the first entry is the transfer target until another row is selected.
     */
    private var selectedPosition = 0
    /**
     * True only when create is called with it set, as AddUpiBottomSheet does after response 250.
     */
    private var addUpiRedirect: Boolean = false

    interface TransferListener {
        fun onTransferSuccess(success: String)
    }

    companion object {
        /**
         * The keys put here must match the ones read in onArgumentsReceived. The list goes through
         * putParcelableArrayList, so UpiDetails entries are stored as Parcelables.
         */
        fun create(
            upiId: String?,
            upiDetails: ArrayList<UpiDetails>,
            addUpiRedirect: Boolean,
            listener: TransferListener
        ): RedeemUpiBottomSheet {
            val bundle = Bundle()
            bundle.putString("upi_id", upiId)
            bundle.putBoolean("is_add_upi_redirect", addUpiRedirect)
            bundle.putParcelableArrayList("upi_details", upiDetails)
            val sheet = RedeemUpiBottomSheet(listener)
            sheet.arguments = bundle
            return sheet
        }
    }

    override fun onArgumentsReceived(arguments: Bundle) {
        super.onArgumentsReceived(arguments)
        upiId = arguments.getString("upi_id")
        addUpiRedirect = arguments.getBoolean("is_add_upi_redirect", false)
        // From API 33 the typed getter is used. Older versions fall back to the deprecated untyped
        // one.
        upiDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelableArrayList("upi_details", UpiDetails::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelableArrayList("upi_details")
        }
    }

    override fun initViews(view: View) {
        if (addUpiRedirect) {
            binding?.cardUPIAdded?.visibility = View.VISIBLE
        }
        binding?.btnAddNewUPI?.setOnClickListener(this)
        binding?.btnTransferAmount?.setOnClickListener(this)
        binding?.icClose?.setOnClickListener(this)
        upiDetails?.let {
            // The adapter gets a copy made with toList. Changes made in place to upiDetails
            // therefore need setItems to reach the rows, as the 251 branch does. With no list, no
            // adapter is set.
            adapter = UpiSelectionAdapter(requireContext(), it.toList(), this)
            binding?.revUpiSelection?.adapter = adapter
        }
    }

    private fun transferAmount() {
        // A missing list, a null ID or an empty ID all show the empty-selection error.
        val selectedUpiString = upiDetails?.get(selectedPosition)?.upiId
        if (selectedUpiString.isNullOrEmpty()) {
            binding?.txtError?.text = getString(R.string.selected_upi_id_is_empty)
            binding?.txtError?.visibility = View.VISIBLE
            return
        }
        // The button text is cleared while the loader plays. Both a 248 success and a 248 error
        // put the text back.
        binding?.btnTransferAmount?.text = ""
        binding?.transferLottieLoader?.visibility = View.VISIBLE
        binding?.transferLottieLoader?.playAnimation()
        api.sendUpiRequest(selectedUpiString, 248)
    }


    override fun onProgress(what: Int, percentage: Int) {

    }

    override fun onSuccess(what: Int, result: Model?, type: Int) {
        // A null result is dropped for every request code.
        if (result == null)
            return
        when (type) {
            248 -> {
                binding?.transferLottieLoader?.visibility = View.GONE
                binding?.btnTransferAmount?.text = getString(R.string.transfer_to_selected_upi)
                // A null success message reaches the listener as an empty string.
                listener.onTransferSuccess(result.success ?: "")
                dismiss()
            }

            251 -> {
                // The entry is updated in place, then a fresh copy goes to the adapter, and only
                // that row is redrawn. post runs this from the list view's message queue.
                upiDetails?.let { list ->
                    val upiDetails = list[clickedIndex]
                    upiDetails.id = result.id
                    upiDetails.upiId = result.upiId
                    upiDetails.status = result.status
                    binding?.revUpiSelection?.post {
                        adapter?.setItems(list.toList())
                        adapter?.notifyItemChanged(clickedIndex)
                    }
                }
            }
        }
    }

    override fun onError(
        gotoPage: Int,
        message: String?,
        apiError: ApiError<*>?,
        requestCode: Int
    ) {
        // The error text shows for any failed request, but only a failed 248 resets the transfer
        // button.
        binding?.txtError?.visibility = View.VISIBLE
        binding?.txtError?.text = message ?: ""
        if (requestCode == 248) {
            binding?.transferLottieLoader?.visibility = View.GONE
            binding?.btnTransferAmount?.text = getString(R.string.transfer_to_selected_upi)
        }
    }

    override fun onUpiAction(item: UpiDetails, clickedIndex: Int) {
        binding?.txtError?.visibility = View.GONE
        // Rows without a UPI ID still hide the error, but keep the earlier clickedIndex.
        if (item.upiId != null) {
            this.clickedIndex = clickedIndex
        }
    }

    override fun onUpiSelected(item: UpiDetails, position: Int) {
        // The old row is redrawn before selectedPosition changes, then the new row after it. For
        // example, moving from 0 to 2 refreshes row 0 and then row 2, so both rows show the new
        // selection.
        binding?.revUpiSelection?.post {
            adapter?.notifyItemChanged(selectedPosition)
            selectedPosition = position
            adapter?.setSelectedPosition(position)
            adapter?.notifyItemChanged(selectedPosition)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnAddNewUPI -> {
                // The new sheet is shown on the parent manager before this one is dismissed, and
                // it gets the same listener.
                AddUpiBottomSheet.create(listener)
                    .show(parentFragmentManager, "RedeemUPIBottomSheet")
                dismiss()
            }

            R.id.btnTransferAmount -> {
                // Clears any earlier error before trying again.
                binding?.txtError?.visibility = View.GONE
                transferAmount()
            }

            R.id.icClose -> {
                dismiss()
            }
        }
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

}
