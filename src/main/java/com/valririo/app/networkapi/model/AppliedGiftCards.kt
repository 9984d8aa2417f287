/*
 * Stores one applied gift card as an id, a code and an amount string, and implements Parcelable so
 * it can be passed between Android components.
 */
package com.valririo.app.networkapi.model

import android.os.Parcel
import android.os.Parcelable

data class AppliedGiftCards(
    var id: Int = 0,
    var code: String? = null,
    var amount: String? = null
) : Parcelable {
    /**
     * Reads the values in the same order that writeToParcel writes them (id, code, amount); if one
     * side changes, the other must change with it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeString(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppliedGiftCards> {
        override fun createFromParcel(parcel: Parcel): AppliedGiftCards {
            return AppliedGiftCards(parcel)
        }

        override fun newArray(size: Int): Array<AppliedGiftCards?> {
            return arrayOfNulls(size)
        }
    }
}
