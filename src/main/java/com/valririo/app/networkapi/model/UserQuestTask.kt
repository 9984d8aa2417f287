/*
 * Makes a quest task Parcelable. writeToParcel writes the six fields in declaration order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.valririo.app.networkapi.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One task of a quest and the user's progress on it; actionUrl is the deep link its button opens.
 */
data class UserQuestTask(
    val taskName: String?,
    val totalCount: Int,
    val completedCount: Int,
    val zingcoinPayout: Int,
    val actionText: String?,
    val actionUrl: String
) : Parcelable {
    /**
     * The read order must match writeToParcel exactly, or values land in the wrong fields. A null
     * actionUrl comes back as an empty string because the property is non-null, while taskName and
     * actionText stay nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString() ?: ""
    )

    /**
     * Any field added or reordered here needs the same change in the Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskName)
        parcel.writeInt(totalCount)
        parcel.writeInt(completedCount)
        parcel.writeInt(zingcoinPayout)
        parcel.writeString(actionText)
        parcel.writeString(actionUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserQuestTask> {
        override fun createFromParcel(parcel: Parcel): UserQuestTask {
            return UserQuestTask(parcel)
        }

        override fun newArray(size: Int): Array<UserQuestTask?> {
            return arrayOfNulls(size)
        }
    }
}
