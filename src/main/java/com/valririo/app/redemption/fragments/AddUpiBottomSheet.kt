/*
 * A bottom sheet where the user enters a UPI ID, has the server check it, confirms it, and is then
 * moved to the selection sheet with a fresh list of IDs. Typing shows the add button, which sends
 * request 246. A successful 246 stores the returned ID and enables the verify button, which sends
 * request 247. A successful 247 chains to fetchUpiDetails (250), whose list opens
 * RedeemUpiBottomSheet before this sheet closes. So verify only works after a successful 246,
 * since upiId and verifiedDetails are set only there.
 */
package com.valririo.app.redemption.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.valririo.app.R
import com.valririo.app.common.fragment.ViewBindingBottomSheetFragment
import com.valririo.app.customview.ViewTooltip
import com.valririo.app.databinding.AddUpiBinding
import com.valririo.app.networkapi.api.TransactionApi
import com.valririo.app.networkapi.error.ApiError
import com.valririo.app.networkapi.interfaces.ApiResultListener
import com.valririo.app.networkapi.model.Model
import com.valririo.app.networkapi.model.UpiDetails
import com.valririo.app.util.AppUtils

/**
 * The class handles both its own view clicks and the api results, so one instance is the callback
 * for both.
 */
class AddUpiBottomSheet(private val transferListener: RedeemUpiBottomSheet.TransferListener? = null) :
    ViewBindingBottomSheetFragment<AddUpiBinding>(R.layout.fragment_add_upi_bottom_sheet),
    View.OnClickListener, ApiResultListener<Model> {

    // A sheet the system recreates has no listener passed in; its host activity is the listener.
    private val listener: RedeemUpiBottomSheet.TransferListener
        get() = transferListener ?: activity as RedeemUpiBottomSheet.TransferListener
    /**
     * Responses to every request made through this api come back to onSuccess or onError, told
     * apart by the type or request code passed at the call.
     */
    private val api = TransactionApi().setCallback(this)
    /**
     * Holds the ID from the 246 response, not the raw typed text. verifyStoredUpi sends this
     * value, so it stays null until a 246 succeeds.
     */
    private var upiId: String? = null
    private var alreadyAdded: Boolean = false
    /**
     * Set only when 246 reports the ID as already added. Response 250 matches on its upiId to move
     * that entry to the top.
     */
    private var verifiedDetails: UpiDetails? = null
    private var tooltip: ViewTooltip? = null
    /**
     * Tracks whether the tooltip is open. onHide clears it when a tap closes the tooltip, so the
     * next tap on the text opens it again instead of calling close().
     */
    private var tooltipShown = false


    companion object {
        /**
         * No values are put in the bundle. All later state comes from api responses.
         */
        fun create(listener: RedeemUpiBottomSheet.TransferListener): AddUpiBottomSheet {
            val bundle = Bundle()
            val sheet = AddUpiBottomSheet(listener)
            sheet.arguments = bundle
            return sheet
        }
    }


    override fun initViews(view: View) {
        binding?.upiIdEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // An empty field hides the add button, so an empty ID can't be sent from it. Any text
            // shows the button again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding?.addUpiButton?.visibility = View.GONE
                } else {
                    binding?.addUpiButton?.visibility = View.VISIBLE
                    // The error is turned off only when one is showing, so typing after a failed
                    // check clears the old message.
                    if (!binding?.upiIdLayout?.error.isNullOrEmpty()) {
                        binding?.upiIdLayout?.isErrorEnabled = false
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding?.closeIcon?.setOnClickListener(this)
        binding?.verifyUpiButton?.setOnClickListener(this)
        binding?.addUpiButton?.setOnClickListener(this)
        binding?.knowMoreText?.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.icClose -> dismiss()
            R.id.btnUPIVerify -> verifyStoredUpi()
            R.id.btnAddUPI -> {
                verifyEnteredUpi()
                // The keyboard is hidden after the request starts, so the loader is visible while
                // it runs.
                AppUtils.hideKeyboard(binding?.root, requireContext())
            }

            R.id.txtKnowMore -> toggleKnowMoreTooltip()
        }
    }

    private fun verifyEnteredUpi() {
        // The typed text is checked here, because upiId has no value until this request succeeds.
        val enteredUpi = binding?.upiIdEditText?.text
        if (enteredUpi.isNullOrEmpty()) {
            binding?.upiIdLayout?.error = getString(R.string.upi_id_cannot_be_empty)
            return
        }
        binding?.loaderAnimation?.visibility = View.VISIBLE
        binding?.loaderAnimation?.playAnimation()
        // The add button is hidden while the request runs. onError shows it again only when 246
        // fails.
        binding?.addUpiButton?.visibility = View.GONE
        api.sendUpiRequest(enteredUpi.toString(), 246)
    }

    private fun verifyStoredUpi() {
        // Empty until a 246 succeeds. Tapping verify before that only shows the empty-ID error.
        if (upiId.isNullOrEmpty()) {
            binding?.upiIdLayout?.error = getString(R.string.upi_id_cannot_be_empty)
            return
        }
        binding?.loaderAnimation?.visibility = View.VISIBLE
        binding?.loaderAnimation?.playAnimation()
        // On success, 247 starts fetchUpiDetails(250). The loader stays visible until 250 answers.
        api.sendUpiRequest(upiId.toString(), 247)
    }

    override fun onProgress(what: Int, percentage: Int) {

    }

    override fun onSuccess(what: Int, result: Model?, type: Int) {
        when (type) {
            246 -> {
                binding?.loaderAnimation?.visibility = View.GONE
                upiId = result?.upiId
                binding?.addedUpiNameText?.visibility = View.VISIBLE
                // Enabled on every 246 success and disabled on a 246 error, so verify follows only
                // the most recent add result.
                binding?.verifyUpiButton?.isEnabled = true
                result?.let {
                    // For an ID that already exists, the server's success message is shown, the
                    // button reads continue, and verifiedDetails is built from the response
                    // fields. For a new ID, the user name is shown and any earlier verifiedDetails
                    // is cleared.
                    if (it.alreadyAdded) {
                        binding?.addedUpiNameText?.text = it.success
                        alreadyAdded = true
                        binding?.verifyUpiButton?.text = getString(R.string.continue_text)
                        verifiedDetails = UpiDetails().apply {
                            id = it.bankDetailId
                            upiId = it.upiId
                            status = it.status
                        }
                    } else {
                        binding?.addedUpiNameText?.text = it.userName
                        alreadyAdded = false
                        verifiedDetails = null
                        binding?.verifyUpiButton?.text = getString(R.string.verify_upi_id)
                    }
                }
            }

            247 -> {
                api.fetchUpiDetails(250)
            }

            250 -> {
                binding?.loaderAnimation?.visibility = View.GONE
                // If the response has no list, the loader is hidden but the sheet stays open with
                // no further step.
                result?.upiDetails?.let { upiDetails ->
                    val list = ArrayList(upiDetails)
                    // Move the already added UPI to the top of the list
                    val index = list.indexOfFirst { it.upiId == verifiedDetails?.upiId }
                    // For example, a list [a, b, c] with b matching gives index 1, and the list
                    // becomes [b, a, c]. With no match, index is -1 and the order is kept.
                    if (index != -1) {
                        val item = list.removeAt(index)
                        list.add(0, item)
                    }
                    // Passes true for the redirect flag, so the next sheet shows its added-UPI
                    // card. The same listener is passed on to the next sheet.
                    RedeemUpiBottomSheet.create(upiId, list, true, listener)
                        .show(parentFragmentManager, "AddUPIBottomSheet")
                    // Dismissed only after the next sheet is shown on the parent manager.
                    dismiss()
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
        binding?.loaderAnimation?.visibility = View.GONE
        // A null message leaves an empty error. The error is set for every request code.
        binding?.upiIdLayout?.error = message ?: ""
        // Only a failed add restores the add button and locks verify. Failures of 247 or 250 leave
        // the buttons as they were.
        if (requestCode == 246) {
            binding?.verifyUpiButton?.isEnabled = false
            binding?.addUpiButton?.visibility = View.VISIBLE
        }
    }

    private fun toggleKnowMoreTooltip() {
        if (tooltipShown) {
            tooltip?.close()
            tooltipShown = false
        } else {
            val liteView: View =
                LayoutInflater.from(requireContext()).inflate(R.layout.layout_upi_know_more, null)

            // A new tooltip is built each time it opens. autoHide is off, so it stays until
            // tapped, which fires onHide.
            tooltip = ViewTooltip.on(this, binding?.knowMoreText)
                .customView(liteView)
                .corner(30)
                .color(-1)
                .arrowHeight(0)
                .arrowWidth(0)
                .textColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.primary_text
                    )
                )
                .autoHide(false, -1)
                .position(ViewTooltip.Position.TOP)
                .clickToHide(true)
                .onHide { view -> tooltipShown = false }
            tooltip?.show()
            tooltipShown = true
        }
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

}
