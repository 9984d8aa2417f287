/*
 * Describes one quest with its coin payouts, task counts and list of user tasks, plus fields for
 * display text, image and colour. Quest implements Parcelable, and its constructor reads the
 * values back in the exact order that writeToParcel writes them. Changing the order, adding a
 * field or changing a field's type on one side will misalign every value after it.
 */
package com.valririo.app.networkapi.model

import android.os.Parcel
import android.os.Parcelable

data class Quest(
    val userQuestId: Int,
    val expiresIn: String?,
    val totalZingcoin: Int,
    val completedTasks: Int,
    val totalTasks: Int,
    val questName: String?,
    val description: String?,
    val zingcoinPayout: Int,
    val bonusZingcoinPayout: Int,
    val userQuestTasks: List<UserQuestTask>,
    var questId: Int,
    val tasksToComplete: Int,
    val questImage: String?,
    val questColor: String?,
    var completed: Boolean,
    var totalZingcoinEarned: Int
) : Parcelable {
    /**
     * When a nullable string is read back as null, questName, description, questImage and
     * questColor become "", but expiresIn stays null. A missing task list becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(UserQuestTask)?.toList() ?: listOf(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),

        ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userQuestId)
        parcel.writeString(expiresIn)
        parcel.writeInt(totalZingcoin)
        parcel.writeInt(completedTasks)
        parcel.writeInt(totalTasks)
        parcel.writeString(questName)
        parcel.writeString(description)
        parcel.writeInt(zingcoinPayout)
        parcel.writeInt(bonusZingcoinPayout)
        // Written as a typed list, so the reader must rebuild it with UserQuestTask's Creator,
        // which createTypedArrayList does.
        parcel.writeTypedList(userQuestTasks)
        parcel.writeInt(questId)
        parcel.writeInt(tasksToComplete)
        parcel.writeString(questImage)
        parcel.writeString(questColor)
        // completed is stored as one byte, 1 for true and 0 for false; on reading, any nonzero
        // byte counts as true.
        parcel.writeByte((if (completed) 1 else 0).toByte())
        parcel.writeInt(totalZingcoinEarned)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Quest> {
        override fun createFromParcel(parcel: Parcel): Quest {
            return Quest(parcel)
        }

        override fun newArray(size: Int): Array<Quest?> {
            return arrayOfNulls(size)
        }
    }
}
