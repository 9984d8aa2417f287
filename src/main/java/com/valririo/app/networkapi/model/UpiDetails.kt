/*
 * Holds one UPI id with its status and two optional flags, and implements Parcelable. A new
 * instance starts with id -1 and empty strings.
 */
package com.valririo.app.networkapi.model

import android.os.Parcel
import android.os.Parcelable

class UpiDetails() : Parcelable {
    var id: Int = -1
    var upiId: String? = ""
    var status: String? = ""
    var retry: Boolean? = null
    private var lastVerified: Boolean? = null

    /**
     * Reads the values in the order writeToParcel writes them: id, upiId, status, retry,
     * lastVerified.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        upiId = parcel.readString()
        status = parcel.readString()
        // readValue and writeValue keep a null Boolean through the round trip, so null, true and
        // false all stay separate; the as? cast gives null if the stored value is not a Boolean.
        retry = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        lastVerified = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(upiId)
        parcel.writeString(status)
        parcel.writeValue(retry)
        parcel.writeValue(lastVerified)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpiDetails> {
        override fun createFromParcel(parcel: Parcel): UpiDetails {
            return UpiDetails(parcel)
        }

        override fun newArray(size: Int): Array<UpiDetails?> {
            return arrayOfNulls(size)
        }
    }
}
