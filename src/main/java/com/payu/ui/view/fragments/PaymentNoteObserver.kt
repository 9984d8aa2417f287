/*
 * Reacts to a true value by recording the view model's bin on the saved-card fragment and in a
 * PaymentStore field, then setting the view model's title and custom note and reporting the bin to
 * it; a false value does nothing. SI mode or the alternate flow writes the alternate-flow bin, and
 * any other case writes the saved-card bin.
 */
package com.payu.ui.view.fragments

import androidx.lifecycle.Observer
import com.payu.base.models.PaymentType
import com.valririo.app.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.utils.PaymentStore

class PaymentNoteObserver(private val fragment: SavedCardFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        if (it) {
            val bin = fragment.viewModel?.bin
            fragment.selectedBin = bin
            if (fragment.isSiMode || fragment.isAlternateFlow) {
                PaymentStore.alternateFlowBin = bin
            } else {
                PaymentStore.savedCardBin = bin
            }
            fragment.contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(fragment.globalLayoutListener)

            // message binding for saved card or saved option
            fragment.viewModel?.let { viewModel ->
                val detectSi: Boolean = fragment.isSiMode
                val paymentCategory: String? = fragment.paymentCategory
                if (detectSi) {
                    viewModel.title.setValue(viewModel.context.getString(R.string.payu_saved_option))
                } else {
                    viewModel.title.setValue(viewModel.context.getString(R.string.payu_saved_card))
                }
                // Only the exact, case-sensitive category "Sodexo" selects SODEXO; any other
                // value, such as "Visa" or null, falls back to CARD.
                val paymentType = if (paymentCategory == "Sodexo") PaymentType.SODEXO
                else PaymentType.CARD
                val customNoteDetails = SdkUiInitializer.apiLayer?.config?.customNoteDetails
                var customNote: String? = null
                // an empty list gives no note; otherwise the last matching note is used
                if (customNoteDetails == null || customNoteDetails.isNotEmpty()) {
                    // A null config list also ends up here, so it yields "" rather than null, and
                    // a list with no note whose category includes the type also leaves "".
                    customNote = ""
                    customNoteDetails?.forEach { note ->
                        if (note.custom_note_category?.contains(paymentType) == true) {
                            customNote = note.custom_note
                        }
                    }
                }
                viewModel.customNote.setValue(customNote)
            }
            // This passes the bin stored on the fragment at the top of this method, so it is the
            // same value that went into PaymentStore.
            fragment.viewModel?.onBinUpdated(fragment.selectedBin, fragment.paymentCategory)
        }
    }
}
